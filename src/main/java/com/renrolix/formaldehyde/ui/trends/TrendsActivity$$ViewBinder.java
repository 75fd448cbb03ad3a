/*
 * Extends the base list binder to add the action bar field of TrendsActivity. super.bind binds the
 * inherited views and produces the unbinder. This binder then looks up action_bar and casts it
 * into mActionBar. Unbinding clears the inherited bindings first and then nulls mActionBar.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class TrendsActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the inherited bind obtaining its unbinder through createUnbinder, which
    // is overridden below to return this subclass.
    TrendsActivity$$ViewBinder.InnerUnbinder<T> unbinder = (TrendsActivity$$ViewBinder.InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    // castView fails with a descriptive error if the view found under action_bar is not an
    // ActionBar.
    target.mActionBar = (ActionBar) finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Nulled after the superclass clears its own bindings, so the target holds no view reference
      // once unbinding is complete.
      target.mActionBar = null;
    }
  }
}
