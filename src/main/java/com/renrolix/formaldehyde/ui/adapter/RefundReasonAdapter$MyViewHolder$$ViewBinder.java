/*
 * Fills the four view fields of a refund-reason row holder from a root view and returns an
 * unbinder that later nulls them. bind looks up each id with findRequiredView, casts the view to
 * the field's declared type and stores it in the holder. The returned InnerUnbinder keeps the
 * holder until unbind is called once.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RefundReasonAdapter$MyViewHolder$$ViewBinder<T extends RefundReasonAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first and returned unchanged; the fields are written directly into target, not
        // into the unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails during bind, naming the quoted field, if the layout lacks this
        // id.
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
        target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
        view = finder.findRequiredView(source, R.id.iv_selected, "field 'iv_selected'");
        target.iv_selected = finder.castView(view, R.id.iv_selected, "field 'iv_selected'");
        view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
        target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        // line is declared as a plain View, so no cast step is needed.
        target.line = view;
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RefundReasonAdapter.MyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws rather than doing nothing, because the first call nulled
            // target.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.tv_reason = null;
            target.iv_selected = null;
            target.rl_item = null;
            target.line = null;
        }
    }
}
