/*
 * Binds the forgot-password screen's views to the activity's fields and routes clicks on three
 * views to its single onClick handler. It returns an Unbinder that undoes this. bind needs the
 * inflated layout in source. It looks up each view and casts it to the field type, and for each
 * clickable view it stores the view in the unbinder so that unbind can detach the listener later.
 * The unbinder holds those views and the target until unbind is called once.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that clickable views can be recorded on it while binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.captcha_text, "field 'mCaptchaText'");
    target.mCaptchaText = finder.castView(view, R.id.captcha_text, "field 'mCaptchaText'");
    // This view is both a field and a click source, so it is kept as the activity's field and also
    // stored on the unbinder.
    view = finder.findRequiredView(source, R.id.captcha_btn, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.captcha_btn, "field 'mCaptchaBtn'");
    unbinder.captchaBtnView = view;
    // A click passes through a debouncing listener and then reaches the activity's onClick, which
    // switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'mUserPwd'");
    target.mUserPwd = finder.castView(view, R.id.user_pwd, "field 'mUserPwd'");
    view = finder.findRequiredView(source, R.id.user_confirm_pwd, "field 'mUserConfirmPwd'");
    target.mUserConfirmPwd = finder.castView(view, R.id.user_confirm_pwd, "field 'mUserConfirmPwd'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only to attach a click listener; the activity keeps no field for
    // it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    View captchaBtnView;

    View confirmView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mShare = null;
      target.mUserPhone = null;
      target.mCaptchaText = null;
      // Listeners are removed through the views stored on the unbinder rather than through the
      // activity's fields, because the back view has no field.
      captchaBtnView.setOnClickListener(null);
      target.mCaptchaBtn = null;
      target.mUserPwd = null;
      target.mUserConfirmPwd = null;
      confirmView.setOnClickListener(null);
      target.mConfirm = null;
      backView.setOnClickListener(null);
    }
  }
}
