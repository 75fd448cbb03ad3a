/*
 * Binds a GoodDetailActivity's view fields to the views of its layout and routes clicks on many of
 * them to the activity's single onclick method. bind looks up each id in source with
 * findRequiredView, casts the view to the field's type and stores it on the target. For clickable
 * views it also attaches a debouncing listener and records the view in the InnerUnbinder it
 * returns. Calling that unbinder's unbind removes every recorded listener and nulls the bound
 * fields, and it may be called only once. The fields are usable only between bind and unbind.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

/**
 * Binds any GoodDetailActivity or subclass. The fields it writes and the onclick method it calls
 * are reached directly on target, so they cannot be private.
 */
public class GoodDetailActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.GoodDetailActivity> implements ViewBinder<T> {
  /**
   * source is the object searched for every id and is passed unchanged to each finder call; target
   * is the activity whose fields are filled in.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so each clickable view can be recorded in it as soon
    // as its listener is set. createUnbinder is protected so a subclass binder can return its own
    // InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup, so after each step it holds only the latest view; this is why
    // clickable views are copied into the unbinder.
    View view;
    // findRequiredView fails when source has no view with this id, and the description string
    // names the field in the error. Because steps run in order, fields bound before a missing id
    // stay set and no unbinder is returned.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    // castView converts the found view to the type of the field it is assigned to. If the layout
    // element has another class, the cast fails and the error again cites the description.
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_good_deductionon, "field 'tvGoodDeductionon'");
    target.tvGoodDeductionon = finder.castView(view, R.id.tv_good_deductionon, "field 'tvGoodDeductionon'");
    view = finder.findRequiredView(source, R.id.iv_good_like, "field 'ivGoodLike'");
    target.ivGoodLike = finder.castView(view, R.id.iv_good_like, "field 'ivGoodLike'");
    view = finder.findRequiredView(source, R.id.tv_good_sales, "field 'tvGoodSales'");
    target.tvGoodSales = finder.castView(view, R.id.tv_good_sales, "field 'tvGoodSales'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'");
    target.tvGoodDesc = finder.castView(view, R.id.tv_good_desc, "field 'tvGoodDesc'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    // The description names both the field and the onclick method because this view is both stored
    // on the target and given a click listener.
    view = finder.findRequiredView(source, R.id.tv_good_attr, "field 'tvGoodAttr' and method 'onclick'");
    target.tvGoodAttr = finder.castView(view, R.id.tv_good_attr, "field 'tvGoodAttr'");
    // Kept in the unbinder, apart from target.tvGoodAttr, so unbind reaches this exact view even
    // if the activity has since reassigned that field.
    unbinder.tvGoodAttrView = view;
    // DebouncingOnClickListener runs doClick only while a shared enabled flag is set. It clears
    // the flag and posts a task that sets it again, so a second click on any debounced view before
    // that task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here to the same onclick method. That method receives the
        // clicked view and must tell the sources apart itself, for example by its id.
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_good_detail, "field 'tvGoodDetail'");
    target.tvGoodDetail = finder.castView(view, R.id.tv_good_detail, "field 'tvGoodDetail'");
    view = finder.findRequiredView(source, R.id.webview_good_detail, "field 'webviewGoodDetail'");
    target.webviewGoodDetail = finder.castView(view, R.id.webview_good_detail, "field 'webviewGoodDetail'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onclick'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    unbinder.tvBuyNowView = view;
    // Same pattern as tv_good_attr: store the field, record the view in the unbinder, then forward
    // debounced clicks to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_stock, "field 'tv_no_stock'");
    target.tv_no_stock = finder.castView(view, R.id.tv_no_stock, "field 'tv_no_stock'");
    view = finder.findRequiredView(source, R.id.tv_off_shelf, "field 'tv_off_shelf'");
    target.tv_off_shelf = finder.castView(view, R.id.tv_off_shelf, "field 'tv_off_shelf'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.tv_evaluation_record, "field 'tvEvaluationRecord'");
    target.tvEvaluationRecord = finder.castView(view, R.id.tv_evaluation_record, "field 'tvEvaluationRecord'");
    view = finder.findRequiredView(source, R.id.no_record_tv, "field 'tvNoRecord'");
    target.tvNoRecord = finder.castView(view, R.id.no_record_tv, "field 'tvNoRecord'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_view_evaluation_records, "field 'tvViewEvaluationRecords' and method 'onclick'");
    target.tvViewEvaluationRecords = finder.castView(view, R.id.tv_view_evaluation_records, "field 'tvViewEvaluationRecords'");
    unbinder.tvViewEvaluationRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_count_down, "field 'llCountDown'");
    target.llCountDown = finder.castView(view, R.id.ll_count_down, "field 'llCountDown'");
    view = finder.findRequiredView(source, R.id.rl_count_down, "field 'rlCountDown'");
    target.rlCountDown = finder.castView(view, R.id.rl_count_down, "field 'rlCountDown'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onclick'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    unbinder.rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_coupon, "field 'lineCoupon'");
    // Assigned without castView, so lineCoupon is typed as a plain View and any element class
    // under this id is accepted.
    target.lineCoupon = view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onclick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    unbinder.rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_coupons, "field 'recyclerViewCoupons'");
    target.recyclerViewCoupons = finder.castView(view, R.id.recycler_view_coupons, "field 'recyclerViewCoupons'");
    view = finder.findRequiredView(source, R.id.line_address, "field 'lineAddress'");
    // Like lineCoupon, lineAddress takes the found View directly with no cast.
    target.lineAddress = view;
    view = finder.findRequiredView(source, R.id.tv_delivery, "field 'tvDelivery'");
    target.tvDelivery = finder.castView(view, R.id.tv_delivery, "field 'tvDelivery'");
    view = finder.findRequiredView(source, R.id.rl_delivery, "field 'rlDelivery'");
    target.rlDelivery = finder.castView(view, R.id.rl_delivery, "field 'rlDelivery'");
    view = finder.findRequiredView(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService' and method 'onclick'");
    target.tvContactCustomerService = finder.castView(view, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'");
    unbinder.tvContactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_shopcart, "field 'tvJoinShopcart' and method 'onclick'");
    target.tvJoinShopcart = finder.castView(view, R.id.tv_join_shopcart, "field 'tvJoinShopcart'");
    unbinder.tvJoinShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Plain lookups like this one need no unbinder entry, because unbind only has to null the
    // field.
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.tv_shopcart_num, "field 'tv_shopcart_num'");
    target.tv_shopcart_num = finder.castView(view, R.id.tv_shopcart_num, "field 'tv_shopcart_num'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onclick'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_iv, "field 'dialogIv' and method 'onclick'");
    target.dialogIv = finder.castView(view, R.id.dialog_iv, "field 'dialogIv'");
    unbinder.dialogIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_tv, "field 'goodTv' and method 'onclick'");
    target.goodTv = finder.castView(view, R.id.good_tv, "field 'goodTv'");
    unbinder.goodTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_line, "field 'goodLine'");
    target.goodLine = finder.castView(view, R.id.good_line, "field 'goodLine'");
    view = finder.findRequiredView(source, R.id.detail_tv, "field 'detailTv' and method 'onclick'");
    target.detailTv = finder.castView(view, R.id.detail_tv, "field 'detailTv'");
    unbinder.detailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_line, "field 'detailLine'");
    target.detailLine = finder.castView(view, R.id.detail_line, "field 'detailLine'");
    view = finder.findRequiredView(source, R.id.pingjia_tv, "field 'pingjiaTv' and method 'onclick'");
    target.pingjiaTv = finder.castView(view, R.id.pingjia_tv, "field 'pingjiaTv'");
    unbinder.pingjiaTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pingjia_line, "field 'pingjiaLine'");
    target.pingjiaLine = finder.castView(view, R.id.pingjia_line, "field 'pingjiaLine'");
    view = finder.findRequiredView(source, R.id.tv_good_parameter, "field 'tvGoodParameter' and method 'onclick'");
    target.tvGoodParameter = finder.castView(view, R.id.tv_good_parameter, "field 'tvGoodParameter'");
    unbinder.tvGoodParameterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_good_parameter, "field 'lineGoodParameter'");
    // lineGoodParameter also skips castView and is the third field bound as a plain View.
    target.lineGoodParameter = view;
    view = finder.findRequiredView(source, R.id.tv_reservation, "field 'tv_reservation' and method 'onclick'");
    target.tv_reservation = finder.castView(view, R.id.tv_reservation, "field 'tv_reservation'");
    // The unbinder field is tvReservationView while the target field is tv_reservation; unbind
    // removes the listener through tvReservationView.
    unbinder.tvReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'rl_action_bar'");
    target.rl_action_bar = finder.castView(view, R.id.rl_action_bar, "field 'rl_action_bar'");
    view = finder.findRequiredView(source, R.id.rl_action_bar1, "field 'rl_action_bar1'");
    target.rl_action_bar1 = finder.castView(view, R.id.rl_action_bar1, "field 'rl_action_bar1'");
    view = finder.findRequiredView(source, R.id.tv_action_bar, "field 'tv_action_bar'");
    target.tv_action_bar = finder.castView(view, R.id.tv_action_bar, "field 'tv_action_bar'");
    view = finder.findRequiredView(source, R.id.webViewOfH5, "field 'webViewOfH5'");
    target.webViewOfH5 = finder.castView(view, R.id.webViewOfH5, "field 'webViewOfH5'");
    view = finder.findRequiredView(source, R.id.tv_pre_sale1, "field 'tvPreSale1'");
    target.tvPreSale1 = finder.castView(view, R.id.tv_pre_sale1, "field 'tvPreSale1'");
    view = finder.findRequiredView(source, R.id.tv_pre_sale2, "field 'tvPreSale2'");
    target.tvPreSale2 = finder.castView(view, R.id.tv_pre_sale2, "field 'tvPreSale2'");
    view = finder.findRequiredView(source, R.id.tv_pre_sale3, "field 'tvPreSale3'");
    target.tvPreSale3 = finder.castView(view, R.id.tv_pre_sale3, "field 'tvPreSale3'");
    view = finder.findRequiredView(source, R.id.ll_pre_sale, "field 'llPreSale'");
    target.llPreSale = finder.castView(view, R.id.ll_pre_sale, "field 'llPreSale'");
    view = finder.findRequiredView(source, R.id.tv_final_payment_time, "field 'tvFinalPaymentTime'");
    target.tvFinalPaymentTime = finder.castView(view, R.id.tv_final_payment_time, "field 'tvFinalPaymentTime'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onclick'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    unbinder.ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_view_other_store, "field 'tvViewOtherStore'");
    target.tvViewOtherStore = finder.castView(view, R.id.tv_view_other_store, "field 'tvViewOtherStore'");
    view = finder.findRequiredView(source, R.id.fl_shopcart, "field 'flShopcart' and method 'onclick'");
    target.flShopcart = finder.castView(view, R.id.fl_shopcart, "field 'flShopcart'");
    unbinder.flShopcartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_all, "field 'iv_all' and method 'onclick'");
    target.iv_all = finder.castView(view, R.id.iv_all, "field 'iv_all'");
    // Recorded as ivAllView although the target field is iv_all; unbind clears the listener
    // through ivAllView.
    unbinder.ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // good_like_ll is bound only for its click, not to any target field, so the description names
    // just the method. goodLikeLlView in the unbinder is the only reference this class keeps to
    // the view.
    view = finder.findRequiredView(source, R.id.good_like_ll, "method 'onclick'");
    unbinder.goodLikeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The caller must keep this unbinder to undo the bindings; it is the only object holding the
    // recorded clickable views.
    return unbinder;
  }

  /**
   * Factory hook called once per bind; overriding it lets a subclass binder clear extra state in
   * its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Undoes one bind call. It holds the target plus every view that bind gave a listener, in
   * package-visible fields that bind fills directly.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.GoodDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private T target;

    /**
     * Each of these view fields is set by bind right after its listener is attached. bind sets all
     * eighteen before returning, so none is null when unbind(T) calls setOnClickListener(null) on
     * it.
     */
    View tvGoodAttrView;

    View tvBuyNowView;

    View tvViewEvaluationRecordsView;

    View rlCouponView;

    View rlAddressView;

    View tvContactCustomerServiceView;

    View tvJoinShopcartView;

    View backIvView;

    View dialogIvView;

    View goodTvView;

    View detailTvView;

    View pingjiaTvView;

    View tvGoodParameterView;

    View tvReservationView;

    View ivPhoneView;

    View flShopcartView;

    View ivAllView;

    /**
     * The only reference to good_like_ll, which has no field on the activity.
     */
    View goodLikeLlView;

    /**
     * Captures the target at bind time; the view fields are filled in afterwards by bind.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check and the nulling of target always run around the overridable
     * unbind(T).
     */
    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The clearing runs before target is nulled, because unbind(T) needs the target to reset its
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Clears in the same order bind assigned. For each clickable view the listener is removed
     * first, which drops that listener's reference to target, and then the matching field is set
     * to null.
     */
    protected void unbind(T target) {
      target.convenientBanner = null;
      target.tvGoodDeductionon = null;
      target.ivGoodLike = null;
      target.tvGoodSales = null;
      target.tvGoodTitle = null;
      target.tvGoodDesc = null;
      target.tvGoodPrice = null;
      target.tvShopName = null;
      // Uses the stored view rather than target.tvGoodAttr, so the listener set by bind is removed
      // even if that field was changed.
      tvGoodAttrView.setOnClickListener(null);
      target.tvGoodAttr = null;
      target.tvGoodDetail = null;
      target.webviewGoodDetail = null;
      target.scrollView = null;
      tvBuyNowView.setOnClickListener(null);
      target.tvBuyNow = null;
      target.tv_no_stock = null;
      target.tv_off_shelf = null;
      target.loadingFv = null;
      target.tvEvaluationRecord = null;
      target.tvNoRecord = null;
      target.recyclerView = null;
      tvViewEvaluationRecordsView.setOnClickListener(null);
      target.tvViewEvaluationRecords = null;
      target.llCountDown = null;
      target.rlCountDown = null;
      rlCouponView.setOnClickListener(null);
      target.rlCoupon = null;
      // Views bound without a listener only need their field nulled.
      target.lineCoupon = null;
      target.tvAddress = null;
      rlAddressView.setOnClickListener(null);
      target.rlAddress = null;
      target.recyclerViewCoupons = null;
      target.lineAddress = null;
      target.tvDelivery = null;
      target.rlDelivery = null;
      tvContactCustomerServiceView.setOnClickListener(null);
      target.tvContactCustomerService = null;
      tvJoinShopcartView.setOnClickListener(null);
      target.tvJoinShopcart = null;
      target.llStatus = null;
      target.tv_shopcart_num = null;
      backIvView.setOnClickListener(null);
      target.backIv = null;
      dialogIvView.setOnClickListener(null);
      target.dialogIv = null;
      goodTvView.setOnClickListener(null);
      target.goodTv = null;
      target.goodLine = null;
      detailTvView.setOnClickListener(null);
      target.detailTv = null;
      target.detailLine = null;
      pingjiaTvView.setOnClickListener(null);
      target.pingjiaTv = null;
      target.pingjiaLine = null;
      tvGoodParameterView.setOnClickListener(null);
      target.tvGoodParameter = null;
      target.lineGoodParameter = null;
      tvReservationView.setOnClickListener(null);
      target.tv_reservation = null;
      target.rl_action_bar = null;
      target.rl_action_bar1 = null;
      target.tv_action_bar = null;
      target.webViewOfH5 = null;
      target.tvPreSale1 = null;
      target.tvPreSale2 = null;
      target.tvPreSale3 = null;
      target.llPreSale = null;
      target.tvFinalPaymentTime = null;
      target.tvShopAddress = null;
      ivPhoneView.setOnClickListener(null);
      target.ivPhone = null;
      target.tvViewOtherStore = null;
      flShopcartView.setOnClickListener(null);
      target.flShopcart = null;
      ivAllView.setOnClickListener(null);
      target.iv_all = null;
      // good_like_ll has no target field, so clearing its listener is the last step and no field
      // reset follows.
      goodLikeLlView.setOnClickListener(null);
    }
  }
}
