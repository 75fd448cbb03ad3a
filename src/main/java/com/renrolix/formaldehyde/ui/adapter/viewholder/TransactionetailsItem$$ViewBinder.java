/*
 * Binds the six views of one transaction row to the matching fields of a TransactionetailsItem,
 * and later clears them. bind finds each view by id in source, casts it to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target and sets all six fields back
 * to null once.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class TransactionetailsItem$$ViewBinder<T extends TransactionetailsItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created through createUnbinder so a subclass can supply its own, but it is handed out only
    // after every lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and its error names the quoted
    // field, so a row layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (SimpleDraweeView) finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_transaction_detail_desc, "field 'tvTransactionDetailDesc'");
    target.tvTransactionDetailDesc = (TextView) finder.castView(view, R.id.tv_transaction_detail_desc, "field 'tvTransactionDetailDesc'");
    view = finder.findRequiredView(source, R.id.tv_transaction_detail_time, "field 'tvTransactionDetailTime'");
    target.tvTransactionDetailTime = (TextView) finder.castView(view, R.id.tv_transaction_detail_time, "field 'tvTransactionDetailTime'");
    view = finder.findRequiredView(source, R.id.tv_transaction_detail_type, "field 'tvTransactionDetailType'");
    target.tvTransactionDetailType = (TextView) finder.castView(view, R.id.tv_transaction_detail_type, "field 'tvTransactionDetailType'");
    view = finder.findRequiredView(source, R.id.tv_transaction_detail_amount, "field 'tvTransactionDetailAmount'");
    target.tvTransactionDetailAmount = (TextView) finder.castView(view, R.id.tv_transaction_detail_amount, "field 'tvTransactionDetailAmount'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = (RelativeLayout) finder.castView(view, R.id.rl_item, "field 'rl_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TransactionetailsItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: it is nulled after the first unbind, so a second call
      // throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same six fields that bind assigns, or an added view stays referenced after
     * unbind.
     */
    protected void unbind(T target) {
      target.iv = null;
      target.tvTransactionDetailDesc = null;
      target.tvTransactionDetailTime = null;
      target.tvTransactionDetailType = null;
      target.tvTransactionDetailAmount = null;
      target.rl_item = null;
    }
  }
}
