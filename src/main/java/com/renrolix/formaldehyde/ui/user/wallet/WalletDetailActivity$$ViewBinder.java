/*
 * Binds the eight views of the wallet record detail screen to the activity's fields and returns an
 * unbinder that clears them. bind looks up each id as a required view, so a layout missing any of
 * them fails with an exception naming the field. The unbinder keeps the activity until unbind,
 * nulls every bound field through an overridable hook, then drops its reference so it cannot be
 * used a second time.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class WalletDetailActivity$$ViewBinder<T extends WalletDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can return its own
    // unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_wallet_detail_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_money_num, "field 'tvMoneyNum'");
    target.tvMoneyNum = finder.castView(view, R.id.tv_wallet_detail_money_num, "field 'tvMoneyNum'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_wallet_detail_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_wallet_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_order, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tv_wallet_detail_order, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_remaining, "field 'tvRemaining'");
    target.tvRemaining = finder.castView(view, R.id.tv_wallet_detail_remaining, "field 'tvRemaining'");
    view = finder.findRequiredView(source, R.id.tv_wallet_detail_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_wallet_detail_note, "field 'tvNote'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WalletDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, after which it marks the bindings as
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses override this hook to clear their own fields and call super so these fields are
     * cleared too.
     */
    protected void unbind(T target) {
      target.mActionBar = null;
      target.tvMoney = null;
      target.tvMoneyNum = null;
      target.tvType = null;
      target.tvTime = null;
      target.tvOrder = null;
      target.tvRemaining = null;
      target.tvNote = null;
    }
  }
}
