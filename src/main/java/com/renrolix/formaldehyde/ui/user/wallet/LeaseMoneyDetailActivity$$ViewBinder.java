/*
 * Binds and clears the lease-money detail screen's action bar and state layout on top of the
 * bindings its list base class already makes. bind lets the parent bind first and reuses the
 * unbinder it returns, and unbind clears the parent's fields before this class's two.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class LeaseMoneyDetailActivity$$ViewBinder<T extends LeaseMoneyDetailActivity> extends RefreshListActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because the parent's bind gets its unbinder through createUnbinder, which
    // this class overrides below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.state_ll, "field 'stateLl'");
    target.stateLl = finder.castView(view, R.id.state_ll, "field 'stateLl'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LeaseMoneyDetailActivity> extends RefreshListActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.actionBar = null;
      target.stateLl = null;
    }
  }
}
