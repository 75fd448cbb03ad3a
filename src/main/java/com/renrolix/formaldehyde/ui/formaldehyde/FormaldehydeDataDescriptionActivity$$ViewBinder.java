/*
 * Connects FormaldehydeDataDescriptionActivity's action-bar TextView to its field and click
 * handler through ButterKnife, and undoes both on unbind. bind looks up the required view, stores
 * it in the field and in the returned InnerUnbinder, then attaches a debouncing listener that
 * calls onClick. unbind later uses that stored view to detach the listener.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class FormaldehydeDataDescriptionActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDataDescriptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_bar, "field 'tvActionBar' and method 'onClick'");
    target.tvActionBar = finder.castView(view, R.id.tv_action_bar, "field 'tvActionBar'");
    // Kept in the unbinder so unbind can still reach the view to remove its listener.
    unbinder.view2131624265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDataDescriptionActivity> implements Unbinder {
    private T target;

    View view2131624265;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first one sets target to null only after
      // clearing the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131624265.setOnClickListener(null);
      target.tvActionBar = null;
    }
  }
}
