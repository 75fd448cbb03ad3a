/*
 * Butter Knife binder that fills a GoodDetailActivity.LocalImageHolderView's ivGood and good_icon
 * fields from the views with ids iv_good and good_icon in source, then returns an unbinder that
 * sets both fields back to null. findRequiredView throws if an id is missing and castView checks
 * the view's type, putting the quoted field name in the error message.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class GoodDetailActivity$LocalImageHolderView$$ViewBinder<T extends GoodDetailActivity.LocalImageHolderView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = finder.<SimpleDraweeView>castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.good_icon, "field 'good_icon'");
    target.good_icon = finder.<ImageView>castView(view, R.id.good_icon, "field 'good_icon'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodDetailActivity.LocalImageHolderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws, so each binding can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivGood = null;
      target.good_icon = null;
    }
  }
}
