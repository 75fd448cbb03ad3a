/*
 * Binds the view with id text from the item's layout into TypeSKUItem.mText through Butter Knife's
 * Finder, and returns an unbinder that clears that field again. bind must run before the item
 * touches mText. Unbinding works once: a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class TypeSKUItem$$ViewBinder<T extends TypeSKUItem> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field description if the layout has no R.id.text, so the
    // layout and this binding must change together.
    view = (View) finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.text, "field 'mText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TypeSKUItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target drops the reference to the item and marks the bindings as cleared for
      // the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.mText = null;
    }
  }
}
