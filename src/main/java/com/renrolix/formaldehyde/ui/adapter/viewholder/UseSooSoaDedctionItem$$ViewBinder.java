/*
 * Binds the fourteen annotated view fields of a UseSooSoaDedctionItem to views found by id in a
 * source, and returns an unbinder that later clears them. bind looks up each required view through
 * the Finder, casts it to the field's type where the field is not a plain View, and stores it on
 * the target. The returned unbinder nulls the same fields once, so bind must run before unbind,
 * and a second unbind throws.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class UseSooSoaDedctionItem$$ViewBinder<T extends UseSooSoaDedctionItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView requires the id to exist in source, so a layout without it makes bind fail
    // instead of leaving the field null; the quoted field name only labels that failure.
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_every_good_dedction_rate, "field 'tvEveryGoodDedctionRate'");
    target.tvEveryGoodDedctionRate = finder.castView(view, R.id.tv_every_good_dedction_rate, "field 'tvEveryGoodDedctionRate'");
    // line and line1 are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_purchase_num, "field 'tvPurchaseNum'");
    target.tvPurchaseNum = finder.castView(view, R.id.tv_purchase_num, "field 'tvPurchaseNum'");
    view = finder.findRequiredView(source, R.id.tv_every_good_dedction_price, "field 'tvEveryGoodDedctionPrice'");
    target.tvEveryGoodDedctionPrice = finder.castView(view, R.id.tv_every_good_dedction_price, "field 'tvEveryGoodDedctionPrice'");
    view = finder.findRequiredView(source, R.id.iv_reduce, "field 'ivReduce'");
    target.ivReduce = finder.castView(view, R.id.iv_reduce, "field 'ivReduce'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.tv_practical_dedction, "field 'tvPracticalDedction'");
    target.tvPracticalDedction = finder.castView(view, R.id.tv_practical_dedction, "field 'tvPracticalDedction'");
    view = finder.findRequiredView(source, R.id.rl_good_info, "field 'rlGoodInfo'");
    target.rlGoodInfo = finder.castView(view, R.id.rl_good_info, "field 'rlGoodInfo'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target until unbind; a null target marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends UseSooSoaDedctionItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, so the overridable unbind(T) still receives
      // the object.
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the item no longer refers to the old views.
     */
    protected void unbind(T target) {
      target.ivGood = null;
      target.tvGoodTitle = null;
      target.tvEveryGoodDedctionRate = null;
      target.line = null;
      target.tvPurchaseNum = null;
      target.tvEveryGoodDedctionPrice = null;
      target.ivReduce = null;
      target.tvNum = null;
      target.ivAdd = null;
      target.rlNum = null;
      target.ll = null;
      target.line1 = null;
      target.tvPracticalDedction = null;
      target.rlGoodInfo = null;
    }
  }
}
