/*
 * Wires the wallet screen's views and click handlers and later tears them down. bind looks up each
 * required view by id and stores it in the activity's matching field. For clickable views it
 * installs a debouncing listener that forwards to the activity's onclick and keeps the view on the
 * unbinder. unbind clears listeners and fields and may run only once per bind.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.zhy.autolayout.AutoLinearLayout;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  /**
   * target is final so the anonymous listeners can capture it; each listener passes the clicked
   * view, and onclick tells them apart by id.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks the id, using the description string in its
    // message, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The unbinder holds its own reference to each clickable view; for the lease-money and
    // transfer rows this is the only reference, since the activity has no field for them.
    unbinder.backView = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a task it posts to the
    // main thread has run, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onclick'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    unbinder.settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cash_all, "field 'mTvCashAll'");
    target.mTvCashAll = finder.castView(view, R.id.tv_cash_all, "field 'mTvCashAll'");
    view = finder.findRequiredView(source, R.id.al_recharge, "field 'alRecharge' and method 'onclick'");
    target.alRecharge = finder.castView(view, R.id.al_recharge, "field 'alRecharge'");
    unbinder.rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_withdraw, "field 'alWithdraw' and method 'onclick'");
    target.alWithdraw = finder.castView(view, R.id.al_withdraw, "field 'alWithdraw'");
    unbinder.withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_detail, "field 'alDetail' and method 'onclick'");
    target.alDetail = finder.castView(view, R.id.al_detail, "field 'alDetail'");
    unbinder.detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_bind_card, "field 'alBindCard' and method 'onclick'");
    target.alBindCard = finder.castView(view, R.id.al_bind_card, "field 'alBindCard'");
    unbinder.bindCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_is_identity, "field 'mTvIsIdentity'");
    target.mTvIsIdentity = finder.castView(view, R.id.tv_is_identity, "field 'mTvIsIdentity'");
    view = finder.findRequiredView(source, R.id.tv_no_certification, "field 'mTvNoCertification'");
    target.mTvNoCertification = finder.castView(view, R.id.tv_no_certification, "field 'mTvNoCertification'");
    view = finder.findRequiredView(source, R.id.al_real_name, "field 'alRealName' and method 'onclick'");
    target.alRealName = finder.castView(view, R.id.al_real_name, "field 'alRealName'");
    unbinder.realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    // This row and the transfer row are bound only for clicks; the activity keeps no field for
    // either.
    view = finder.findRequiredView(source, R.id.al_lease_money, "method 'onclick'");
    unbinder.leaseMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.al_transfer, "method 'onclick'");
    unbinder.transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that also clears its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyWalletActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; set to null after the first unbind.
     */
    private T target;

    View backView;

    View settingView;

    View rechargeView;

    View withdrawView;

    View detailView;

    View bindCardView;

    View realNameView;

    View leaseMoneyView;

    View transferView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of working on the cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's own view reference before the matching
     * activity field is nulled; the nine view references themselves are not cleared.
     */
    protected void unbind(T target) {
      this.backView.setOnClickListener(null);
      target.ivBack = null;
      this.settingView.setOnClickListener(null);
      target.ivSetting = null;
      target.mTvCashAll = null;
      this.rechargeView.setOnClickListener(null);
      target.alRecharge = null;
      this.withdrawView.setOnClickListener(null);
      target.alWithdraw = null;
      this.detailView.setOnClickListener(null);
      target.alDetail = null;
      this.bindCardView.setOnClickListener(null);
      target.alBindCard = null;
      target.mTvIsIdentity = null;
      target.mTvNoCertification = null;
      this.realNameView.setOnClickListener(null);
      target.alRealName = null;
      target.loadingFv = null;
      this.leaseMoneyView.setOnClickListener(null);
      this.transferView.setOnClickListener(null);
    }
  }
}
