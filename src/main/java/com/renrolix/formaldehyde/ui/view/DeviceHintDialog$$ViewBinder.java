/*
 * ButterKnife binder for DeviceHintDialog. bind looks up each required view in the source by id,
 * casts it to its field's type and stores it on the target, then returns an unbinder that later
 * nulls those same fields. Both lists must stay in step with the dialog's @BindView fields.
 */
package com.renrolix.formaldehyde.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class DeviceHintDialog$$ViewBinder<T extends DeviceHintDialog>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error raised when the view is missing or
        // is of the wrong type.
        view = (View) finder.findRequiredView(source, R.id.context, "field 'mContext'");
        target.mContext = (TextView) finder.castView(view, R.id.context, "field 'mContext'");
        view = (View) finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = (TextView) finder.castView(view, R.id.confirm, "field 'mConfirm'");
        view = (View) finder.findRequiredView(source, R.id.left_btn, "field 'mLeftBtn'");
        target.mLeftBtn = (TextView) finder.castView(view, R.id.left_btn, "field 'mLeftBtn'");
        view = (View) finder.findRequiredView(source, R.id.right_btn, "field 'mRightBtn'");
        target.mRightBtn = (TextView) finder.castView(view, R.id.right_btn, "field 'mRightBtn'");
        view = (View) finder.findRequiredView(source, R.id.two_btn, "field 'mTwoBtn'");
        target.mTwoBtn = (LinearLayout) finder.castView(view, R.id.two_btn, "field 'mTwoBtn'");
        view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = (ImageView) finder.castView(view,R.id.iv_close,"field 'ivClose'");
        view = (View) finder.findRequiredView(source,R.id.tv_hint,"field 'tv_hint'");
        target.tv_hint = (TextView) finder.castView(view,R.id.tv_hint,"field 'tv_hint'");
        return unbinder;
    }

    /**
     * An overridable hook, so a subclass binder can supply an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends DeviceHintDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Drops every reference set in bind, letting the views be collected while the dialog
         * object lives on.
         */
        protected void unbind(T target) {
            target.mContext = null;
            target.mConfirm = null;
            target.mLeftBtn = null;
            target.mRightBtn = null;
            target.mTwoBtn = null;
            target.mProgressBar = null;
            target.ivClose = null;
            target.tv_hint = null;
        }
    }
}
