/*
 * Binds four views of the waiting screen onto the activity's fields. It wires the back view to
 * call onBack through a debouncing click listener, which ignores rapid repeat taps. The back view
 * is kept on the unbinder rather than on the activity, so unbinding can detach its listener as
 * well as null the four fields.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class WaitActivity$$ViewBinder<T extends WaitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = (ImageView) finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.ic_search, "field 'mIcon'");
    target.mIcon = (SimpleDraweeView) finder.castView(view, R.id.ic_search, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    // Kept here because unbind must later clear this listener, and the activity has no field for
    // it.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WaitActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes the unbinder single-use; calling unbind again throws.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mShare = null;
      target.mTime = null;
      target.mIcon = null;

      // Removing the listener drops the click callback's reference from the view back to the
      // activity.
      backView.setOnClickListener(null);
    }
  }
}
