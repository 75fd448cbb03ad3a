/*
 * Extends the base list binder for CouponsActivity. After super.bind has bound the inherited
 * views, it binds the action bar and attaches debounced click listeners to three tab views, all
 * calling target.onclick. It then fills the two three-element lists of tab titles and underlines
 * in a fixed order. The unbinder keeps the three clickable views so that unbind can detach their
 * listeners after the parent's fields are cleared.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on super.bind getting its unbinder from the overridden createUnbinder below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.ll_no_use, "method 'onclick'");
    unbinder.llNoUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_used, "method 'onclick'");
    unbinder.llUsed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_overdue is the click target here and also the third title in mTextViews.
    view = finder.findRequiredView(source, R.id.tv_overdue, "method 'onclick'");
    unbinder.tvOverdue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The order no-use, used, overdue must match mImageViews, because changeUI pairs the two lists
    // by index.
    target.mTextViews = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_no_use, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_used, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_overdue, "field 'mTextViews'"));
    target.mImageViews = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.iv_no_use, "field 'mImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_used, "field 'mImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.iv_overdue, "field 'mImageViews'"));
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CouponsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View llNoUse;
    View llUsed;
    View tvOverdue;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      target.actionBar = null;

      // These three fields are set only in bind, so unbind must run only on an unbinder returned
      // by bind.
      llNoUse.setOnClickListener(null);
      llUsed.setOnClickListener(null);
      tvOverdue.setOnClickListener(null);
      target.mTextViews = null;
      target.mImageViews = null;
    }
  }
}
