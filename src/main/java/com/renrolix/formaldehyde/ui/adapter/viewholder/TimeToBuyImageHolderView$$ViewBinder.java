/*
 * Looks up each view of the time-limited item layout by resource id and stores it in the matching
 * field of a TimeToBuyImageHolderView, then returns an unbinder that later clears those same
 * fields. The two classes share only the target reference. bind must run against an inflated view
 * tree before the holder touches its fields, and unbind may run only once.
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

public class TimeToBuyImageHolderView$$ViewBinder<T extends TimeToBuyImageHolderView> implements ViewBinder<T> {
  /**
   * Each field takes two steps: a required lookup, which makes Butter Knife throw if the id is
   * absent, and then a cast to the field's type. The quoted field name is used only in the error
   * text.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it holds the same target whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'");
    target.tvCountDown = finder.castView(view, R.id.tv_count_down, "field 'tvCountDown'");
    view = finder.findRequiredView(source, R.id.count_down, "field 'countDown'");
    target.countDown = finder.castView(view, R.id.count_down, "field 'countDown'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_deducted_rate, "field 'tvDeductedRate'");
    target.tvDeductedRate = finder.castView(view, R.id.tv_deducted_rate, "field 'tvDeductedRate'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_yajin, "field 'tv_yajin'");
    target.tv_yajin = finder.castView(view, R.id.tv_yajin, "field 'tv_yajin'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TimeToBuyImageHolderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes a second unbind throw instead of silently running
     * again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field assigned in bind, so the holder no longer keeps references to the views.
     */
    protected void unbind(T target) {
      target.tvCountDown = null;
      target.countDown = null;
      target.tvItemTitle = null;
      target.ivItem = null;
      target.tvDeductedRate = null;
      target.tvPrice = null;
      target.tv_yajin = null;
      target.rlItem = null;
    }
  }
}
