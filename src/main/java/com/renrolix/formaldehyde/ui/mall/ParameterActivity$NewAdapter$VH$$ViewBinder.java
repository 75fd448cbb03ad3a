/*
 * Binds the two TextViews of a ParameterActivity.NewAdapter.VH row, item_title and item_content,
 * into the holder's fields. It returns an unbinder that later nulls both fields. No click
 * listeners are attached, so the unbinder holds only the target.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ParameterActivity$NewAdapter$VH$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.ParameterActivity.NewAdapter.VH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id must be present in the row layout; the quoted text names the field that needs it.
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_content, "field 'itemContent'");
    target.itemContent = finder.castView(view, R.id.item_content, "field 'itemContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.ParameterActivity.NewAdapter.VH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: afterwards target is null, and a repeat call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemTitle = null;
      target.itemContent = null;
    }
  }
}
