/*
 * Extends the parent list screen's view binding so it also finds the action bar view and assigns
 * it to the activity's actionBar field. It also extends the parent unbinder so that field is
 * cleared again on unbind.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class CouponsForGoodsListActivity$$ViewBinder<T extends CouponsForGoodsListActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // super.bind binds the parent's views first. The cast holds only if it returns an
    // InnerUnbinder, such as the one createUnbinder below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the layout has no R.id.action_bar
    // view.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CouponsForGoodsListActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent clears its bindings first, then the activity's action bar reference is dropped.
      super.unbind(target);

      target.actionBar = null;
    }
  }
}
