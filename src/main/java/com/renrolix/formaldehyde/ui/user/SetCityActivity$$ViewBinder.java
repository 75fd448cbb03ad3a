/*
 * Binds the set-city screen's back arrow, title text and city list from the given source into the
 * activity's fields, and routes back-arrow clicks to the activity's onclick. Each lookup is
 * required, so all three views must already exist in source when bind runs. The returned unbinder
 * keeps the back arrow's view so that unbind can detach its listener and then null the three
 * fields. A second unbind call throws.
 */
package com.renrolix.formaldehyde.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SetCityActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.SetCityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, so an error about a missing view
    // points at both.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onclick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept here because unbind nulls target.ivBack and still needs the view to remove
    // its listener.
    unbinder.ivBackView = view;
    // The debouncing listener drops a tap that follows another one too closely, so a double tap
    // calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.city_rv, "field 'cityRv'");
    target.cityRv = finder.castView(view, R.id.city_rv, "field 'cityRv'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so that a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.user.SetCityActivity> implements Unbinder {
    private T target;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled below after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.tvTitle = null;
      target.cityRv = null;
    }
  }
}
