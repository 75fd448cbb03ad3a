/*
 * Fills the six view fields of an OrderGoodsItem and later clears them. bind looks up each view by
 * resource id in the source, casts it to the field's type and stores it on the target. It returns
 * an unbinder that holds the target. Calling that unbinder's unbind nulls the same six fields and
 * drops the target, so a second unbind call throws.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class OrderGoodsItem$$ViewBinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.OrderGoodsItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable factory before any lookup, so a subclass can
    // return one that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if no view with this id exists in the source; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.goods_img, "field 'mGoodsImg'");
    // castView converts the found view to the field's declared type.
    target.mGoodsImg = finder.castView(view, R.id.goods_img, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
    target.mGoodsName = finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.goods_color, "field 'mGoodsColor'");
    target.mGoodsColor = finder.castView(view, R.id.goods_color, "field 'mGoodsColor'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = finder.castView(view, R.id.goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_number, "field 'mGoodsNumber'");
    target.mGoodsNumber = finder.castView(view, R.id.goods_number, "field 'mGoodsNumber'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.OrderGoodsItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once only, because the target reference is cleared below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields that bind sets, so a field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.mGoodsImg = null;
      target.mGoodsName = null;
      target.mGoodsColor = null;
      target.mGoodsPrice = null;
      target.mGoodsNumber = null;
      target.rlRoot = null;
    }
  }
}
