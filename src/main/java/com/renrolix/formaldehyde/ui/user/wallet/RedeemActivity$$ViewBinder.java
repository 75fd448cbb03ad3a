/*
 * Extends the refresh-list binder for the redeem screen, adding the action bar and the state
 * layout to the views the parent binds. The parent binds first. On unbind, the parent clears its
 * fields before these two are cleared.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class RedeemActivity$$ViewBinder<T extends RedeemActivity> extends RefreshListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only when the parent's bind gets its unbinder from createUnbinder, which this
    // class overrides.
    InnerUnbinder<T> viewBinding = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.state_ll, "field 'stateLl'");
    target.stateLl = finder.castView(view, R.id.state_ll, "field 'stateLl'");
    return viewBinding;
  }

  /**
   * Returning this subclass lets the unbind below clear the two extra fields.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RedeemActivity> extends RefreshListActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.actionBar = null;
      target.stateLl = null;
    }
  }
}
