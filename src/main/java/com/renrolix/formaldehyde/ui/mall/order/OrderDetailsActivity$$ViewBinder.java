/*
 * Connects the fields and click handling of OrderDetailsActivity to its inflated layout, and can
 * undo that link later. bind lets the parent binder handle its own views first. It then finds each
 * required view by id, casts it to the field's type and stores it on the target. Five clickable
 * views also get a debouncing listener that forwards to target.onClick. Those five views are also
 * kept on InnerUnbinder, so unbind can remove their listeners and set every field bound here back
 * to null. createUnbinder supplies the InnerUnbinder subtype that bind casts the parent's result
 * to.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class OrderDetailsActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.order.OrderDetailsActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast expects the parent's bind to return the object built by createUnbinder below. The
    // parent's own fields are bound before any of the fields in this method.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with an error naming the description string when source has no view
    // with this id. castView fails the same way when the view is not of the field's type. So if a
    // layout change drops or retypes a view, binding breaks here, at creation, rather than later
    // in use.
    view = finder.findRequiredView(source, R.id.status_img, "field 'mStatusImg'");
    target.mStatusImg = finder.castView(view, R.id.status_img, "field 'mStatusImg'");
    view = finder.findRequiredView(source, R.id.status_text_img, "field 'mStatusTextImg'");
    target.mStatusTextImg = finder.castView(view, R.id.status_text_img, "field 'mStatusTextImg'");
    view = finder.findRequiredView(source, R.id.wl_info, "field 'mWlInfo'");
    target.mWlInfo = finder.castView(view, R.id.wl_info, "field 'mWlInfo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.use_phone, "field 'mUsePhone'");
    target.mUsePhone = finder.castView(view, R.id.use_phone, "field 'mUsePhone'");
    view = finder.findRequiredView(source, R.id.use_address, "field 'mUseAddress'");
    target.mUseAddress = finder.castView(view, R.id.use_address, "field 'mUseAddress'");
    view = finder.findRequiredView(source, R.id.store_img, "field 'mStoreImg'");
    target.mStoreImg = finder.castView(view, R.id.store_img, "field 'mStoreImg'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName'");
    target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
    view = finder.findRequiredView(source, R.id.goods_status, "field 'mGoodsStatus'");
    target.mGoodsStatus = finder.castView(view, R.id.goods_status, "field 'mGoodsStatus'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
    target.mOrderPrice = finder.castView(view, R.id.order_price, "field 'mOrderPrice'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'mCoupon'");
    target.mCoupon = finder.castView(view, R.id.coupon, "field 'mCoupon'");
    view = finder.findRequiredView(source, R.id.soosoa_price, "field 'mSoosoaPrice'");
    target.mSoosoaPrice = finder.castView(view, R.id.soosoa_price, "field 'mSoosoaPrice'");
    view = finder.findRequiredView(source, R.id.freight_price, "field 'mFreightPrice'");
    target.mFreightPrice = finder.castView(view, R.id.freight_price, "field 'mFreightPrice'");
    view = finder.findRequiredView(source, R.id.fp_tilte, "field 'mFpTilte'");
    target.mFpTilte = finder.castView(view, R.id.fp_tilte, "field 'mFpTilte'");
    // A clickable view is stored in the unbinder as well as in the field. unbind can then remove
    // the listener through the unbinder's own reference. The description names both the field and
    // the onClick method it serves.
    view = finder.findRequiredView(source, R.id.copy_btn, "field 'mCopyBtn' and method 'onClick'");
    target.mCopyBtn = finder.castView(view, R.id.copy_btn, "field 'mCopyBtn'");
    unbinder.copyBtnView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // moved on, so a fast double tap does not run onClick twice. Every listener here calls the
    // same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cj_time, "field 'mCjTime'");
    target.mCjTime = finder.castView(view, R.id.cj_time, "field 'mCjTime'");
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder' and method 'onClick'");
    target.mCancelOrder = finder.castView(view, R.id.cancel_order, "field 'mCancelOrder'");
    unbinder.cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_order, "field 'mBuyOrder' and method 'onClick'");
    target.mBuyOrder = finder.castView(view, R.id.buy_order, "field 'mBuyOrder'");
    unbinder.buyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.create_time, "field 'mCreateTime'");
    target.mCreateTime = finder.castView(view, R.id.create_time, "field 'mCreateTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
    target.tv_coupon = finder.castView(view, R.id.tv_coupon, "field 'tv_coupon'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    view = finder.findRequiredView(source, R.id.line_coupon, "field 'line_coupon'");
    // The line_* fields are declared as plain View, so the found view is assigned directly,
    // without castView.
    target.line_coupon = view;
    view = finder.findRequiredView(source, R.id.ll_soosoa_price, "field 'll_soosoa_price'");
    target.ll_soosoa_price = finder.castView(view, R.id.ll_soosoa_price, "field 'll_soosoa_price'");
    view = finder.findRequiredView(source, R.id.line_soosoa_price, "field 'line_soosoa_price'");
    target.line_soosoa_price = view;
    view = finder.findRequiredView(source, R.id.tv_contact_customer_service, "field 'tv_contact_customer_service' and method 'onClick'");
    target.tv_contact_customer_service = finder.castView(view, R.id.tv_contact_customer_service, "field 'tv_contact_customer_service'");
    unbinder.contactCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remind_cancel_orrder, "field 'tv_remind_cancel_orrder'");
    target.tv_remind_cancel_orrder = finder.castView(view, R.id.tv_remind_cancel_orrder, "field 'tv_remind_cancel_orrder'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice'");
    target.ll_invoice = finder.castView(view, R.id.ll_invoice, "field 'll_invoice'");
    view = finder.findRequiredView(source, R.id.line_invoice, "field 'line_invoice'");
    target.line_invoice = view;
    // The back button has no field, only a listener. The unbinder reference is therefore the only
    // handle kept for it, and unbind uses it to clear the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overrides the parent's factory so that the unbinder made for this target is the subtype that
    // holds the clickable views.
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the clickable views found during bind. Each one is set before bind returns the unbinder,
   * and unbind relies on that when it calls setOnClickListener(null) on them.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.order.OrderDetailsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View ivBackView;

    View copyBtnView;

    View cancelOrderView;

    View buyOrderView;

    View contactCustomerServiceView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent clears its own fields first. Then every field bound above is nulled and each
      // clickable view's listener is removed. This breaks the references in both directions: from
      // the activity to its views, and from the views back to the activity through the listeners.
      super.unbind(target);

      target.mStatusImg = null;
      target.mStatusTextImg = null;
      target.mWlInfo = null;
      target.mUserName = null;
      target.mUsePhone = null;
      target.mUseAddress = null;
      target.mStoreImg = null;
      target.mStoreName = null;
      target.mGoodsStatus = null;
      target.mOrderPrice = null;
      target.mCoupon = null;
      target.mSoosoaPrice = null;
      target.mFreightPrice = null;
      target.mFpTilte = null;
      copyBtnView.setOnClickListener(null);
      target.mCopyBtn = null;
      target.mCjTime = null;
      cancelOrderView.setOnClickListener(null);
      target.mCancelOrder = null;
      buyOrderView.setOnClickListener(null);
      target.mBuyOrder = null;
      target.mCreateTime = null;
      target.mEndTime = null;
      target.tvTotalPrice = null;
      target.tvOrderId = null;
      target.tv_msg = null;
      target.tv_coupon = null;
      target.ll_coupon = null;
      target.line_coupon = null;
      target.ll_soosoa_price = null;
      target.line_soosoa_price = null;
      contactCustomerServiceView.setOnClickListener(null);
      target.tv_contact_customer_service = null;
      target.tv_remind_cancel_orrder = null;
      target.ll_invoice = null;
      target.line_invoice = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
