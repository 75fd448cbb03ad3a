/*
 * Fills MallItem's four view fields from a layout source and clears them again. bind looks up
 * iv_good, tv_good_title, tv_good_price and rl_item in that order and casts each one into its
 * field. It returns an InnerUnbinder whose single unbind call nulls the same four fields.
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

public class MallItem$$ViewBinder<T extends MallItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups but returned only after all four succeed, so a
    // failed lookup leaves the caller nothing to unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    // castView converts the view to the field's declared type, so iv_good must be a
    // SimpleDraweeView or the cast fails.
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");
    return unbinder;
  }

  /**
   * The factory is protected and overridable, so a subclass binder can supply an InnerUnbinder
   * subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MallItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first call, a repeated unbind throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Afterwards the holder keeps no reference to any of the four bound views.
     */
    protected void unbind(T target) {
      target.ivGood = null;
      target.tvGoodTitle = null;
      target.tvGoodPrice = null;
      target.rl_item = null;
    }
  }
}
