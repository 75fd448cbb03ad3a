/*
 * Adds the history screen's own view bindings and click handlers on top of those of the base list
 * screen, and removes them again on unbind. bind runs the parent's bindings first and reuses the
 * unbinder it returns. It then fills the actionBar and llTop fields and routes clicks on ll_device
 * and ll_date to the activity's onclick. InnerUnbinder keeps both clickable views so their
 * listeners can be detached later.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class HistoricalRecordsActivity$$ViewBinder<T extends HistoricalRecordsActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast only succeeds if the parent's bind returns an instance of this nested
    // InnerUnbinder, such as the one the createUnbinder override below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    // ll_device and ll_date share one onclick, which tells them apart by view id. Each view is
    // stored in the unbinder so its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.ll_device, "method 'onclick'");
    unbinder.llDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_date, "method 'onclick'");
    unbinder.llDateView = view;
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

  protected static class InnerUnbinder<T extends HistoricalRecordsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View llDeviceView;

    View llDateView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are cleared first, through super. Then this screen's two fields are
     * nulled and both click listeners are set to null.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.actionBar = null;
      target.llTop = null;

      llDeviceView.setOnClickListener(null);
      llDateView.setOnClickListener(null);
    }
  }
}
