/*
 * Looks up the five views that WalletDetailItem needs by their ids in the source, casts each to
 * the type of its field and assigns it to the target. It returns an unbinder that sets them back
 * to null. The field names do not follow the ids: tvType comes from the order view, tvStatus from
 * the type view and tvPrice from the number view.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class WalletDetailItem$$ViewBinder<T extends WalletDetailItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // createUnbinder is protected, so a subclass can return its own InnerUnbinder that clears
        // extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_wallet_detail_item_order, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_wallet_detail_item_order, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_wallet_detail_item_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_wallet_detail_item_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_wallet_detail_item_type, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_wallet_detail_item_type, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_wallet_detail_item_num, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_wallet_detail_item_num, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.ll_wallet_detail_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_wallet_detail_item, "field 'llItem'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WalletDetailItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // unbind is final so that this check runs before every cleanup; a second call throws
            // instead of touching a target that was already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclasses that add bindings override this method and should call it so these five
         * fields are still released.
         */
        protected void unbind(T target) {
            target.tvType = null;
            target.tvTime = null;
            target.tvStatus = null;
            target.tvPrice = null;
            target.llItem = null;
        }
    }
}
