/*
 * Wires the order row's views into an OrderItem. bind looks up each required view by id in source
 * and casts it into the matching target field. For the cancel, buy and contact views it also
 * installs a debounced click listener that calls target.onClick. The returned InnerUnbinder holds
 * the target and those three clickable views. unbind may be called only once; it detaches the
 * listeners and nulls every bound field.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;

public class OrderItem$$ViewBinder<T extends OrderItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created first so each clickable view can be recorded on it as soon as it is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when source has no view with this id, and the description string
        // names the field in that error. castView uses the same string if the view has the wrong
        // type.
        view = finder.findRequiredView(source, R.id.store_img, "field 'mStoreImg'");
        target.mStoreImg = finder.castView(view, R.id.store_img, "field 'mStoreImg'");
        view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName'");
        target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
        view = finder.findRequiredView(source, R.id.goods_status, "field 'mGoodsStatus'");
        target.mGoodsStatus = finder.castView(view, R.id.goods_status, "field 'mGoodsStatus'");
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.order_number, "field 'mOrderNumber'");
        target.mOrderNumber = finder.castView(view, R.id.order_number, "field 'mOrderNumber'");
        view = finder.findRequiredView(source, R.id.order_price, "field 'mOrderPrice'");
        target.mOrderPrice = finder.castView(view, R.id.order_price, "field 'mOrderPrice'");
        view = finder.findRequiredView(source, R.id.order_time, "field 'mOrderTime'");
        target.mOrderTime = finder.castView(view, R.id.order_time, "field 'mOrderTime'");
        // The description names both the field and onClick because this one view serves both the
        // field and the click listener.
        view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrder' and method 'onClick'");
        target.mCancelOrder = finder.castView(view, R.id.cancel_order, "field 'mCancelOrder'");
        // Kept on the unbinder so unbind can remove the listener without going through the
        // target's field.
        unbinder.cancelOrderView = view;
        // The debouncing listener ignores further taps until the current one has been dispatched,
        // then forwards it to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons call the same onClick, which tells them apart by view id.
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
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tv_contact' and method 'onClick'");
        target.tv_contact = finder.castView(view, R.id.tv_contact, "field 'tv_contact'");
        unbinder.tvContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook so a subclass can return its own unbinder type.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends OrderItem> implements Unbinder {
        /**
         * Set to null by unbind; null marks the bindings as cleared.
         */
        private T target;

        View cancelOrderView;
        View buyOrderView;
        View tvContactView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind()  {
            // A second unbind throws instead of touching views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared before the reference is dropped, because unbind(T) needs the
            // target.
            unbind(target);
            target = null;
        }

        protected void unbind(T target)  {
            target.mStoreImg = null;
            target.mStoreName = null;
            target.mGoodsStatus = null;
            target.mRecycleView = null;
            target.mOrderNumber = null;
            target.mOrderPrice = null;
            target.mOrderTime = null;
            // Listeners are removed through the stored views, so these views stop referencing the
            // target's onClick.
            cancelOrderView.setOnClickListener(null);
            target.mCancelOrder = null;
            buyOrderView.setOnClickListener(null);
            target.mBuyOrder = null;
            tvContactView.setOnClickListener(null);
            target.tv_contact = null;
        }
    }
}
