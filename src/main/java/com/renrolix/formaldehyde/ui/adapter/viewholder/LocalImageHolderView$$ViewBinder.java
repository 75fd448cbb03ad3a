/*
 * Binds the single image view of a LocalImageHolderView and clears it again. bind finds the
 * required view by id, casts it to the field's image view type and stores it on target. The
 * returned InnerUnbinder later sets that field back to null. A missing id makes bind fail at once.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class LocalImageHolderView$$ViewBinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.LocalImageHolderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookup since it only needs the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    target.mConvenientBanner = finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target until unbind drops it.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.LocalImageHolderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The only field bind assigned, so it is the only one cleared.
      target.mConvenientBanner = null;
    }
  }
}
