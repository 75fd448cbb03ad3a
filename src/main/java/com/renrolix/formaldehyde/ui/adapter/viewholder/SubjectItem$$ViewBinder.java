/*
 * Fills the four view fields of a subject row, image, title, goods count and the clickable
 * container, by looking each id up as a required view through the Finder and casting it to the
 * field's type; the returned unbinder nulls all four fields on its first unbind and throws
 * IllegalStateException on any later call.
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

public class SubjectItem$$ViewBinder<T extends SubjectItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error the Finder raises when the id is missing
    // from the layout or the view has another type.
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.rl_subject_item, "field 'rlSubjectItem'");
    target.rlSubjectItem = finder.castView(view, R.id.rl_subject_item, "field 'rlSubjectItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubjectItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target afterwards is what makes a repeated unbind fail.
      target = null;
    }

    protected void unbind(T target) {
      target.ivItem = null;
      target.tvTitle = null;
      target.tvGoodsNum = null;
      target.rlSubjectItem = null;
    }
  }
}
