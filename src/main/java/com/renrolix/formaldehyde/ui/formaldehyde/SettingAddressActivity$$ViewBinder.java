/*
 * Binds seven views of the address-saving screen to the activity's fields by ID, and returns an
 * unbinder that clears the same seven fields. bind looks up each view as required, casts it to the
 * field's type and assigns it in declaration order. The inner unbinder holds the target only until
 * its first unbind call.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SettingAddressActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SettingAddressActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is made first by the protected factory, so a subclass can return its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The description string names the field in the error raised when the view is missing from
        // the source or has the wrong type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
        target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout'");
        target.mAddressLayout = finder.castView(view, R.id.address_layout, "field 'mAddressLayout'");
        view = finder.findRequiredView(source, R.id.et_specific_address, "field 'etSpecificAddress'");
        target.etSpecificAddress = finder.castView(view, R.id.et_specific_address, "field 'etSpecificAddress'");
        view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SettingAddressActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, because target is set to null after the first clear.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * A subclass can override this method. This version nulls exactly the fields that bind
         * assigned.
         */
        protected void unbind(T target) {
            target.mIvBack = null;
            target.mTitle = null;
            target.mRightText = null;
            target.mAddress = null;
            target.mAddressLayout = null;
            target.etSpecificAddress = null;
            target.mConfirm = null;
        }
    }
}
