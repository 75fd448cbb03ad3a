/*
 * Looks up the six TextViews that WithDrawRecordItem needs by their ids in the source. It casts
 * each one to TextView and assigns it to the field of the same name. The returned unbinder keeps
 * the target until its first unbind call. That call nulls all six fields and clears the target, so
 * a repeated call throws.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class WithDrawRecordItem$$ViewBinder<T extends WithDrawRecordItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, and it is returned only after all six
        // assignments succeed.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
        target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
        target.mTvWeek = finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
        view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'mTvBankAccount'");
        target.mTvBankAccount = finder.castView(view, R.id.tv_bank_account, "field 'mTvBankAccount'");
        view = finder.findRequiredView(source, R.id.tv_money_amount, "field 'mTvMoneyAmount'");
        target.mTvMoneyAmount = finder.castView(view, R.id.tv_money_amount, "field 'mTvMoneyAmount'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply its own InnerUnbinder that releases extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WithDrawRecordItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against a double unbind: target is nulled right after cleanup, so a second
            // call throws this exception.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clearing these references releases the views from the item. A subclass overriding this
         * should call it so these six stay covered.
         */
        protected void unbind(T target) {
            target.mTvDate = null;
            target.mTvBankName = null;
            target.mTvState = null;
            target.mTvWeek = null;
            target.mTvBankAccount = null;
            target.mTvMoneyAmount = null;
        }
    }
}
