/*
 * Binds WithDrawRecordActivity's action bar, list and pull-to-refresh views from the layout, on
 * top of the base refresh-list binder. bind lets the superclass run first. The superclass gets its
 * unbinder through the overridden createUnbinder, so the cast to this InnerUnbinder holds, and the
 * three fields are then looked up as required views. Unbinding follows the same order: the base
 * unbind runs first, then these three fields are set to null.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WithDrawRecordActivity$$ViewBinder<T extends WithDrawRecordActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is missing from the source, and castView converts the
    // view to the field's type; the quoted text names the field in those failure messages.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WithDrawRecordActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder <T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind( T target) {
      super.unbind(target);

      target.actionBar = null;
      target.mRecyclerView = null;
      target.mRefreshView = null;
    }
  }
}
