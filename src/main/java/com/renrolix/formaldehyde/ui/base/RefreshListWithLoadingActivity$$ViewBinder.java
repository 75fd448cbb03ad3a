/*
 * Fills the loadingFv, mRecyclerView and mRefreshView fields of a RefreshListWithLoadingActivity
 * from views in a layout source, looking each up by id and casting it to the field's type. It
 * returns an InnerUnbinder that holds the target and, on its one allowed unbind call, sets those
 * three fields back to null.
 */
package com.renrolix.formaldehyde.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class RefreshListWithLoadingActivity$$ViewBinder<T extends RefreshListWithLoadingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can supply an InnerUnbinder subclass that clears more fields.
   */
  protected RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder(target);
  }

  public static class InnerUnbinder<T extends RefreshListWithLoadingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once target is null a repeat call throws, so bindings are cleared once per unbinder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind set.
     */
    protected void unbind(T target) {
      target.loadingFv = null;
      target.mRecyclerView = null;
      target.mRefreshView = null;
    }
  }
}
