/*
 * Connects AboutFormaldehydeActivity's view fields and its onclick handler to the views of the
 * given source, and undoes that link later. bind looks up each required view by id through the
 * Finder and casts it into the target's field. For the four clickable views it attaches a
 * debouncing listener that forwards to target.onclick, and it records those views on an
 * InnerUnbinder. unbind then detaches the listeners and nulls the fields, and it may run only
 * once.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class AboutFormaldehydeActivity$$ViewBinder<T extends AboutFormaldehydeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is wired;
    // createUnbinder is protected so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo'");
    target.tvWeibo = finder.castView(view, R.id.tv_weibo, "field 'tvWeibo'");
    // The description names both the field and the method, so a failure from findRequiredView
    // tells which bindings needed this id.
    view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone' and method 'onclick'");
    target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
    unbinder.customerPhoneView = view;
    // The debouncing listener drops rapid repeat clicks and hands the view to target.onclick,
    // which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_new_version, "field 'tvNewVersion'");
    target.tvNewVersion = finder.castView(view, R.id.tv_new_version, "field 'tvNewVersion'");
    view = finder.findRequiredView(source, R.id.rl_about_formaldehyde, "field 'rlAboutFormaldehyde'");
    target.rlAboutFormaldehyde = finder.castView(view, R.id.rl_about_formaldehyde, "field 'rlAboutFormaldehyde'");
    // tv_back, tv_user_agreement and tv_new_features have no field on the activity; the unbinder
    // holds the only reference used later to remove their listeners.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_agreement, "method 'onclick'");
    unbinder.userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_features, "method 'onclick'");
    unbinder.newFeaturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AboutFormaldehydeActivity> implements Unbinder {
    private T target;

    View customerPhoneView;

    View backView;

    View userAgreementView;

    View newFeaturesView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the matching fields are nulled; the views that have no target
     * field are reached through the saved View references.
     */
    protected void unbind(T target) {
      target.tvVersionName = null;
      target.tvWeibo = null;
      customerPhoneView.setOnClickListener(null);
      target.tvCustomerPhone = null;
      target.tvVersion = null;
      target.tvNewVersion = null;
      target.rlAboutFormaldehyde = null;
      backView.setOnClickListener(null);
      userAgreementView.setOnClickListener(null);
      newFeaturesView.setOnClickListener(null);
    }
  }
}
