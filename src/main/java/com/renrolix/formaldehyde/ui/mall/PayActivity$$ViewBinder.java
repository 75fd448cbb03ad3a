/*
 * Binds PayActivity's view fields and click handlers to the views found in a given source, and
 * returns an object that undoes the binding. bind looks up each view by id and casts it into the
 * matching target field. For five clickable views it also attaches a listener that forwards to
 * target.onclick, and it records each of those views in the unbinder. InnerUnbinder.unbind later
 * detaches those listeners and nulls every bound field, and it can run only once.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class PayActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.PayActivity> implements ViewBinder<T> {


  /**
   * The description string passed with each lookup names the field, and where there is one the
   * click method, so that the library can report which binding failed when a view is missing or
   * has the wrong type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_selected_wx, "field 'ivSelectedWx'");
    target.ivSelectedWx = finder.castView(view, R.id.iv_selected_wx, "field 'ivSelectedWx'");
    view = finder.findRequiredView(source, R.id.rl_alipay_wx, "field 'rlAlipayWx' and method 'onclick'");
    target.rlAlipayWx = finder.castView(view, R.id.rl_alipay_wx, "field 'rlAlipayWx'");
    // The view is kept here as well as in the target field, so unbind can still reach it to remove
    // the listener.
    unbinder.rlAlipayWxView = view;
    // Every clickable view gets the same forwarding listener, and target.onclick tells the views
    // apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onclick'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'");
    unbinder.rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
    target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
    view = finder.findRequiredView(source, R.id.tv_pay_shop_name, "field 'tvPayShopName'");
    target.tvPayShopName = finder.castView(view, R.id.tv_pay_shop_name, "field 'tvPayShopName'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onclick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    unbinder.btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wallet_selected, "field 'ivWalletSelected'");
    target.ivWalletSelected = finder.castView(view, R.id.iv_wallet_selected, "field 'ivWalletSelected'");
    view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'");
    target.tvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'tvAccountBalance'");
    view = finder.findRequiredView(source, R.id.tv_set_pay_pwd, "field 'tvSetPayPwd' and method 'onclick'");
    target.tvSetPayPwd = finder.castView(view, R.id.tv_set_pay_pwd, "field 'tvSetPayPwd'");
    unbinder.tvSetPayPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // title_tv is bound to mTitleview, which is a different view from tv_title, bound to tvTitle
    // above.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleview'");
    target.mTitleview = finder.castView(view, R.id.title_tv, "field 'mTitleview'");
    view = finder.findRequiredView(source, R.id.rl_wallet_pay, "field 'rlWalletPay' and method 'onclick'");
    target.rlWalletPay = finder.castView(view, R.id.rl_wallet_pay, "field 'rlWalletPay'");
    unbinder.rlWalletPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_good_ll, "field 'pay_good_ll'");
    target.pay_good_ll = finder.castView(view, R.id.pay_good_ll, "field 'pay_good_ll'");
    view = finder.findRequiredView(source, R.id.balance_ll, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance_ll, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.balance_lease_money, "field 'balanceLeaseMoney'");
    target.balanceLeaseMoney = finder.castView(view, R.id.balance_lease_money, "field 'balanceLeaseMoney'");
    view = finder.findRequiredView(source, R.id.balance_day, "field 'balanceDay'");
    target.balanceDay = finder.castView(view, R.id.balance_day, "field 'balanceDay'");
    view = finder.findRequiredView(source, R.id.balance_all_money, "field 'balanceAllMoney'");
    target.balanceAllMoney = finder.castView(view, R.id.balance_all_money, "field 'balanceAllMoney'");
    view = finder.findRequiredView(source, R.id.should_pay_money, "field 'shouldPayMoney'");
    target.shouldPayMoney = finder.castView(view, R.id.should_pay_money, "field 'shouldPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
    target.llMoney = finder.castView(view, R.id.ll_money, "field 'llMoney'");
    // The returned unbinder keeps a reference to target until unbind is called.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own InnerUnbinder subclass
   * that adds extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the five views that carry listeners, so all bindings can be reversed in
   * one call.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.PayActivity> implements Unbinder {
    /**
     * This field is set to null after the first unbind and then acts as the already-unbound
     * marker.
     */
    private T target;

    /**
     * Only views that were given click listeners are stored; views bound as plain fields need no
     * cleanup beyond nulling.
     */
    View rlAlipayWxView;

    View rlAlipayView;

    View btnPayView;

    View tvSetPayPwdView;

    View rlWalletPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the stored view before the matching
     * target field is nulled; plain fields are simply set to null.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivSelectedWx = null;
      rlAlipayWxView.setOnClickListener(null);
      target.rlAlipayWx = null;
      target.ivSelected = null;
      rlAlipayView.setOnClickListener(null);
      target.rlAlipay = null;
      target.tvPayMoney = null;
      target.tvPayShopName = null;
      btnPayView.setOnClickListener(null);
      target.btnPay = null;
      target.ivWalletSelected = null;
      target.tvAccountBalance = null;
      tvSetPayPwdView.setOnClickListener(null);
      target.tvSetPayPwd = null;
      target.mTitleview = null;
      rlWalletPayView.setOnClickListener(null);
      target.rlWalletPay = null;
      target.pay_good_ll = null;
      target.mBalance = null;
      target.balanceLeaseMoney = null;
      target.balanceDay = null;
      target.balanceAllMoney = null;
      target.shouldPayMoney = null;
      target.llMoney = null;
    }
  }
}
