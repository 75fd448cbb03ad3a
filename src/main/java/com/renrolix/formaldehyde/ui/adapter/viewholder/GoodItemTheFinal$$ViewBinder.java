/*
 * Wires the subject item's six views. bind looks up each required id in the source, casts the view
 * to its field type and stores it on the target. The unbinder it returns later nulls the same six
 * fields, and because unbinding clears the held target, a second unbind throws
 * IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class GoodItemTheFinal$$ViewBinder<T extends GoodItemTheFinal> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    // The recycler_view id goes into the field named mRecycleView; the quoted string names that
    // field in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycler_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.rl_subject, "field 'rlSubject'");
    target.rlSubject = finder.castView(view, R.id.rl_subject, "field 'rlSubject'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

/** Simplest unbinder, just nulls all the fields */
  protected static class InnerUnbinder<T extends GoodItemTheFinal> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // With the target gone, the null check above rejects any further unbind.
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvDesc = null;
      target.ivGo = null;
      target.mRecycleView = null;
      target.tvGoodsNum = null;
      target.rlSubject = null;
    }
  }
}
