/*
 * Binds the fragment's conversation icon and pull-to-refresh layout into its fields, and routes
 * taps on the icon and on the search text to the fragment's onclick through debouncing listeners.
 * The parent binder runs first. The nested unbinder keeps the two clickable views so that
 * unbinding can detach their listeners and clear the fields after the parent's own unbind.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.ContainRecvWithLoadingBaseFragment$$ViewBinder;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GoodFragmentTheFinal$$ViewBinder<T extends GoodFragmentTheFinal> extends ContainRecvWithLoadingBaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast succeeds only if the parent's bind returns an InnerUnbinder; createUnbinder
        // below builds one.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // The description text names the field and method that need this view, for the error
        // reported when it is absent.
        view = finder.findRequiredView(source, R.id.iv_conversation, "field 'iv_conversation' and method 'onclick'");
        target.iv_conversation = (ImageView) finder.castView(view, R.id.iv_conversation, "field 'iv_conversation'");
        // Kept so unbind can remove this listener later.
        unbinder.ivConversationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The refresh layout gets no listener, so the unbinder keeps no reference to it.
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
        target.mRefreshView = (PtrClassicFrameLayout) finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
        // The search text has no field on the fragment; it is bound only for its click.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onclick'");
        unbinder.tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends GoodFragmentTheFinal> extends ContainRecvWithLoadingBaseFragment$$ViewBinder.InnerUnbinder<T> {
        View ivConversationView;
        View tvSearchView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            ivConversationView.setOnClickListener(null);
            target.iv_conversation = null;
            target.mRefreshView = null;
            tvSearchView.setOnClickListener(null);
        }
    }
}
