/*
 * Binds the required player view to the activity's playerview field and clears it again on unbind.
 * The unbinder holds the target only until unbind, which clears the bindings and then drops the
 * reference. A second call to unbind therefore throws IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.playerview, "field 'playerview'");
    target.playerview = finder.castView(view, R.id.playerview, "field 'playerview'");
    return unbinder;
  }

  /**
   * A factory so that a subclass binder can supply its own extended unbinder while bind keeps the
   * same steps.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PlayerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A hook for subclasses that need to clear more fields. It runs at most once per unbinder,
     * through the final unbind method.
     */
    protected void unbind(T target) {
      target.playerview = null;
    }
  }
}
