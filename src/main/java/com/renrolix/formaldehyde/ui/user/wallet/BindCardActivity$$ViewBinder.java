/*
 * Attaches BindCardActivity's view fields to the views of its layout, and later detaches them.
 * bind looks up each id through the Finder, casts the view to the field's type and stores it on
 * the target. It then returns an InnerUnbinder that holds the same target, and calling unbind on
 * it sets all eight fields back to null.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass may return a different unbinder. The unbinder is
    // returned only after every field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. ButterKnife's Finder throws if the id is absent from the source,
    // and castView throws if the view is not of the field's type. Both use the quoted text to name
    // the field in the message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'actionBar'");
    target.actionBar = (ImageView) finder.castView(view, R.id.iv_back, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_bank_num, "field 'mEtBankNum'");
    target.mEtBankNum = (EditText) finder.castView(view, R.id.et_bank_num, "field 'mEtBankNum'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = (ImageView) finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    target.mEtPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'mEtPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode'");
    target.mEtVerifyCode = (EditText) finder.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'");
    view = finder.findRequiredView(source, R.id.tv_code_get, "field 'mTvCodeGet'");
    target.mTvCodeGet = (TextView) finder.castView(view, R.id.tv_code_get, "field 'mTvCodeGet'");
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind'");
    target.mBtnBind = (Button) finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BindCardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call on the same instance throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionBar = null;
      target.mEtName = null;
      target.mEtBankNum = null;
      target.mIvPhoto = null;
      target.mEtPhoneNumber = null;
      target.mEtVerifyCode = null;
      target.mTvCodeGet = null;
      target.mBtnBind = null;
    }
  }
}
