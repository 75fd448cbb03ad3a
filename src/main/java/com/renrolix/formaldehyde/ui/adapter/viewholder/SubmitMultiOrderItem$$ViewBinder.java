/*
 * Binds the views of the shop-row layout onto the fields of a SubmitMultiOrderItem, and connects
 * its coupon and invoice rows to the item's onclick method. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. It returns an InnerUnbinder
 * that remembers the two clickable views. Calling unbind on that object once detaches those click
 * listeners and nulls every bound field; a second call throws.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

/**
 * Binds fifteen fields, and only the coupon and invoice rows get click handling.
 */
public class SubmitMultiOrderItem$$ViewBinder<T extends SubmitMultiOrderItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that the clickable views can be recorded on
        // it as they are found.
        SubmitMultiOrderItem$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        // findRequiredView fails with an error naming the given field when the id is absent from
        // the source, so every view listed here must exist in the layout.
        View view = (View)finder.findRequiredView(source, R.id.iv_shop, "field \'ivShop\'");
        target.ivShop = (SimpleDraweeView)finder.castView(view, R.id.iv_shop, "field \'ivShop\'");
        view = (View)finder.findRequiredView(source, R.id.tv_shop_name, "field \'tvShopName\'");
        target.tvShopName = (TextView)finder.castView(view, R.id.tv_shop_name, "field \'tvShopName\'");
        view = (View)finder.findRequiredView(source, R.id.recycler_view, "field \'recyclerView\'");
        target.recyclerView = (RecyclerView)finder.castView(view, R.id.recycler_view, "field \'recyclerView\'");
        view = (View)finder.findRequiredView(source, R.id.tv_delivery, "field \'tvDelivery\'");
        target.tvDelivery = (TextView)finder.castView(view, R.id.tv_delivery, "field \'tvDelivery\'");
        view = (View)finder.findRequiredView(source, R.id.rl_delivery, "field \'rlDelivery\'");
        target.rlDelivery = (RelativeLayout)finder.castView(view, R.id.rl_delivery, "field \'rlDelivery\'");
        view = (View)finder.findRequiredView(source, R.id.tv_coupon, "field \'tvCoupon\'");
        target.tvCoupon = (TextView)finder.castView(view, R.id.tv_coupon, "field \'tvCoupon\'");
        view = (View)finder.findRequiredView(source, R.id.rl_coupon, "field \'rlCoupon\' and method \'onclick\'");
        target.rlCoupon = (RelativeLayout)finder.castView(view, R.id.rl_coupon, "field \'rlCoupon\'");
        // Kept on the unbinder so that unbind can detach the listener through the view itself
        // rather than through the target field.
        unbinder.rlCouponView = view;
        // Forwards the clicked view to onclick, which tells the coupon row from the invoice row by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The divider views are plain Views, so they are stored without a cast.
        target.lineCash = (View)finder.findRequiredView(source, R.id.line_cash, "field \'lineCash\'");
        view = (View)finder.findRequiredView(source, R.id.tv_invoice, "field \'tvInvoice\'");
        target.tvInvoice = (TextView)finder.castView(view, R.id.tv_invoice, "field \'tvInvoice\'");
        view = (View)finder.findRequiredView(source, R.id.rl_invoice, "field \'rlInvoice\' and method \'onclick\'");
        target.rlInvoice = (RelativeLayout)finder.castView(view, R.id.rl_invoice, "field \'rlInvoice\'");
        unbinder.rlInvoiceView = view;
        // Same forwarding as the coupon row; both rows share one handler on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.lineInvoice = (View)finder.findRequiredView(source, R.id.line_invoice, "field \'lineInvoice\'");
        view = (View)finder.findRequiredView(source, R.id.tv_buyer_message, "field \'tvBuyerMessage\'");
        target.tvBuyerMessage = (TextView)finder.castView(view, R.id.tv_buyer_message, "field \'tvBuyerMessage\'");
        view = (View)finder.findRequiredView(source, R.id.et_buyer_message, "field \'etBuyerMessage\'");
        target.etBuyerMessage = (EditText)finder.castView(view, R.id.et_buyer_message, "field \'etBuyerMessage\'");
        view = (View)finder.findRequiredView(source, R.id.rl_buyer_message, "field \'rlBuyerMessage\'");
        target.rlBuyerMessage = (RelativeLayout)finder.castView(view, R.id.rl_buyer_message, "field \'rlBuyerMessage\'");
        view = (View)finder.findRequiredView(source, R.id.total, "field \'total\'");
        target.total = (TextView)finder.castView(view, R.id.total, "field \'total\'");
        return unbinder;
    }

    /**
     * Factory for the unbinder; bind calls it first so that later steps can fill in the clickable
     * views.
     */
    protected SubmitMultiOrderItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new SubmitMultiOrderItem$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Holds the target until unbind runs, plus the two views whose listeners must be removed.
     */
    protected static class InnerUnbinder<T extends SubmitMultiOrderItem> implements Unbinder {
        private T target;
        View rlCouponView;
        View rlInvoiceView;

        protected InnerUnbinder(T target) {

            this.target = target;
        }

        public final void unbind() {
            // target is set to null after the first successful call, so any repeat call lands here
            // and throws IllegalStateException.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Listeners are cleared through the stored views because the matching target fields are
         * nulled in the same pass.
         */
        protected void unbind(T target) {
            target.ivShop = null;
            target.tvShopName = null;
            target.recyclerView = null;
            target.tvDelivery = null;
            target.rlDelivery = null;
            target.tvCoupon = null;
            rlCouponView.setOnClickListener(null);
            target.rlCoupon = null;
            target.lineCash = null;
            target.tvInvoice = null;
            rlInvoiceView.setOnClickListener(null);
            target.rlInvoice = null;
            target.lineInvoice = null;
            target.tvBuyerMessage = null;
            target.etBuyerMessage = null;
            target.rlBuyerMessage = null;
            target.total = null;
        }
    }

}
