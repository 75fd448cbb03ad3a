/*
 * Wires the views of a DisconnectedActivity to its fields and its backMain click to backMian, and
 * returns an unbinder that undoes this. bind looks up each required view by id in source and casts
 * it into the target's field. It also stores the backMain view in the InnerUnbinder so that the
 * click listener can be removed later. unbind nulls those fields and clears the listener. It may
 * run only once, because a second call finds target null and throws.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class DisconnectedActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.DisconnectedActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The third argument names the field or method in the error raised when source has no view
    // with that id.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.anim_img, "field 'mAnimImg'");
    target.mAnimImg = finder.castView(view, R.id.anim_img, "field 'mAnimImg'");
    view = finder.findRequiredView(source, R.id.backMain, "method 'backMian'");
    unbinder.backMainView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap does not call
    // backMian twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.backMian();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.DisconnectedActivity> implements Unbinder {
    private T target;

    View backMainView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBack = null;
      target.mTitle = null;
      target.mShare = null;
      target.mAnimImg = null;

      backMainView.setOnClickListener(null);
    }
  }
}
