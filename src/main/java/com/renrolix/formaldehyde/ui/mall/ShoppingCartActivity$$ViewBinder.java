/*
 * Looks up each view that the shopping cart screen uses in the given source and stores it in the
 * matching field of the activity. It returns an unbinder that later sets those same fields back to
 * null. The text passed with each lookup names the field, so a view that is missing or of the
 * wrong type can be reported by field name.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it holds the target whose fields are filled in
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ex_listview, "field 'mExListview'");
    target.mExListview = finder.castView(view, R.id.ex_listview, "field 'mExListview'");
    view = finder.findRequiredView(source, R.id.checkbox_view, "field 'mCheckboxView'");
    target.mCheckboxView = finder.castView(view, R.id.checkbox_view, "field 'mCheckboxView'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'mGoodPrice'");
    target.mGoodPrice = finder.castView(view, R.id.good_price, "field 'mGoodPrice'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack'");
    target.mLlBack = finder.castView(view, R.id.ll_back, "field 'mLlBack'");
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.buyBtn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.buyBtn, "field 'mBuyBtn'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.content_container, "field 'content_container'");
    target.content_container = finder.castView(view, R.id.content_container, "field 'content_container'");
    view = finder.findRequiredView(source, R.id.no_content, "field 'mNoContent'");
    target.mNoContent = finder.castView(view, R.id.no_content, "field 'mNoContent'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder, for example one that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShoppingCartActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once, and a second call fails here because the first call set target
      // to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eleven fields that bind assigned, so the activity keeps no references to
     * its views.
     */
    protected void unbind(T target) {
      target.mExListview = null;
      target.mCheckboxView = null;
      target.mGoodPrice = null;
      target.mTitle = null;
      target.mLlBack = null;
      target.mEdit = null;
      target.mBuyBtn = null;
      target.mPriceLayout = null;
      target.ll_bottom = null;
      target.content_container = null;
      target.mNoContent = null;
    }
  }
}
