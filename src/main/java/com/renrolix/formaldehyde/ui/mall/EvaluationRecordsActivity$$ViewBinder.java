/*
 * Binds the views and click handlers of EvaluationRecordsActivity on top of what the base list
 * activity's binder binds, and undoes those bindings on unbind. bind lets the superclass bind its
 * views first. It then looks up each required view by id, casts it to the field's type and stores
 * it in the activity. The two filter rows also get click listeners that forward to the activity's
 * onclick. createUnbinder supplies the InnerUnbinder that keeps those two rows, so unbind can
 * detach their listeners and clear every field bound here.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class EvaluationRecordsActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.EvaluationRecordsActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds only if the superclass's bind returns the unbinder built by this class's
    // createUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks the id, so every view
    // bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = (SimpleDraweeView) finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = (TextView) finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = (TextView) finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = (TextView) finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onclick'");
    target.rlAll = (RelativeLayout) finder.castView(view, R.id.rl_all, "field 'rlAll'");
    // Kept in the unbinder so unbind can remove the listener set below.
    unbinder.rlAllView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_evaluations_with_pics, "field 'rlEvaluationsWithPics' and method 'onclick'");
    target.rlEvaluationsWithPics = (RelativeLayout) finder.castView(view, R.id.rl_evaluations_with_pics, "field 'rlEvaluationsWithPics'");
    // Same pattern as the all-records row: the view is stored for unbind and routed to the same
    // onclick.
    unbinder.rlEvaluationsWithPicsView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = (LinearLayout) finder.castView(view, R.id.rl_right, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.drawerlayout, "field 'drawerlayout'");
    target.drawerlayout = (DrawerLayout) finder.castView(view, R.id.drawerlayout, "field 'drawerlayout'");
    view = finder.findRequiredView(source, R.id.iv_evaluations_with_pics, "field 'ivEvaluationsWithPics'");
    target.ivEvaluationsWithPics = (ImageView) finder.castView(view, R.id.iv_evaluations_with_pics, "field 'ivEvaluationsWithPics'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll'");
    target.ivAll = (ImageView) finder.castView(view, R.id.iv_all, "field 'ivAll'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = (ImageView) finder.castView(view, R.id.iv_select, "field 'iv_select'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Holds the target so unbind can later clear the fields this binder set.
    return new InnerUnbinder<>(target);
  }

  /**
   * Adds to the base unbinder the two views whose click listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.EvaluationRecordsActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View rlAllView;
    View rlEvaluationsWithPicsView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The superclass clears its own bindings first. Then the listeners that point back at the
      // activity are removed and every field set in bind is nulled, so the activity keeps no view
      // references afterwards.
      super.unbind(target);
      rlAllView.setOnClickListener(null);
      rlEvaluationsWithPicsView.setOnClickListener(null);
      target.ivItem = null;
      target.tvItemTitle = null;
      target.tvItemPrice = null;
      target.ratingBar = null;
      target.tvClose = null;
      target.rlAll = null;
      target.rlEvaluationsWithPics = null;
      target.rlRight = null;
      target.drawerlayout = null;
      target.ivEvaluationsWithPics = null;
      target.ivAll = null;
      target.tv_title = null;
      target.iv_select = null;
    }
  }
}
