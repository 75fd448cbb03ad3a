/*
 * Binds the records screen's action bar on top of whatever views the parent binder binds, and
 * clears it again on unbind. bind calls the parent first and casts its result to this class's
 * InnerUnbinder, which createUnbinder below supplies.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class HistoricalRecordsActivity$$ViewBinder<T extends HistoricalRecordsActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast succeeds only because the parent's bind returns the unbinder made by this class's
    // createUnbinder override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = (ActionBar) finder.castView(view, R.id.action_bar, "field 'actionBar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoricalRecordsActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, and then the one field this subclass added.
      super.unbind(target);

      target.actionBar = null;
    }
  }
}
