/*
 * Binds the fragment's recycler list and its pull-to-refresh container to their fields by view ID,
 * and returns an unbinder that nulls those fields again. bind looks up each required view in the
 * source, casts it and assigns it to the target field. The inner unbinder keeps the target only
 * until unbind clears both fields.
 */
package com.renrolix.formaldehyde.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ContainRecvBaseFragment$$ViewBinder<T extends com.renrolix.formaldehyde.ui.base.ContainRecvBaseFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // createUnbinder is protected, so a subclass can supply its own unbinder type before any
        // lookup runs.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.base.ContainRecvBaseFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because the target reference is dropped after the first
            // one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.refreshView = null;
        }
    }
}
