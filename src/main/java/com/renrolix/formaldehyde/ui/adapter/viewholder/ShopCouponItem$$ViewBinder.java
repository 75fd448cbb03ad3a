/*
 * Attaches ShopCouponItem's five TextView fields to the views with matching ids inside source. It
 * uses Butter Knife's Finder to find each required view and cast it to TextView. The InnerUnbinder
 * returned by bind keeps the target and clears those five fields, once, when unbind is called.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ShopCouponItem$$ViewBinder<T extends ShopCouponItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass may hand back its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup stops binding with an error naming the field if the id is absent from source.
    // castView does the same when the view is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_coupon_value, "field 'tvCouponValue'");
    target.tvCouponValue = finder.castView(view, R.id.tv_coupon_value, "field 'tvCouponValue'");
    view = finder.findRequiredView(source, R.id.tv_coupon_range, "field 'tvCouponRange'");
    target.tvCouponRange = finder.castView(view, R.id.tv_coupon_range, "field 'tvCouponRange'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_coupon_date_range, "field 'tvCouponDateRange'");
    target.tvCouponDateRange = finder.castView(view, R.id.tv_coupon_date_range, "field 'tvCouponDateRange'");
    view = finder.findRequiredView(source, R.id.tv_get_a_coupon, "field 'tvGetACoupon'");
    target.tvGetACoupon = finder.castView(view, R.id.tv_get_a_coupon, "field 'tvGetACoupon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopCouponItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any later call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same five fields bind set, releasing the item's view references.
     */
    protected void unbind(T target) {
      target.tvCouponValue = null;
      target.tvCouponRange = null;
      target.tvShopName = null;
      target.tvCouponDateRange = null;
      target.tvGetACoupon = null;
    }
  }
}
