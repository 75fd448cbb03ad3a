/*
 * Binds SelectAddressOfGoodDetailItem's single field tvAddressContent to the view with id
 * R.id.tv_address_content inside source, through Butter Knife's Finder. It returns an
 * InnerUnbinder that nulls the field later.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SelectAddressOfGoodDetailItem$$ViewBinder<T extends SelectAddressOfGoodDetailItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with the given field description if the row has no such id; castView fails if the view
    // is not a TextView.
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'tvAddressContent'");
    target.tvAddressContent = finder.castView(view, R.id.tv_address_content, "field 'tvAddressContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectAddressOfGoodDetailItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAddressContent = null;
    }
  }
}
