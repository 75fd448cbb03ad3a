/*
 * Binds the title view and the submit view of the evaluation screen onto EvaluateGoodsActivity's
 * fields, on top of whatever the parent list binder binds. The unbinder returned by super.bind is
 * cast to this file's InnerUnbinder, whose unbind clears the parent's fields first and then these
 * two.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class EvaluateGoodsActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.order.EvaluateGoodsActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails if R.id.tv_title is missing. The title view goes into actionBar,
    // which the activity uses as its back button.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.tv_title, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.order.EvaluateGoodsActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent bindings are cleared before the two fields bound here.
      super.unbind(target);

      target.actionBar = null;
      target.tv_submit = null;
    }
  }
}
