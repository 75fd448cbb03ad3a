/*
 * Binds eight PhoneRegisterActivity fields to their views by id, casting each view to the field's
 * type, and routes clicks on the back, captcha and confirm views through debounced listeners to
 * target.onClick. The confirm view gets a listener but no field. InnerUnbinder keeps those three
 * clickable views so unbind can remove their listeners and null the fields; it works once, and a
 * second call throws.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class PhoneRegisterActivity$$ViewBinder<T extends PhoneRegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Built through createUnbinder so a subclass binder can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // binding for that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    // castView checks that the found view fits the field's declared type, here ImageView.
    target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'mUserPhone'");
    target.mUserPhone = finder.castView(view, R.id.user_phone, "field 'mUserPhone'");
    view = finder.findRequiredView(source, R.id.captcha_text, "field 'mCaptchaText'");
    target.mCaptchaText = finder.castView(view, R.id.captcha_text, "field 'mCaptchaText'");
    view = finder.findRequiredView(source, R.id.captcha_btn, "field 'mCaptchaBtn' and method 'onClick'");
    target.mCaptchaBtn = finder.castView(view, R.id.captcha_btn, "field 'mCaptchaBtn'");
    unbinder.captchaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_pwd, "field 'mUserPwd'");
    target.mUserPwd = finder.castView(view, R.id.user_pwd, "field 'mUserPwd'");
    // Confirm is only clicked, never read, so just the view is kept for unbinding.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PhoneRegisterActivity> implements Unbinder {
    /**
     * Cleared after unbinding and used as the marker that bindings are gone.
     */
    private T target;

    View backView;

    View captchaBtnView;

    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views and every bound field is set to null so the
     * activity no longer refers to its views.
     */
    protected void unbind(T target) {
      backView.setOnClickListener(null);
      target.mBack = null;
      target.mTitle = null;
      target.mRightText = null;
      target.mTitleLayout = null;
      target.mUserPhone = null;
      target.mCaptchaText = null;
      captchaBtnView.setOnClickListener(null);
      target.mCaptchaBtn = null;
      target.mUserPwd = null;
      confirmView.setOnClickListener(null);
    }
  }
}
