/*
 * Extends the binder of RefreshListWithPopUpActivity: bind first lets the parent bind its own
 * views, then casts the result to this class's InnerUnbinder, which the overridden createUnbinder
 * supplies. It then attaches debouncing click listeners on blank, iv_close and
 * tv_use_other_address that call target.onclick, and stores each view on the unbinder. unbind runs
 * the parent's cleanup before detaching these three listeners.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithPopUpActivity$$ViewBinder;

public class SelectAddressOfGoodDetailActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.SelectAddressOfGoodDetailActivity> extends RefreshListWithPopUpActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the parent building its unbinder through createUnbinder, which is
    // overridden below to return this class's InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.blank, "method 'onclick'");
    // Each clickable view is kept so unbind can remove its listener.
    unbinder.blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_use_other_address, "method 'onclick'");
    unbinder.useOtherAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.SelectAddressOfGoodDetailActivity> extends RefreshListWithPopUpActivity$$ViewBinder.InnerUnbinder<T> {
    View blankView;

    View ivCloseView;

    View useOtherAddressView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent cleanup runs first; then the three listeners added here are removed.
      super.unbind(target);

      blankView.setOnClickListener(null);
      ivCloseView.setOnClickListener(null);
      useOtherAddressView.setOnClickListener(null);
    }
  }
}
