/*
 * Fills the six view fields of a RecommendItem from a source view by resource id and returns an
 * unbinder that clears them again. bind looks up each required view and casts it into the matching
 * target field, in layout order. The returned InnerUnbinder may be used once; a second unbind call
 * throws.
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

public class RecommendItem$$ViewBinder<T extends RecommendItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds this same target, so it later clears
    // exactly the fields set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView raises an error naming the quoted field if the id is absent,
    // so every one of these views must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    // castView converts to the field's declared type, here SimpleDraweeView, and fails if the
    // layout's view has another type.
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    view = finder.findRequiredView(source, R.id.tv_item_yajin, "field 'tvItemYajin'");
    target.tvItemYajin = finder.castView(view, R.id.tv_item_yajin, "field 'tvItemYajin'");
    view = finder.findRequiredView(source, R.id.tv_item_desc, "field 'tvItemDesc'");
    target.tvItemDesc = finder.castView(view, R.id.tv_item_desc, "field 'tvItemDesc'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RecommendItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any repeat call hit the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.ivItem = null;
      target.tvItemTitle = null;
      target.tvItemPrice = null;
      target.rlItem = null;
      target.tvItemYajin = null;
      target.tvItemDesc = null;
    }
  }
}
