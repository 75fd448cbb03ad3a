/*
 * Wires LoginActivity's layout views and click handlers by resource id, and can later undo that
 * wiring. bind() looks up each required view in the source, casts it and assigns it to the
 * activity's fields. For eight clickable views it installs a debouncing listener that forwards to
 * target.onClick, and it records each of those views in an InnerUnbinder. The returned
 * InnerUnbinder's unbind() nulls the same fields and detaches those listeners. It can be called
 * once.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

/**
 * Typed on any LoginActivity subclass so the same binding serves subclasses whose fields are
 * inherited from LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * Performs every lookup in a fixed order. The first id missing from source makes
   * findRequiredView fail, so later fields stay unassigned and no unbinder is returned.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is only used in the failure message when the id is absent or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'mUserPwd'");
    target.mUserPwd = finder.castView(view, R.id.user_pwd, "field 'mUserPwd'");
    view = finder.findRequiredView(source, R.id.pwd_layout, "field 'mPwdLayout'");
    target.mPwdLayout = finder.castView(view, R.id.pwd_layout, "field 'mPwdLayout'");
    view = finder.findRequiredView(source, R.id.captcha_text, "field 'mCaptchaText'");
    target.mCaptchaText = finder.castView(view, R.id.captcha_text, "field 'mCaptchaText'");
    // This description names both the field and the click method, so a missing captcha button is
    // reported as breaking both bindings.
    view = finder.findRequiredView(source, R.id.captcha_btn, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.captcha_btn, "field 'mCaptchaBtn'");
    // The view is kept in the unbinder because unbind() must detach the listener from this exact
    // view, not from the activity field it also nulls.
    unbinder.captchaBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one. Only
    // surviving clicks reach doClick, which passes the clicked view to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.captcha_layout, "field 'mCaptchaLayout'");
    target.mCaptchaLayout = finder.castView(view, R.id.captcha_layout, "field 'mCaptchaLayout'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'onClick'");
    target.mForgetPwd = finder.castView(view, R.id.forget_pwd, "field 'mForgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.count_login, "field 'mCountLogin' and method 'onClick'");
    target.mCountLogin = finder.castView(view, R.id.count_login, "field 'mCountLogin'");
    unbinder.countLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.default_login, "field 'mDefaultLogin' and method 'onClick'");
    target.mDefaultLogin = finder.castView(view, R.id.default_login, "field 'mDefaultLogin'");
    unbinder.defaultLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    // Method-only binding: this view gets no activity field, so the unbinder reference is the only
    // handle for removing its listener later.
    view = finder.findRequiredView(source, R.id.tv_authorization, "method 'onClick'");
    unbinder.authorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_register, "method 'onClick'");
    unbinder.phoneRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    unbinder.loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this object and must call unbind() at most once to release the references.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the eight clickable views so their listeners can be removed after the
   * activity's fields are cleared.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View captchaBtnView;

    View forgetPwdView;

    View countLoginView;

    View defaultLoginView;

    View authorizationView;

    View phoneRegisterView;

    View loginBtnView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling target after the clear makes a second call throw IllegalStateException instead of
     * clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the eleven fields assigned in bind() and sets each stored click listener to null.
     * Nulling a field does not detach its listener, hence the separate setOnClickListener(null)
     * calls.
     */
    protected void unbind(T target) {
      target.mEditPhone = null;
      target.mUserPwd = null;
      target.mPwdLayout = null;
      target.mCaptchaText = null;
      captchaBtnView.setOnClickListener(null);
      target.mCaptchaBtn = null;
      target.mCaptchaLayout = null;
      forgetPwdView.setOnClickListener(null);
      target.mForgetPwd = null;
      countLoginView.setOnClickListener(null);
      target.mCountLogin = null;
      defaultLoginView.setOnClickListener(null);
      target.mDefaultLogin = null;
      target.mTitle = null;
      target.mShare = null;
      authorizationView.setOnClickListener(null);
      phoneRegisterView.setOnClickListener(null);
      loginBtnView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
