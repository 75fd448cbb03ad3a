/*
 * Connects SearchFormaldehydeActivity's layout to its fields and to its click handler. bind looks
 * up each view by id in source and casts it into the matching field of target. It routes clicks on
 * four views to onFinishActivity. The InnerUnbinder it returns keeps those four clickable views so
 * that unbind can later detach their listeners and null the target's fields. Unbinding works once
 * per bind.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.CircleMenuLayout;

public class SearchFormaldehydeActivity$$ViewBinder<T extends SearchFormaldehydeActivity> implements ViewBinder<T> {
    /**
     * Each findRequiredView throws an exception naming the field or method when its id is missing
     * from source, so the layout must contain all twelve ids. The description strings are used
     * only in that message.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
        target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
        view = finder.findRequiredView(source, R.id.hint_text, "field 'mHintText'");
        target.mHintText = finder.castView(view, R.id.hint_text, "field 'mHintText'");
        view = finder.findRequiredView(source, R.id.close_layout, "field 'mCloseLayout'");
        target.mCloseLayout = finder.castView(view, R.id.close_layout, "field 'mCloseLayout'");
        // tv_notconn is both a field and a click target, so the same view is also kept in the
        // unbinder for listener removal.
        view = finder.findRequiredView(source, R.id.tv_notconn, "field 'mNotconn' and method 'onFinishActivity'");
        target.mNotconn = finder.castView(view, R.id.tv_notconn, "field 'mNotconn'");
        unbinder.viewNotconn = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. All four
        // click targets call the same onFinishActivity, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinishActivity(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.id_munu, "field 'mMunu'");
        target.mMunu = finder.castView(view, R.id.id_munu, "field 'mMunu'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.blue_img, "field 'mBlueImg'");
        target.mBlueImg = finder.castView(view, R.id.blue_img, "field 'mBlueImg'");
        view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
        target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
        // back, close and refresh have no field in the activity, so the unbinder's copy is the
        // only reference used to detach their listeners.
        view = finder.findRequiredView(source, R.id.back, "method 'onFinishActivity'");
        unbinder.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinishActivity(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.close, "method 'onFinishActivity'");
        unbinder.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinishActivity(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh, "method 'onFinishActivity'");
        unbinder.viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFinishActivity(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * target also serves as the bound flag: it stays non-null until the first successful unbind.
     */
    protected static class InnerUnbinder<T extends SearchFormaldehydeActivity> implements Unbinder {
        private T target;

        View viewNotconn;
        View viewBack;
        View viewClose;
        View viewRefresh;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of clearing the fields again. target is set to null
            // only after the reset below completes.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Detaching the listeners drops the anonymous listeners, which hold the target. Nulling
         * the fields stops the activity from pointing at its views.
         */
        protected void unbind(T target) {
            target.mTitle = null;
            target.mShare = null;
            target.mHintText = null;
            target.mCloseLayout = null;
            viewNotconn.setOnClickListener(null);
            target.mNotconn = null;
            target.mMunu = null;
            target.mProgressBar = null;
            target.mBlueImg = null;
            target.mCount = null;
            viewBack.setOnClickListener(null);
            viewClose.setOnClickListener(null);
            viewRefresh.setOnClickListener(null);
        }
    }
}
