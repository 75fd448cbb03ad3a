/*
 * Binds the six view fields of a CouponsForGoodsListItem to the views found by id in a source, and
 * returns an unbinder that nulls them again. Each lookup goes through the Finder, which fails on a
 * missing id or a wrong view type and names the quoted field. InnerUnbinder holds the target until
 * its single unbind call.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class CouponsForGoodsListItem$$ViewBinder<T extends CouponsForGoodsListItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // ivGood is cast to SimpleDraweeView, so the view with id iv_good in the layout must be of
        // that type or castView fails.
        view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
        target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
        view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
        target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
        view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
        target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
        target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood'");
        target.llGood = finder.castView(view, R.id.ll_good, "field 'llGood'");
        view = finder.findRequiredView(source, R.id.tv_good_yajin, "field 'tv_good_yajin'");
        target.tv_good_yajin = finder.castView(view, R.id.tv_good_yajin, "field 'tv_good_yajin'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can supply an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends CouponsForGoodsListItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled below, calling unbind a second time throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears exactly the six fields set in bind; keep the two lists matched.
         */
        protected void unbind(T target) {
            target.ivGood = null;
            target.tvGoodTitle = null;
            target.tvGoodPrice = null;
            target.tvBuy = null;
            target.llGood = null;
            target.tv_good_yajin = null;
        }
    }
}
