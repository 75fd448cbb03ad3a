/*
 * Fills the five view fields of a RedeemDetailItem from a source view by resource id and returns
 * an unbinder that sets them back to null. Each field is found as a required view and then cast to
 * its declared type. The returned InnerUnbinder works once, and a second unbind throws
 * IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class RedeemDetailItem$$ViewBinder<T extends RedeemDetailItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView reports the quoted field name if the id is missing, so the
    // item layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.redeem_btn, "field 'redeemBtn'");
    target.redeemBtn = finder.castView(view, R.id.redeem_btn, "field 'redeemBtn'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.flag_iv, "field 'flagIv'");
    target.flagIv = finder.castView(view, R.id.flag_iv, "field 'flagIv'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    // castView fails if the view found under root_view is not the declared LinearLayout type.
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RedeemDetailItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means this unbinder was already used.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes any later unbind call fail at the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.priceTv = null;
      target.redeemBtn = null;
      target.contentTv = null;
      target.flagIv = null;
      target.rootView = null;
    }
  }
}
