/*
 * Wires the close text and the blank backdrop of the failed-trade screen to the activity's onclick
 * handler, on top of whatever the parent binder binds. bind keeps each view in the returned
 * unbinder so that unbind can clear the listeners again.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithPopUpActivity$$ViewBinder;

public class TradeFailedActivity$$ViewBinder<T extends TradeFailedActivity> extends RefreshListWithPopUpActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast expects the parent to return this class's InnerUnbinder, which createUnbinder below
    // produces.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onclick'");
    unbinder.tvCloseView = view;
    // Both views forward their debounced clicks to the same target.onclick, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.blank, "method 'onclick'");
    unbinder.blankView = view;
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

  protected static class InnerUnbinder<T extends TradeFailedActivity> extends RefreshListWithPopUpActivity$$ViewBinder.InnerUnbinder<T> {
    View tvCloseView;

    View blankView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent unbind runs first. Clearing both listeners then leaves neither view holding the
     * target through its anonymous listener.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);
      tvCloseView.setOnClickListener(null);
      blankView.setOnClickListener(null);
    }
  }
}
