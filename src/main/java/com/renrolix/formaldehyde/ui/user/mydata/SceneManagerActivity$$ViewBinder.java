/*
 * Connects the scene manager screen's back and add views to its onclick handler, after the parent
 * binder has bound the refreshable list. bind first delegates to the parent and receives the
 * unbinder that createUnbinder supplies. It then finds each required view, records it on that
 * unbinder and attaches a debouncing click listener. unbind later lets the parent release its
 * bindings and then removes both listeners, so that neither still holds the activity.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class SceneManagerActivity$$ViewBinder<T extends SceneManagerActivity>
        extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast only holds because the createUnbinder override below makes the parent build
        // this subclass's InnerUnbinder.
        SceneManagerActivity$$ViewBinder.InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout lacks this id, using the description string in its
        // message.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onclick'");
        unbinder.ivBackView=view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back or add
        // calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_add, "method 'onclick'");
        unbinder.ivAddView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        return unbinder;
    }

    @Override
    protected SceneManagerActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new SceneManagerActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Keeps the two clickable views so unbind can detach their listeners.
     */
    protected static class InnerUnbinder<T extends SceneManagerActivity>
            extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {

        View ivBackView;
        View ivAddView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            // Each listener is an anonymous class that captures target, so clearing them drops
            // those references to the activity.
            ivBackView.setOnClickListener(null);
            ivAddView.setOnClickListener(null);
        }
    }
}
