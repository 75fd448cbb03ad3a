/*
 * Binds the four views of one city list row (name text, check image, row layout and divider) from
 * source into a row holder. The returned unbinder nulls those same four fields. Every lookup is
 * required, so the row layout must contain all four ids. Calling unbind twice throws.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SetCityActivity$NewAdapter$VH$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.SetCityActivity.NewAdapter.VH> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.check_iv, "field 'checkIv'");
    target.checkIv = finder.castView(view, R.id.check_iv, "field 'checkIv'");
    view = finder.findRequiredView(source, R.id.city_item_rl, "field 'cityItemRl'");
    target.cityItemRl = finder.castView(view, R.id.city_item_rl, "field 'cityItemRl'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'line'");
    // No cast step is needed here because the line field is declared as a plain View.
    target.line = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.user.SetCityActivity.NewAdapter.VH> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call fails here and does not clear the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four row fields in the same order they were bound, and attaches no listeners.
     */
    protected void unbind(T target) {
      target.cityTv = null;
      target.checkIv = null;
      target.cityItemRl = null;
      target.line = null;
    }
  }
}
