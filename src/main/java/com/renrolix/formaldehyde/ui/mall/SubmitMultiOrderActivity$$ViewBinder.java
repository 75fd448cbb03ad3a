/*
 * Wires SubmitMultiOrderActivity's layout views into its fields and sends four clickable views to
 * its onclick method, on top of what the parent binder handles. bind casts the unbinder returned
 * by the parent's bind to this class's InnerUnbinder, which createUnbinder builds. It then looks
 * up each view by id, casts it to the field's type and stores it. The four click targets are also
 * kept in the unbinder. InnerUnbinder.unbind lets the parent unbind first, then detaches those
 * listeners and nulls every field set here.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;

public class SubmitMultiOrderActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast works only if the parent's bind got its unbinder from createUnbinder below; any
    // other unbinder type would throw ClassCastException here.
    com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity$$ViewBinder.InnerUnbinder unbinder = (com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The quoted text only names the binding for the failure message when the id is missing from
    // source; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress'");
    target.tvNoAddress = finder.castView(view, R.id.tv_no_address, "field 'tvNoAddress'");
    view = finder.findRequiredView(source, R.id.tv_address_receipt, "field 'tvAddressReceipt'");
    target.tvAddressReceipt = finder.castView(view, R.id.tv_address_receipt, "field 'tvAddressReceipt'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_address_go, "field 'ivAddressGo'");
    target.ivAddressGo = finder.castView(view, R.id.iv_address_go, "field 'ivAddressGo'");
    // ll_address is both a field and a click target, so the view is also kept in the unbinder,
    // where unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onclick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    unbinder.llAddressView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, and onclick
    // applies its own fast-click check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch'");
    target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
    view = finder.findRequiredView(source, R.id.rl_coin, "field 'rlCoin' and method 'onclick'");
    target.rlCoin = finder.castView(view, R.id.rl_coin, "field 'rlCoin'");
    unbinder.rlCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_coin, "field 'lineCoin'");
    // line_coin is declared as a plain View, so it is stored without a cast.
    target.lineCoin = view;
    view = finder.findRequiredView(source, R.id.tv_dedction, "field 'tvDedction'");
    target.tvDedction = finder.castView(view, R.id.tv_dedction, "field 'tvDedction'");
    view = finder.findRequiredView(source, R.id.rl_dedction_way, "field 'rlDedctionWay' and method 'onclick'");
    target.rlDedctionWay = finder.castView(view, R.id.rl_dedction_way, "field 'rlDedctionWay'");
    unbinder.rlDedctionWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onclick'");
    target.tvSubmitOrder = finder.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'");
    unbinder.tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    return unbinder;
  }

  @Override
  protected com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the four views that were given click listeners, so unbind can detach them without going
   * back through the target's fields.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.SubmitMultiOrderActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View llAddressView;

    View rlCoinView;

    View rlDedctionWayView;

    View tvSubmitOrderView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent fields are released first. Each clickable view has its listener cleared before its
      // field is nulled, so a late click cannot reach a half-unbound activity.
      super.unbind(target);
      target.actionBar = null;
      target.tvNoAddress = null;
      target.tvAddressReceipt = null;
      target.tvAddressPhone = null;
      target.tvAddress = null;
      target.ivAddressGo = null;
      this.llAddressView.setOnClickListener(null);
      target.llAddress = null;
      target.ivSwitch = null;
      this.rlCoinView.setOnClickListener(null);
      target.rlCoin = null;
      target.lineCoin = null;
      target.tvDedction = null;
      this.rlDedctionWayView.setOnClickListener(null);
      target.rlDedctionWay = null;
      this.tvSubmitOrderView.setOnClickListener(null);
      target.tvSubmitOrder = null;
      target.tvTotalPrice = null;
    }
  }
}
