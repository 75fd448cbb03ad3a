/*
 * Wires the four views of the deal-result screen onto SuccessfulDealActivity's fields. Clicks on
 * the two evaluation choices are routed to its onclick method through debouncing listeners. The
 * returned InnerUnbinder keeps both clickable views so that unbind can detach their listeners and
 * null all four fields. It works once and throws if it is called again.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SuccessfulDealActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.order.SuccessfulDealActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.iv_back, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_succeed, "field 'tvSucceed'");
    target.tvSucceed = finder.castView(view, R.id.tv_succeed, "field 'tvSucceed'");
    view = finder.findRequiredView(source, R.id.tv_no_evaluation, "field 'tvNoEvaluation' and method 'onclick'");
    target.tvNoEvaluation = finder.castView(view, R.id.tv_no_evaluation, "field 'tvNoEvaluation'");
    // The view is kept in the unbinder so its listener can still be removed during unbind, after
    // the target field is nulled.
    unbinder.tvNoEvaluationView = view;
    // DebouncingOnClickListener filters repeated rapid clicks before forwarding one to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation' and method 'onclick'");
    target.tvEvaluation = finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    unbinder.tvEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.order.SuccessfulDealActivity> implements Unbinder {
    private T target;

    View tvNoEvaluationView;

    View tvEvaluationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. Null means unbind already ran, so a second call throws
      // instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionBar = null;
      target.tvSucceed = null;
      // Listeners are detached through the stored views, because the target's fields are being
      // nulled in the same pass.
      tvNoEvaluationView.setOnClickListener(null);
      target.tvNoEvaluation = null;
      tvEvaluationView.setOnClickListener(null);
      target.tvEvaluation = null;
    }
  }
}
