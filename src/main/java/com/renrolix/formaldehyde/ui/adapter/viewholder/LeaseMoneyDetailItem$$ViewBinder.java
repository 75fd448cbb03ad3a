/*
 * Binds the six text views of a LeaseMoneyDetailItem row and clears them again. bind finds each
 * required view by id in source, casts it and stores it on target. It then returns an
 * InnerUnbinder that nulls the same fields. A missing id makes bind fail during binding.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class LeaseMoneyDetailItem$$ViewBinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.LeaseMoneyDetailItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps only the target, so it can be made before the lookups.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.date_month, "field 'dateMonth'");
    target.dateMonth = finder.castView(view, R.id.date_month, "field 'dateMonth'");
    view = finder.findRequiredView(source, R.id.lease_statu_tv, "field 'leaseStatuTv'");
    target.leaseStatuTv = finder.castView(view, R.id.lease_statu_tv, "field 'leaseStatuTv'");
    view = finder.findRequiredView(source, R.id.lease_statu, "field 'leaseStatu'");
    target.leaseStatu = finder.castView(view, R.id.lease_statu, "field 'leaseStatu'");
    view = finder.findRequiredView(source, R.id.dete_week_tv, "field 'deteWeekTv'");
    target.deteWeekTv = finder.castView(view, R.id.dete_week_tv, "field 'deteWeekTv'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.lease_price, "field 'leasePrice'");
    target.leasePrice = finder.castView(view, R.id.lease_price, "field 'leasePrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target between bind and unbind.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.LeaseMoneyDetailItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what lets the check above catch a repeated call.
      target = null;
    }

    /**
     * Clears exactly the six fields that bind set; both lists must change together.
     */
    protected void unbind(T target) {
      target.dateMonth = null;
      target.leaseStatuTv = null;
      target.leaseStatu = null;
      target.deteWeekTv = null;
      target.shopName = null;
      target.leasePrice = null;
    }
  }
}
