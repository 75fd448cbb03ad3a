/*
 * Connects the scene-name dialog's views to SaveDetectSceneActivity. bind finds the input field
 * and four click targets in the source, assigns the field, and sends every click through a
 * debouncing listener into the activity's onclick. The unbinder holds the click views so unbind
 * can null the field and strip their listeners. A second unbind throws, so each binding is undone
 * once.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SaveDetectSceneActivity$$ViewBinder<T extends SaveDetectSceneActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The required lookup fails with this description if the layout has no et_input, so the
        // field is not left null.
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onclick'");
        // The view is stored for unbind, because the local view variable is overwritten by the
        // next lookup.
        unbinder.closeView = view;
        // All four listeners forward to one onclick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view1, "method 'onclick'");
        unbinder.view1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view2, "method 'onclick'");
        unbinder.view2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "method 'onclick'");
        unbinder.saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        return unbinder;
    }

    /**
     * It is protected so a subclass can provide a different unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SaveDetectSceneActivity> implements Unbinder {
        private T target;

        View closeView;

        View view1View;

        View view2View;

        View saveView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target is nulled after the first unbind, so a repeat call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * It releases the activity's input field and then clears each of the four stored
         * listeners.
         */
        protected void unbind(T target) {
            target.mEtInput = null;

            closeView.setOnClickListener(null);
            view1View.setOnClickListener(null);
            view2View.setOnClickListener(null);
            saveView.setOnClickListener(null);
        }
    }
}
