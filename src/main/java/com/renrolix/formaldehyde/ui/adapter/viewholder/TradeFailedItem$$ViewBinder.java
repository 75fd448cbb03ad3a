/*
 * Binds the five views of a failed-trade row by resource id into a TradeFailedItem's fields and
 * returns an unbinder that clears them. Each lookup is required, so a layout missing one of these
 * ids makes Butter Knife throw during bind. The unbinder holds the target until its single allowed
 * unbind call.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class TradeFailedItem$$ViewBinder<T extends TradeFailedItem> implements ViewBinder<T> {
  /**
   * For each field, a required lookup is followed by a cast to the field's declared type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_commodity, "field 'ivCommodity'");
    target.ivCommodity = finder.castView(view, R.id.iv_commodity, "field 'ivCommodity'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_reason, "field 'tvItemReason'");
    target.tvItemReason = finder.castView(view, R.id.tv_item_reason, "field 'tvItemReason'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_sku, "field 'tvItemSku'");
    target.tvItemSku = finder.castView(view, R.id.tv_item_sku, "field 'tvItemSku'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TradeFailedItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * After the first call target is null, so calling again throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the references to every view bound above.
     */
    protected void unbind(T target) {
      target.ivCommodity = null;
      target.tvItemTitle = null;
      target.tvItemReason = null;
      target.tvItemPrice = null;
      target.tvItemSku = null;
    }
  }
}
