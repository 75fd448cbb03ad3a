/*
 * Binds the tv_conversation_name view of a ConversationItem and clears it again. bind looks up the
 * required view in source, casts it and stores it in the target's field, then returns an
 * InnerUnbinder holding that target; unbind nulls the field and drops the target.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ConversationItem$$ViewBinder<T extends ConversationItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_conversation_name, "field 'tvConversationName'");
    target.tvConversationName = finder.castView(view, R.id.tv_conversation_name, "field 'tvConversationName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ConversationItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds the target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvConversationName = null;
    }
  }
}
