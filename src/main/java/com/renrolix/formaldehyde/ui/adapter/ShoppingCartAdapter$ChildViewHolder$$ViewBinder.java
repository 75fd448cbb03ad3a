/*
 * Wires the twelve view fields of a cart product row holder to the views with matching ids in an
 * inflated row, and returns an unbinder that clears them. Each lookup uses findRequiredView, so a
 * layout that lacks any id fails during bind rather than later with a null field. castView then
 * converts the found view to the field's declared type, such as SimpleDraweeView for the product
 * image or LinearLayout for the count and row containers. The unbinder holds the same holder and
 * nulls all twelve fields on its single allowed unbind call.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class ShoppingCartAdapter$ChildViewHolder$$ViewBinder<T extends ShoppingCartAdapter.ChildViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted text labels the field in the error raised when the id is absent.
        view = finder.findRequiredView(source, R.id.checkbox_view, "field 'mCheckboxView'");
        // castView fails if the view found for the id is not compatible with the field's type, for
        // example a non-ImageView under checkbox_view.
        target.mCheckboxView = finder.castView(view, R.id.checkbox_view, "field 'mCheckboxView'");
        view = finder.findRequiredView(source, R.id.goods_icon, "field 'mGoodsIcon'");
        target.mGoodsIcon = finder.castView(view, R.id.goods_icon, "field 'mGoodsIcon'");
        view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = finder.findRequiredView(source, R.id.goods_sku, "field 'mGoodsSku'");
        target.mGoodsSku = finder.castView(view, R.id.goods_sku, "field 'mGoodsSku'");
        view = finder.findRequiredView(source, R.id.reduce, "field 'mReduce'");
        target.mReduce = finder.castView(view, R.id.reduce, "field 'mReduce'");
        view = finder.findRequiredView(source, R.id.num, "field 'mNum'");
        target.mNum = finder.castView(view, R.id.num, "field 'mNum'");
        view = finder.findRequiredView(source, R.id.add, "field 'mAdd'");
        target.mAdd = finder.castView(view, R.id.add, "field 'mAdd'");
        view = finder.findRequiredView(source, R.id.num_layout, "field 'mNumLayout'");
        target.mNumLayout = finder.castView(view, R.id.num_layout, "field 'mNumLayout'");
        view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
        target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
        view = finder.findRequiredView(source, R.id.goods_number, "field 'mGoodsNumber'");
        target.mGoodsNumber = finder.castView(view, R.id.goods_number, "field 'mGoodsNumber'");
        // The field is mDeleteBtn although its id is delete; the description text follows the
        // field name.
        view = finder.findRequiredView(source, R.id.delete, "field 'mDeleteBtn'");
        target.mDeleteBtn = finder.castView(view, R.id.delete, "field 'mDeleteBtn'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'mItemLayout'");
        target.mItemLayout = finder.castView(view, R.id.item_layout, "field 'mItemLayout'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply an unbinder that also clears extra fields; bind returns
     * whatever this method gives.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ShoppingCartAdapter.ChildViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against clearing twice, because target is set to null right after the first
            // clear.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        /**
         * Nulls every field bound above, so the holder no longer references the row's views.
         */
        protected void unbind(T target) {
            target.mCheckboxView = null;
            target.mGoodsIcon = null;
            target.mGoodsName = null;
            target.mGoodsSku = null;
            target.mReduce = null;
            target.mNum = null;
            target.mAdd = null;
            target.mNumLayout = null;
            target.mGoodsPrice = null;
            target.mGoodsNumber = null;
            target.mDeleteBtn = null;
            target.mItemLayout = null;
        }
    }
}
