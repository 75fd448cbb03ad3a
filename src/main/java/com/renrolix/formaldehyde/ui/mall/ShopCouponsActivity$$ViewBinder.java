/*
 * Wires the blank backdrop and the close icon of the coupon screen to the activity's onclick
 * handler, on top of whatever the parent binder binds. bind lets the superclass bind first, then
 * keeps each view in the returned unbinder so that unbind can later detach the listeners.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithPopUpActivity$$ViewBinder;

public class ShopCouponsActivity$$ViewBinder<T extends ShopCouponsActivity> extends RefreshListWithPopUpActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects the parent to return this class's InnerUnbinder, which is the type that
    // createUnbinder below produces.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.blank, "method 'onclick'");
    unbinder.blankView = view;
    // DebouncingOnClickListener forwards the click to doClick, and both views route it to the same
    // target.onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onclick'");
    unbinder.ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopCouponsActivity> extends RefreshListWithPopUpActivity$$ViewBinder.InnerUnbinder<T> {
    View blankView;

    View ivCloseView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent unbind runs first. Clearing both listeners afterwards leaves the views with no
     * reference back to the target through the anonymous listeners.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      blankView.setOnClickListener(null);
      ivCloseView.setOnClickListener(null);
    }
  }
}
