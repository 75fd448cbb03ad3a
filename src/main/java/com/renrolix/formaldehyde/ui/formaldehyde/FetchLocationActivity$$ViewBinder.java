/*
 * Links FetchLocationActivity's view fields to the views with matching ids in the given source.
 * Clicks on the address text, the confirm button and the locate icon go to its onclick method
 * through debouncing listeners. bind fills the fields and records those three clickable views in
 * an InnerUnbinder. That unbinder later nulls the fields and detaches the listeners, and it can be
 * used only once.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class FetchLocationActivity$$ViewBinder<T extends FetchLocationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // that view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each description string names the field or method that needs the id, for the error
        // raised when a required view is absent.
        view = finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
        target.action_bar = finder.castView(view, R.id.action_bar, "field 'action_bar'");
        view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onclick'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        unbinder.tvAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'etDetailAddress'");
        target.etDetailAddress = finder.castView(view, R.id.tv_detail_address, "field 'etDetailAddress'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onclick'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        unbinder.tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The locate icon gets no field on the target, only a click listener, so the view itself
        // is kept for unbind to detach.
        view = finder.findRequiredView(source, R.id.iv_locate_the_current_location, "method 'onclick'");
        unbinder.locateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected and overridable so a subclass binder can return its own unbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FetchLocationActivity> implements Unbinder {
        private T target;

        View tvAddressView;

        View tvOkView;

        View locateView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of touching
            // the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.action_bar = null;
            target.mMapView = null;
            // Listeners are removed through the views stored at bind time, because the activity
            // fields pointing at them are being nulled.
            tvAddressView.setOnClickListener(null);
            target.tvAddress = null;
            target.etDetailAddress = null;
            tvOkView.setOnClickListener(null);
            target.tvOk = null;
            locateView.setOnClickListener(null);
        }
    }
}
