/*
 * Finds each view that GoodSearchItem marks with @BindView inside the given source, casts it to
 * the field's type and stores it on the target. It then returns an unbinder that later sets those
 * same six fields back to null. bind must run before the item reads its views. The returned
 * unbinder can be used once.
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

public class GoodSearchItem$$ViewBinder<T extends GoodSearchItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first, so it holds the same target that every field below is written
    // to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string goes into the error that is raised when the id is missing from the
    // source or the view has the wrong type. A layout that lacks any of these ids therefore fails
    // here, not later when the field is used.
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_deducted_rate, "field 'tvDeductedRate'");
    target.tvDeductedRate = finder.castView(view, R.id.tv_deducted_rate, "field 'tvDeductedRate'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_yajin, "field 'tvItemYajin'");
    target.tvItemYajin = finder.castView(view, R.id.tv_item_yajin, "field 'tvItemYajin'");
    view = finder.findRequiredView(source, R.id.rl_search_result_item, "field 'rlSearchResultItem'");
    target.rlSearchResultItem = finder.castView(view, R.id.rl_search_result_item, "field 'rlSearchResultItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GoodSearchItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first call makes unbind single-use: a repeated call
      // throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivItem = null;
      target.tvDeductedRate = null;
      target.tvItemTitle = null;
      target.tvItemPrice = null;
      target.tvItemYajin = null;
      target.rlSearchResultItem = null;
    }
  }
}
