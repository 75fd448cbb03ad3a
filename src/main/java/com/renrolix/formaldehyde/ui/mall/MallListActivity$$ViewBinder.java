/*
 * A Butter Knife view binder that fills MallListActivity's view fields from its inflated layout
 * and clears them again. bind lets the parent binder bind the inherited fields first, then looks
 * up each layout id in source, casts the view to its field type and assigns it to the target. The
 * two lists are built from the same ids as the single fields. createUnbinder supplies the
 * InnerUnbinder that the parent's bind returns, so unbind clears the inherited fields and then
 * every field set here.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MallListActivity$$ViewBinder<T extends MallListActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because createUnbinder is overridden below, so the parent's bind builds this
    // class's InnerUnbinder. Calling super first binds the fields declared in
    // RefreshListWithLoadingActivity before these ones.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the layout.
    // castView then checks the view against the field's type, so a layout that changes a widget's
    // class fails here at bind time.
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.tv_new_product, "field 'tvNewProduct'");
    target.tvNewProduct = finder.castView(view, R.id.tv_new_product, "field 'tvNewProduct'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The four underline fields are plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line_category, "field 'lineCategory'");
    target.lineCategory = view;
    view = finder.findRequiredView(source, R.id.line_sales, "field 'lineSales'");
    target.lineSales = view;
    view = finder.findRequiredView(source, R.id.line_new_product, "field 'lineNewProduct'");
    target.lineNewProduct = view;
    view = finder.findRequiredView(source, R.id.line_price, "field 'linePrice'");
    target.linePrice = view;
    view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
    target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales'");
    target.llSales = finder.castView(view, R.id.ll_sales, "field 'llSales'");
    view = finder.findRequiredView(source, R.id.ll_new_product, "field 'llNewProduct'");
    target.llNewProduct = finder.castView(view, R.id.ll_new_product, "field 'llNewProduct'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // The list holds the same TextView instances as the single fields, in category, sales, new
    // product, price order. MallListActivity.change walks mTextViews and mViews by the same index,
    // so both lists must keep this order and length.
    target.mTextViews = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_category, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_sales, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_new_product, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.tv_price, "field 'mTextViews'"));
    target.mViews = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.line_category, "field 'mViews'"),
        finder.<View>findRequiredView(source, R.id.line_sales, "field 'mViews'"),
        finder.<View>findRequiredView(source, R.id.line_new_product, "field 'mViews'"),
        finder.<View>findRequiredView(source, R.id.line_price, "field 'mViews'"));
    return unbinder;
  }

  /**
   * The parent's bind calls this hook to build its unbinder; overriding it is what makes the
   * unbind below run.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MallListActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Clears the parent's fields first, then nulls each field that bind set here, so a field added
     * to bind needs a matching line in this method.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.tvCategory = null;
      target.tvSales = null;
      target.tvNewProduct = null;
      target.tvPrice = null;
      target.tvTitle = null;
      target.lineCategory = null;
      target.lineSales = null;
      target.lineNewProduct = null;
      target.linePrice = null;
      target.llCategory = null;
      target.llSales = null;
      target.llNewProduct = null;
      target.llPrice = null;
      target.rlRight = null;
      target.drawerlayout = null;
      target.mRecyclerView = null;
      target.mRefreshView = null;
      target.ivClose = null;
      target.rl = null;
      target.listview = null;
      target.mTextViews = null;
      target.mViews = null;
    }
  }
}
