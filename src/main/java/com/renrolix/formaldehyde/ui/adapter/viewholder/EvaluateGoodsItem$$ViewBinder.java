/*
 * Binds the six view fields of an EvaluateGoodsItem, covering the image, title, price, rating bar,
 * comment field and image grid, and returns an Unbinder. Each id is found through the Finder and
 * cast to its field's type. The InnerUnbinder clears all six fields on its single permitted unbind
 * call.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class EvaluateGoodsItem$$ViewBinder<T extends EvaluateGoodsItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and the description names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    // The field ratingbar is bound from the id rating_bar.
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.rating_bar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.et_evaluate_content, "field 'etEvaluateContent'");
    target.etEvaluateContent = finder.castView(view, R.id.et_evaluate_content, "field 'etEvaluateContent'");
    // recyclerViewImgs is cast to the support-library RecyclerView.
    view = finder.findRequiredView(source, R.id.recycler_view_imgs, "field 'recyclerViewImgs'");
    target.recyclerViewImgs = finder.castView(view, R.id.recycler_view_imgs, "field 'recyclerViewImgs'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EvaluateGoodsItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target makes the Unbinder single-use.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned.
     */
    protected void unbind(T target) {
      target.ivItem = null;
      target.tvItemTitle = null;
      target.tvItemPrice = null;
      target.ratingbar = null;
      target.etEvaluateContent = null;
      target.recyclerViewImgs = null;
    }
  }
}
