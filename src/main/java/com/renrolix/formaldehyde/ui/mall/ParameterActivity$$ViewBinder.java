/*
 * Binds ParameterActivity's views: it fills mRecycleView from R.id.recycle_view and routes clicks
 * on finish_tv and tv_ok to target.onclick through debouncing listeners. The returned
 * InnerUnbinder keeps both clickable views, so unbind can null the field and detach the two
 * listeners. Unbinding works once and throws if called again.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ParameterActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.ParameterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.finish_tv, "method 'onclick'");
    // Kept so unbind can remove this listener later.
    unbinder.finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onclick'");
    unbinder.tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory; bind always obtains its unbinder here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.ParameterActivity> implements Unbinder {
    private T target;

    View finishTvView;

    View tvOkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of touching the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecycleView = null;

      finishTvView.setOnClickListener(null);
      tvOkView.setOnClickListener(null);
    }
  }
}
