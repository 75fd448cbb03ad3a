/*
 * Binds the seven view fields of a DataAggregationItem to views found by id, and returns an
 * unbinder that clears them. The fields typed as plain View (mBar, view, view1, icDot) take the
 * found view directly. The TextView and RelativeLayout fields go through castView, which checks
 * the type. InnerUnbinder allows exactly one unbind.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class DataAggregationItem$$ViewBinder<T extends DataAggregationItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.bar, "field 'mBar'");
        // mBar is a plain View, so only its presence is checked and no cast is needed.
        target.mBar = view;
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
        target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
        view = finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.view1 = view;
        view = finder.findRequiredView(source, R.id.ic_dot, "field 'icDot'");
        target.icDot = view;
        return unbinder;
    }

    /**
     * Protected factory that a subclass binder can override to clear extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends DataAggregationItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target was nulled by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls all seven fields set in bind.
         */
        protected void unbind(T target) {
            target.mDate = null;
            target.mBar = null;
            target.mText = null;
            target.mRoot = null;
            target.view = null;
            target.view1 = null;
            target.icDot = null;
        }
    }
}
