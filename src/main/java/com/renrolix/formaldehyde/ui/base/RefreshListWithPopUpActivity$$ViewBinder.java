/*
 * Binds the three view fields of a RefreshListWithPopUpActivity to the views with matching ids in
 * the given source. It returns an unbinder that later sets those same fields to null. bind looks
 * up each view, casts it to the field's type and stores it on the target, and the returned
 * InnerUnbinder holds that target until unbind is called.
 */
package com.renrolix.formaldehyde.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefreshListWithPopUpActivity$$ViewBinder<T extends RefreshListWithPopUpActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent instead of returning
    // null; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends RefreshListWithPopUpActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind throws rather than
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loadingFv = null;
      target.mRecyclerView = null;
      target.mRefreshView = null;
    }
  }
}
