/*
 * Binds the activity's action bar view to its mActionBar field after the parent binder has bound
 * the inherited list views, and clears that field again on unbind. The cast to InnerUnbinder in
 * bind holds because createUnbinder is overridden to return this subclass.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class WalletDetailListActivity$$ViewBinder<T extends WalletDetailListActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView makes binding fail if the layout has no action_bar view; the string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletDetailListActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // Clears the reference so the activity no longer holds the view after unbinding.
      target.mActionBar = null;
    }
  }
}
