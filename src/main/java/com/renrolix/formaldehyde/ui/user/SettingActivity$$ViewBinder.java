/*
 * Wires SettingActivity's views and click handling at bind time and undoes it later. bind looks up
 * each required view in source through the Finder, stores five of them in the activity's fields,
 * and hooks seven clickable views to the activity's single onclick method. The views that carry
 * listeners are also kept in the returned InnerUnbinder. Its unbind clears those listeners and the
 * activity fields, and it can run only once per bind.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SettingActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each listener view can be recorded on it as soon as
    // that view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description text when the id is absent from source, so
    // every listed id must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_set_is_play, "field 'ivSetIsPlay'");
    target.ivSetIsPlay = (ImageView) finder.castView(view, R.id.iv_set_is_play, "field 'ivSetIsPlay'");
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onclick'");
    target.tvFeedback = (TextView) finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    unbinder.tvFeedbackView = view;
    // DebouncingOnClickListener filters clicks that arrive in rapid succession. Each listener
    // forwards the clicked view so that onclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_new_version, "field 'tvNewVersion'");
    target.tvNewVersion = (TextView) finder.castView(view, R.id.tv_new_version, "field 'tvNewVersion'");
    view = finder.findRequiredView(source, R.id.tv_login_or_exit, "field 'tvLoginOrExit' and method 'onclick'");
    target.tvLoginOrExit = (TextView) finder.castView(view, R.id.tv_login_or_exit, "field 'tvLoginOrExit'");
    unbinder.tvLoginOrExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    // This view and the next four have no field in the activity, so the unbinder reference is the
    // only handle kept for clearing their listeners.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    unbinder.tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_real_time_detection_of_sound_alerts, "method 'onclick'");
    unbinder.rlRealTimeDetectionOfSoundAlertsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_manager, "method 'onclick'");
    unbinder.tvAddressManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bind_vip_code, "method 'onclick'");
    unbinder.tvBindVipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_formaldehyde, "method 'onclick'");
    unbinder.rlAboutFormaldehydeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.user.SettingActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    View tvFeedbackView;

    View tvLoginOrExitView;

    View tvBackView;

    View rlRealTimeDetectionOfSoundAlertsView;

    View tvAddressManagerView;

    View tvBindVipCodeView;

    View rlAboutFormaldehydeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners and target fields are cleared in the order they were bound. Views bound only to a
     * field, such as tvVersion, need just the field nulled.
     */
    protected void unbind(T target) {
      target.ivSetIsPlay = null;

      tvFeedbackView.setOnClickListener(null);
      target.tvFeedback = null;
      target.tvVersion = null;
      target.tvNewVersion = null;

      tvLoginOrExitView.setOnClickListener(null);
      target.tvLoginOrExit = null;

      tvBackView.setOnClickListener(null);
      rlRealTimeDetectionOfSoundAlertsView.setOnClickListener(null);
      tvAddressManagerView.setOnClickListener(null);
      tvBindVipCodeView.setOnClickListener(null);
      rlAboutFormaldehydeView.setOnClickListener(null);
    }
  }
}
