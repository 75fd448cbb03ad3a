/*
 * Wires the views of an evaluation record item. bind looks up each required view by resource id in
 * the source, casts it to the field's type and assigns it to the target, then returns an unbinder.
 * That unbinder holds the target until unbind is called, which nulls every field bound here and
 * then drops the target. The field list in bind and in unbind must therefore be kept in step
 * whenever a view is added or removed.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class EvaluationRecordItem$$ViewBinder<T extends EvaluationRecordItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass overriding createUnbinder receives
    // the target while its fields are still unset.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the inflated layout; the quoted string only
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.iv_evaluated_head, "field 'ivEvaluatedHead'");
    target.ivEvaluatedHead = finder.castView(view, R.id.iv_evaluated_head, "field 'ivEvaluatedHead'");
    view = finder.findRequiredView(source, R.id.tv_evaluated_name, "field 'tvEvaluatedName'");
    target.tvEvaluatedName = finder.castView(view, R.id.tv_evaluated_name, "field 'tvEvaluatedName'");
    view = finder.findRequiredView(source, R.id.tv_evaluated_good_sku, "field 'tvEvaluatedGoodSku'");
    target.tvEvaluatedGoodSku = finder.castView(view, R.id.tv_evaluated_good_sku, "field 'tvEvaluatedGoodSku'");
    view = finder.findRequiredView(source, R.id.tv_evaluated_date, "field 'tvEvaluatedDate'");
    target.tvEvaluatedDate = finder.castView(view, R.id.tv_evaluated_date, "field 'tvEvaluatedDate'");
    view = finder.findRequiredView(source, R.id.tv_evaluated_content, "field 'tvEvaluatedContent'");
    target.tvEvaluatedContent = finder.castView(view, R.id.tv_evaluated_content, "field 'tvEvaluatedContent'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_seller_reply, "field 'tvSellerReply'");
    target.tvSellerReply = finder.castView(view, R.id.tv_seller_reply, "field 'tvSellerReply'");
    view = finder.findRequiredView(source, R.id.tv_seller_reply_date, "field 'tvSellerReplyDate'");
    target.tvSellerReplyDate = finder.castView(view, R.id.tv_seller_reply_date, "field 'tvSellerReplyDate'");
    view = finder.findRequiredView(source, R.id.tv_seller_reply_content, "field 'tvSellerReplyContent'");
    target.tvSellerReplyContent = finder.castView(view, R.id.tv_seller_reply_content, "field 'tvSellerReplyContent'");
    view = finder.findRequiredView(source, R.id.rl_seller_reply, "field 'rl_seller_reply'");
    target.rl_seller_reply = finder.castView(view, R.id.rl_seller_reply, "field 'rl_seller_reply'");
    // line is kept as a plain View, so it is assigned without the cast step the other fields go
    // through.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    return unbinder;
  }

  /**
   * Subclasses may override this to return an InnerUnbinder subclass that also clears fields of
   * their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

/** Simplest unbinder, just nulls all the fields */
  protected static class InnerUnbinder<T extends EvaluationRecordItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the first call set target to null.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Clearing target after nulling the fields is what makes the check above catch repeated
      // calls.
      target = null;
    }

    /**
     * Protected so a subclass unbinder can extend it; it must cover each field assigned in bind.
     */
    protected void unbind(T target) {
      target.ivEvaluatedHead = null;
      target.tvEvaluatedName = null;
      target.tvEvaluatedGoodSku = null;
      target.tvEvaluatedDate = null;
      target.tvEvaluatedContent = null;
      target.recyclerView = null;
      target.tvSellerReply = null;
      target.tvSellerReplyDate = null;
      target.tvSellerReplyContent = null;
      target.rl_seller_reply = null;
      target.line = null;
    }
  }
}
