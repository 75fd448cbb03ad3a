/*
 * Binds the guide screen's pager and skip text view to GuideActivity's fields and returns an
 * Unbinder that clears them. No click listeners are attached here, so the unbinder holds only the
 * target, and unbind just nulls the two fields. A second unbind call throws IllegalStateException
 * because the first one clears target.
 */
package com.renrolix.formaldehyde.ui.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the layout lacks the view, so both ids must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.guide_vp, "field 'guideVp'");
    target.guideVp = finder.castView(view, R.id.guide_vp, "field 'guideVp'");
    view = finder.findRequiredView(source, R.id.jump_btn, "field 'jumpBtn'");
    target.jumpBtn = finder.castView(view, R.id.jump_btn, "field 'jumpBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.guideVp = null;
      target.jumpBtn = null;
    }
  }
}
