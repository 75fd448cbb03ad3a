/*
 * Wires the views of PromptGoodsListActivity after the base binder has wired the inherited ones.
 * Each required view is looked up in source, cast to its field's type and stored on the target,
 * and four of them also get a click listener that forwards to target.onclick. The inner unbinder
 * keeps those four clickable views so that unbind can detach their listeners, then null every
 * field set here after the base unbind has run. createUnbinder returns that subclass, and bind
 * casts the result of super.bind to it.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class PromptGoodsListActivity$$ViewBinder<T extends PromptGoodsListActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binder binds the inherited fields first. If super.bind returned any other unbinder
    // type, this cast would throw ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from source, with the quoted description naming
    // the field. castView fails if the view's class does not match the field, so the layout must
    // contain every id below with a matching type.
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
    view = finder.findRequiredView(source, R.id.line_category, "field 'lineCategory'");
    // The underline views are stored as plain View, so no cast is needed.
    target.lineCategory = view;
    view = finder.findRequiredView(source, R.id.line_sales, "field 'lineSales'");
    target.lineSales = view;
    view = finder.findRequiredView(source, R.id.line_new_product, "field 'lineNewProduct'");
    target.lineNewProduct = view;
    view = finder.findRequiredView(source, R.id.line_price, "field 'linePrice'");
    target.linePrice = view;
    view = finder.findRequiredView(source, R.id.ll_category, "field 'llCategory'");
    target.llCategory = finder.castView(view, R.id.ll_category, "field 'llCategory'");
    // This view backs both a field and the onclick binding, so its description names both.
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onclick'");
    target.llSales = finder.castView(view, R.id.ll_sales, "field 'llSales'");
    // The view is kept on the unbinder so unbind can clear its listener even though target.llSales
    // is nulled in the same pass.
    unbinder.llSalesView = view;
    // The debouncing listener drops rapid repeat clicks and passes the view to target.onclick,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_product, "field 'llNewProduct' and method 'onclick'");
    target.llNewProduct = finder.castView(view, R.id.ll_new_product, "field 'llNewProduct'");
    unbinder.llNewProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onclick'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    unbinder.llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // iv_close shares the onclick handler with the three sort tabs.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onclick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.iv_shopcart, "field 'iv_shopcart'");
    target.iv_shopcart = finder.castView(view, R.id.iv_shopcart, "field 'iv_shopcart'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_num, "field 'tv_shopcart_num'");
    target.tv_shopcart_num = finder.castView(view, R.id.tv_shopcart_num, "field 'tv_shopcart_num'");
    view = finder.findRequiredView(source, R.id.fl_shopcart, "field 'flShopcart'");
    target.flShopcart = finder.castView(view, R.id.fl_shopcart, "field 'flShopcart'");
    // These lists look up the same ids already bound singly, in the same order: category, sales,
    // new product, price. The activity's change method pairs mTextViews and mViews by index, so
    // both lists must keep matching order and length.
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
   * Returns this binder's own unbinder type so the cast in bind holds.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PromptGoodsListActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The clickable views are held apart from the target so their listeners can still be removed
     * at unbind time.
     */
    View llSalesView;
    View llNewProductView;
    View llPriceView;
    View ivCloseView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are released first, then every field bound here is nulled. The four saved
     * views lose their click listeners, which drops the anonymous listeners that capture the
     * target.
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
      llSalesView.setOnClickListener(null);
      target.llNewProduct = null;
      llNewProductView.setOnClickListener(null);
      target.llPrice = null;
      llPriceView.setOnClickListener(null);
      target.rlRight = null;
      target.drawerlayout = null;
      target.mRecyclerView = null;
      target.ivClose = null;
      ivCloseView.setOnClickListener(null);
      target.rl = null;
      target.listview = null;
      target.iv_shopcart = null;
      target.tv_shopcart_num = null;
      target.flShopcart = null;
      target.mTextViews = null;
      target.mViews = null;
    }
  }
}
