/*
 * Attaches the order screen's views to SubmitOrderActivity's fields and click handling, and
 * returns an object that undoes this. bind looks up each required view in source by resource id,
 * casts it to the type of its field and stores it on the target. Nine of these views also get a
 * debouncing click listener that forwards to target.onclick. Those nine views are kept on an
 * InnerUnbinder, so their listeners can be detached later. unbind on that object clears the
 * target's fields and listeners once, and a second call throws.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;

/**
 * T is bounded by SubmitOrderActivity so the binder can write that activity's package-private
 * fields directly. Every lookup is required, so the layout containing all these ids must already
 * be reachable from source before bind runs.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. It always holds the view most recently found.
    View view;
    // Each field follows the same two steps: findRequiredView locates the view in source, and
    // castView converts it to the field's declared type. The quoted text names the field in the
    // failure message if either step fails.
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
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_sku, "field 'tvGoodSku'");
    target.tvGoodSku = finder.castView(view, R.id.tv_good_sku, "field 'tvGoodSku'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_good_num, "field 'tvGoodNum'");
    target.tvGoodNum = finder.castView(view, R.id.tv_good_num, "field 'tvGoodNum'");
    view = finder.findRequiredView(source, R.id.rl_good_info, "field 'rlGoodInfo'");
    target.rlGoodInfo = finder.castView(view, R.id.rl_good_info, "field 'rlGoodInfo'");
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'");
    target.tvDelivery = finder.castView(view, R.id.tv_delivery, "field 'tvDelivery'");
    view = finder.findRequiredView(source, R.id.rl_delivery, "field 'rlDelivery'");
    target.rlDelivery = finder.castView(view, R.id.rl_delivery, "field 'rlDelivery'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    // The description names both the field and onclick because this view serves both. The raw view
    // is stored on the unbinder so unbind can still reach it after the field has been set to null.
    view = finder.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice' and method 'onclick'");
    target.rlInvoice = finder.castView(view, R.id.rl_invoice, "field 'rlInvoice'");
    unbinder.rlInvoiceView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. All nine handlers
    // forward to the same onclick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter, so the anonymous listener captures it. The view therefore
        // keeps a reference to the activity until unbind removes the listener.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_message, "field 'tvBuyerMessage'");
    target.tvBuyerMessage = finder.castView(view, R.id.tv_buyer_message, "field 'tvBuyerMessage'");
    view = finder.findRequiredView(source, R.id.et_buyer_message, "field 'etBuyerMessage'");
    target.etBuyerMessage = finder.castView(view, R.id.et_buyer_message, "field 'etBuyerMessage'");
    view = finder.findRequiredView(source, R.id.rl_buyer_message, "field 'rlBuyerMessage'");
    target.rlBuyerMessage = finder.castView(view, R.id.rl_buyer_message, "field 'rlBuyerMessage'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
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
    view = finder.findRequiredView(source, R.id.tv_stock, "field 'tv_stock'");
    target.tv_stock = finder.castView(view, R.id.tv_stock, "field 'tv_stock'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // line_cash is declared as a plain View, so the found view is assigned without a castView
    // step.
    view = finder.findRequiredView(source, R.id.line_cash, "field 'line_cash'");
    target.line_cash = view;
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onclick'");
    target.rl_coupon = finder.castView(view, R.id.rl_coupon, "field 'rl_coupon'");
    unbinder.rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
    target.tv_coupon = finder.castView(view, R.id.tv_coupon, "field 'tv_coupon'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce' and method 'onclick'");
    target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
    unbinder.ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onclick'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    unbinder.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
    view = finder.findRequiredView(source, R.id.rl_stock_and_num, "field 'rlStockAndNum'");
    target.rlStockAndNum = finder.castView(view, R.id.rl_stock_and_num, "field 'rlStockAndNum'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.rl_soosoa, "field 'rl_soosoa'");
    target.rl_soosoa = finder.castView(view, R.id.rl_soosoa, "field 'rl_soosoa'");
    view = finder.findRequiredView(source, R.id.iv_switch_soosoa, "field 'iv_switch_soosoa' and method 'onclick'");
    target.iv_switch_soosoa = finder.castView(view, R.id.iv_switch_soosoa, "field 'iv_switch_soosoa'");
    unbinder.ivSwitchSoosoaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_authorization, "field 'tv_authorization' and method 'onclick'");
    target.tv_authorization = finder.castView(view, R.id.tv_authorization, "field 'tv_authorization'");
    unbinder.tvAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // line_soosoa_price is also a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.line_soosoa_price, "field 'line_soosoa_price'");
    target.line_soosoa_price = view;
    view = finder.findRequiredView(source, R.id.rl_dedction_way, "field 'rl_dedction_way' and method 'onclick'");
    target.rl_dedction_way = finder.castView(view, R.id.rl_dedction_way, "field 'rl_dedction_way'");
    unbinder.rlDedctionWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dedction, "field 'tv_dedction'");
    target.tv_dedction = finder.castView(view, R.id.tv_dedction, "field 'tv_dedction'");
    // ll_address has no field on the activity, only a click handler. The view is kept solely in
    // unbinder.llAddressView so its listener can be removed.
    view = finder.findRequiredView(source, R.id.ll_address, "method 'onclick'");
    unbinder.llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind to release the views and listeners.
    // Nothing else clears them.
    return unbinder;
  }

  /**
   * Protected factory. A subclass of this binder can return its own InnerUnbinder subclass, and
   * bind will record the clickable views on it the same way.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the nine views that carry click listeners. The
   * view fields are package-private so bind, in the enclosing class, can fill them.
   */
  protected static class InnerUnbinder<T extends SubmitOrderActivity> implements Unbinder {
    /**
     * A null value here means the bindings have already been cleared. unbind uses this to reject a
     * second call.
     */
    private T target;

    /**
     * Set in bind when the invoice row is found. Read only by unbind(T) to detach its listener.
     */
    View rlInvoiceView;

    View tvSubmitOrderView;

    View rlCouponView;

    View ivReduceView;

    View ivAddView;

    View ivSwitchSoosoaView;

    View tvAuthorizationView;

    View rlDedctionWayView;

    View llAddressView;

    /**
     * Keeps the target only. Every view field stays null until bind assigns it.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind reaches this check with target already null and throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared first and the reference is dropped afterward, so a repeated call
      // hits the guard above.
      unbind(target);
      target = null;
    }

    /**
     * Sets each bound field on target to null in binding order. For each clickable view, it
     * removes the listener before nulling the field. It does not check target for null, so it
     * relies on unbind having done so.
     */
    protected void unbind(T target) {
      target.tvNoAddress = null;
      target.tvAddressReceipt = null;
      target.tvAddressPhone = null;
      target.tvAddress = null;
      target.ivAddressGo = null;
      target.tvShopName = null;
      target.ivGood = null;
      target.tvGoodTitle = null;
      target.tvGoodSku = null;
      target.tvGoodPrice = null;
      target.tvGoodNum = null;
      target.rlGoodInfo = null;
      target.tvDelivery = null;
      target.rlDelivery = null;
      target.tvInvoice = null;
      // Removing the listener drops the anonymous class that captured target, so the view no
      // longer refers to the activity.
      rlInvoiceView.setOnClickListener(null);
      target.rlInvoice = null;
      target.tvBuyerMessage = null;
      target.etBuyerMessage = null;
      target.rlBuyerMessage = null;
      target.total = null;
      tvSubmitOrderView.setOnClickListener(null);
      target.tvSubmitOrder = null;
      target.tvTotalPrice = null;
      target.tv_stock = null;
      target.tv_num = null;
      target.ivShop = null;
      target.tv_title = null;
      target.line_cash = null;
      rlCouponView.setOnClickListener(null);
      target.rl_coupon = null;
      target.tv_coupon = null;
      ivReduceView.setOnClickListener(null);
      target.ivReduce = null;
      ivAddView.setOnClickListener(null);
      target.ivAdd = null;
      target.rlNum = null;
      target.rlStockAndNum = null;
      target.loadingFv = null;
      target.rl_soosoa = null;
      ivSwitchSoosoaView.setOnClickListener(null);
      target.iv_switch_soosoa = null;
      tvAuthorizationView.setOnClickListener(null);
      target.tv_authorization = null;
      target.line_soosoa_price = null;
      rlDedctionWayView.setOnClickListener(null);
      target.rl_dedction_way = null;
      target.tv_dedction = null;
      // ll_address has no field to clear; only its listener is removed.
      llAddressView.setOnClickListener(null);
    }
  }
}
