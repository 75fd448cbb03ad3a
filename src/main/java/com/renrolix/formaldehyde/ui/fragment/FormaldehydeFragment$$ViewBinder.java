/*
 * Connects a FormaldehydeFragment to its layout. bind finds the back, title and share views,
 * stores them in the fragment's fields, and attaches a debouncing click listener on ll_root that
 * calls the fragment's onClick. The returned InnerUnbinder keeps that root view so that unbind can
 * clear the fields and detach the listener; unbind must be called once, after bind.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class FormaldehydeFragment$$ViewBinder<T extends com.renrolix.formaldehyde.ui.fragment.FormaldehydeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the target member in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.ll_root, "method 'onClick'");
    // Kept so that unbind can remove this listener later.
    unbinder.llRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.fragment.FormaldehydeFragment> implements Unbinder {
    private T target;

    View llRoot;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBack = null;
      target.mTitle = null;
      target.mShare = null;
      llRoot.setOnClickListener(null);
    }
  }
}
