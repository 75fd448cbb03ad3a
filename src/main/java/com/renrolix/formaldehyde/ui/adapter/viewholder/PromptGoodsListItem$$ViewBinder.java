/*
 * Binds each view field of a PromptGoodsListItem to the view with the matching layout id inside a
 * given source, and returns an unbinder that later clears those same fields. bind looks up each id
 * through the ButterKnife Finder, casts the view to the field's type and stores it on the target.
 * The returned InnerUnbinder keeps the target until unbind nulls the fields and drops its own
 * reference.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class PromptGoodsListItem$$ViewBinder<T extends PromptGoodsListItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the quoted field name is the text used when the id can't be
    // found, so all seven ids must exist in the layout the source holds.
    view = finder.findRequiredView(source, R.id.ll_count_down, "field 'll_count_down'");
    target.ll_count_down = finder.castView(view, R.id.ll_count_down, "field 'll_count_down'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tv_count_down'");
    target.tv_count_down = finder.castView(view, R.id.tv_count_down, "field 'tv_count_down'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_yajin, "field 'tv_good_yajin'");
    target.tv_good_yajin = finder.castView(view, R.id.tv_item_yajin, "field 'tv_good_yajin'");
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PromptGoodsListItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so a second unbind throws and each unbinder works
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields that bind sets; a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.ll_count_down = null;
      target.tvItemTitle = null;
      target.tv_count_down = null;
      target.tvItemPrice = null;
      target.tv_good_yajin = null;
      target.ivItem = null;
      target.rl_item = null;
    }
  }
}
