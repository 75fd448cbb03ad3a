/*
 * Connects a MallListItem to its row layout: bind looks up six views by resource id in source,
 * casts each one to its field's type and stores it on the target. It then returns an InnerUnbinder
 * that holds the same target. Calling unbind on that result sets the same six fields back to null,
 * so it belongs after bind and may be called only once.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class MallListItem$$ViewBinder<T extends MallListItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all six views are
    // found. A missing view makes findRequiredView fail, and bind then returns nothing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_good_yajin, "field 'tv_good_yajin'");
    target.tv_good_yajin = finder.castView(view, R.id.tv_good_yajin, "field 'tv_good_yajin'");
    view = finder.findRequiredView(source, R.id.ll_good, "field 'llGood'");
    target.llGood = finder.castView(view, R.id.ll_good, "field 'llGood'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MallListItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already cleared and throws, so each returned Unbinder works
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivGood = null;
      target.tvGoodTitle = null;
      target.tvGoodPrice = null;
      target.tvBuy = null;
      target.tv_good_yajin = null;
      target.llGood = null;
    }
  }
}
