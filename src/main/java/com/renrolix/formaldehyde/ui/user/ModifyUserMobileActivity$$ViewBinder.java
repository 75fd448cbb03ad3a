/*
 * Binds ModifyUserMobileActivity's views. It finds the phone and code inputs, the code button, the
 * title and the right-text views and assigns them to the target. It attaches debouncing click
 * listeners to the code button, back icon and confirm view, and all three forward to
 * target.onClick. The returned InnerUnbinder keeps those three clickable views, so unbind can
 * remove their listeners and null the target's fields, and it rejects a second call.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ModifyUserMobileActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.ModifyUserMobileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
    target.mUserPhone = (EditText) finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.captcha_text, "field 'mCaptchaText'");
    target.mCaptchaText = (EditText) finder.castView(view, R.id.captcha_text, "field 'mCaptchaText'");
    // captcha_btn is both a field and a click source, so one lookup serves the cast, the stored
    // unbinder reference and the listener.
    view = finder.findRequiredView(source, R.id.captcha_btn, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = (TextView) finder.castView(view, R.id.captcha_btn, "field 'mCaptchaBtn'");
    unbinder.viewCaptchaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.right_text, "field 'mRightText'");
    // iv_back and confirm get listeners only and are not assigned to the target, so the unbinder's
    // references are the only way to detach them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    unbinder.viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.user.ModifyUserMobileActivity> implements Unbinder {
    private T target;

    View viewCaptchaBtn;

    View viewIvBack;

    View viewConfirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, so each bind allows a single unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, while fields are nulled on
     * the target. mCaptchaBtn is cleared right after its listener.
     */
    protected void unbind(T target) {
      target.mUserPhone = null;
      target.mCaptchaText = null;

      viewCaptchaBtn.setOnClickListener(null);
      target.mCaptchaBtn = null;

      target.mTitle = null;

      target.mRightText = null;

      viewIvBack.setOnClickListener(null);
      viewConfirm.setOnClickListener(null);
    }
  }
}
