/*
 * Binds the five views of a cart store header holder by id and returns an unbinder that clears
 * them. The checkbox, store image and store name are cast to their field types, while the two
 * spacer views are stored as plain View. The unbinder accepts exactly one unbind call.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class ShoppingCartAdapter$GroupHolder$$ViewBinder<T extends ShoppingCartAdapter.GroupHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.checkbox_view, "field 'mCheckboxView'");
        target.mCheckboxView = finder.castView(view, R.id.checkbox_view, "field 'mCheckboxView'");
        // store_img must be a SimpleDraweeView, or the cast fails during bind.
        view = finder.findRequiredView(source, R.id.store_img, "field 'mStoreImg'");
        target.mStoreImg = finder.castView(view, R.id.store_img, "field 'mStoreImg'");
        view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreName'");
        target.mStoreName = finder.castView(view, R.id.store_name, "field 'mStoreName'");
        view = finder.findRequiredView(source, R.id.frist_view, "field 'mFristView'");
        // mFristView and mTwoView need no cast because their fields are declared as View.
        target.mFristView = view;
        view = finder.findRequiredView(source, R.id.two_view, "field 'mTwoView'");
        target.mTwoView = view;
        return unbinder;
    }

    /**
     * Overridable hook for supplying a different unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ShoppingCartAdapter.GroupHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeat unbind throws, since the first call nulled target.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * All five fields are cleared, matching the lookups in bind.
         */
        protected void unbind(T target) {
            target.mCheckboxView = null;
            target.mStoreImg = null;
            target.mStoreName = null;
            target.mFristView = null;
            target.mTwoView = null;
        }
    }
}
