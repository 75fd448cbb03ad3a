/*
 * Connects each view field of a CouponItem to the view with the matching id in a source, and
 * returns an unbinder that later clears those same fields. bind looks up every id through the
 * Finder, casts the view to the field's type and stores it on the target. The InnerUnbinder keeps
 * the target so that unbind can null all eight fields exactly once.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class CouponItem$$ViewBinder<T extends CouponItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only if every required
        // view below is found and cast.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, and castView fails when
        // the view has the wrong type; both use the quoted field name in their error message.
        view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'tvCouponTitle'");
        target.tvCouponTitle = finder.castView(view, R.id.tv_coupon_title, "field 'tvCouponTitle'");
        view = finder.findRequiredView(source, R.id.tv_coupon_for_goods, "field 'tvCouponForGoods'");
        target.tvCouponForGoods = finder.castView(view, R.id.tv_coupon_for_goods, "field 'tvCouponForGoods'");
        view = finder.findRequiredView(source, R.id.rl_coupon_item, "field 'rl_coupon_item'");
        target.rl_coupon_item = finder.castView(view, R.id.rl_coupon_item, "field 'rl_coupon_item'");
        view = finder.findRequiredView(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
        target.tvCouponAmount = finder.castView(view, R.id.tv_coupon_amount, "field 'tvCouponAmount'");
        view = finder.findRequiredView(source, R.id.tv_coupon_range, "field 'tvCouponRange'");
        target.tvCouponRange = finder.castView(view, R.id.tv_coupon_range, "field 'tvCouponRange'");
        view = finder.findRequiredView(source, R.id.tv_coupon_for_shop, "field 'tvCouponForShop'");
        target.tvCouponForShop = finder.castView(view, R.id.tv_coupon_for_shop, "field 'tvCouponForShop'");
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
        target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
        view = finder.findRequiredView(source, R.id.tv_coupon_for_data, "field 'tvCouponForData'");
        target.tvCouponForData = finder.castView(view, R.id.tv_coupon_for_data, "field 'tvCouponForData'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return an unbinder that also clears fields of its
     * own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends CouponItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after clearing, so a second unbind call fails here instead of
            // clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same eight fields that bind assigned; keep both lists in step when a field is
         * added or removed.
         */
        protected void unbind(T target) {
            target.tvCouponTitle = null;
            target.tvCouponForGoods = null;
            target.rl_coupon_item = null;
            target.tvCouponAmount = null;
            target.tvCouponRange = null;
            target.tvCouponForShop = null;
            target.ivShop = null;
            target.tvCouponForData = null;
        }
    }
}
