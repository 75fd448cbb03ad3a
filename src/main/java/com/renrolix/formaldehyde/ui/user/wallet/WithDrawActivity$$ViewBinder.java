/*
 * Connects the nine view fields of WithDrawActivity to the views in its layout, and returns an
 * Unbinder that clears those fields later. bind finds each required view by id through the Finder,
 * casts it to the field's type and assigns it to the target. No click listeners are attached here;
 * WithDrawActivity sets its own in initData. For that reason the unbinder keeps only the target,
 * and unbinding does nothing but null the fields.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.zhy.autolayout.AutoLinearLayout;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name appears in that
    // message; castView fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.al_select_card, "field 'mAlSelectCard'");
    target.mAlSelectCard = finder.castView(view, R.id.al_select_card, "field 'mAlSelectCard'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'mTvBankAccount'");
    target.mTvBankAccount = finder.castView(view, R.id.tv_bank_account, "field 'mTvBankAccount'");
    view = finder.findRequiredView(source, R.id.al_have_card, "field 'mAlHaveCard'");
    target.mAlHaveCard = finder.castView(view, R.id.al_have_card, "field 'mAlHaveCard'");
    view = finder.findRequiredView(source, R.id.et_tixian_total, "field 'mEtTixianTotal'");
    target.mEtTixianTotal = finder.castView(view, R.id.et_tixian_total, "field 'mEtTixianTotal'");
    view = finder.findRequiredView(source, R.id.tv_money_remind, "field 'mTvMoneyRemind'");
    target.mTvMoneyRemind = finder.castView(view, R.id.tv_money_remind, "field 'mTvMoneyRemind'");
    view = finder.findRequiredView(source, R.id.btn_tixian, "field 'mBtnTixian'");
    target.mBtnTixian = finder.castView(view, R.id.btn_tixian, "field 'mBtnTixian'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'mLoadingFv'");
    target.mLoadingFv = finder.castView(view, R.id.loading_fv, "field 'mLoadingFv'");
    return unbinder;
  }

  /**
   * Kept separate from bind so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds only the target, since no listeners were attached that would need detaching.
   */
  protected static class InnerUnbinder<T extends WithDrawActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind; the target is cleared right after the fields are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind assigned, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.actionBar = null;
      target.mAlSelectCard = null;
      target.mTvBankName = null;
      target.mTvBankAccount = null;
      target.mAlHaveCard = null;
      target.mEtTixianTotal = null;
      target.mTvMoneyRemind = null;
      target.mBtnTixian = null;
      target.mLoadingFv = null;
    }
  }
}
