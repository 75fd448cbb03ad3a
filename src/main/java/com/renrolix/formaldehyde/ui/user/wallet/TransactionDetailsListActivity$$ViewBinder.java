/*
 * Attaches the wallet transaction list screen's own views to its activity fields, after the parent
 * binder has bound the list views it handles. Each id is looked up as a required view and cast to
 * its field's type. The calendar image's click goes through a debouncing listener to the
 * activity's onclick method. The returned unbinder keeps that image view so unbind can remove its
 * listener before clearing the fields, after the parent's own unbind has run.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.zhy.autolayout.AutoRelativeLayout;

public class TransactionDetailsListActivity$$ViewBinder<T extends TransactionDetailsListActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast to InnerUnbinder holds only if the parent's bind returns the object made by
    // createUnbinder, which this class overrides below to build its own subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent from
    // the layout, so each of these views must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_detail_list_time, "field 'tvDetailListTime'");
    target.tvDetailListTime = finder.castView(view, R.id.tv_detail_list_time, "field 'tvDetailListTime'");
    view = finder.findRequiredView(source, R.id.tv_outgoings, "field 'tvOutgoings'");
    target.tvOutgoings = finder.castView(view, R.id.tv_outgoings, "field 'tvOutgoings'");
    view = finder.findRequiredView(source, R.id.tv_incoming, "field 'tvIncoming'");
    target.tvIncoming = finder.castView(view, R.id.tv_incoming, "field 'tvIncoming'");
    view = finder.findRequiredView(source, R.id.img_detail_list, "field 'imgDetailList' and method 'onclick'");
    target.imgDetailList = finder.castView(view, R.id.img_detail_list, "field 'imgDetailList'");
    // The view is kept so unbind can remove the click listener set next.
    unbinder.imgDetailListView = view;
    // The debouncing listener drops rapid repeated taps, so one tap opens the month picker only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_calendar, "field 'rlCalendar'");
    target.rlCalendar = finder.castView(view, R.id.arl_calendar, "field 'rlCalendar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransactionDetailsListActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Set during bind and used only by unbind to remove the click listener.
     */
    View imgDetailListView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.actionBar = null;
      target.tvDetailListTime = null;
      target.tvOutgoings = null;
      target.tvIncoming = null;
      imgDetailListView.setOnClickListener(null);
      target.imgDetailList = null;
      target.rlCalendar = null;
    }
  }
}
