/*
 * Binds the ivGood image view of one UserHeadDialog.LocalImageHolderView page to the view with id
 * item_userhead_sdv for ButterKnife, and clears the field on unbind. bind finds the required view,
 * casts it to SimpleDraweeView and assigns it, returning an unbinder that holds the page holder
 * until unbind.
 */
package com.renrolix.formaldehyde.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class UserHeadDialog$LocalImageHolderView$$ViewBinder<T extends UserHeadDialog.LocalImageHolderView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_userhead_sdv, "field 'ivGood'");
    target.ivGood = (SimpleDraweeView) finder.castView(view, R.id.item_userhead_sdv, "field 'ivGood'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserHeadDialog.LocalImageHolderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the field is cleared, so unbinding twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivGood = null;
    }
  }
}
