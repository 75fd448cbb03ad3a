/*
 * Connects OrderActivity's view fields to the views in its layout, and clears them again on
 * unbind. bind first calls the parent binder's bind and casts the unbinder it returns to
 * InnerUnbinder. It then looks up each id with findRequiredView, casts it with castView and stores
 * it on the target. Finally it builds the two six-element lists that drive tab highlighting.
 * createUnbinder supplies InnerUnbinder, whose unbind runs the parent's unbind before nulling
 * every field set here.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renrolix.formaldehyde.R;

// Generated code from Butter Knife. Do not modify!
public class OrderActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.mall.order.OrderActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    // The parent binds the inherited fields first. The cast to InnerUnbinder holds only if the
    // unbinder it returns was made by the createUnbinder override below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // Each required lookup takes the id and a description naming the field. If the id is absent
    // from the layout, the finder reports that description and fails at once rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.order_all, "field 'mOrderAll'");
    target.mOrderAll = finder.castView(view, R.id.order_all, "field 'mOrderAll'");
    view = finder.findRequiredView(source, R.id.order_all_line, "field 'mOrderAllLine'");
    target.mOrderAllLine = finder.castView(view, R.id.order_all_line, "field 'mOrderAllLine'");
    view = finder.findRequiredView(source, R.id.order_pay, "field 'mOrderPay'");
    target.mOrderPay = finder.castView(view, R.id.order_pay, "field 'mOrderPay'");
    view = finder.findRequiredView(source, R.id.order_pay_line, "field 'mOrderPayLine'");
    target.mOrderPayLine = finder.castView(view, R.id.order_pay_line, "field 'mOrderPayLine'");
    view = finder.findRequiredView(source, R.id.order_send, "field 'mOrderSend'");
    target.mOrderSend = finder.castView(view, R.id.order_send, "field 'mOrderSend'");
    view = finder.findRequiredView(source, R.id.order_send_line, "field 'mOrderSendLine'");
    target.mOrderSendLine = finder.castView(view, R.id.order_send_line, "field 'mOrderSendLine'");
    view = finder.findRequiredView(source, R.id.order_receive, "field 'mOrderReceive'");
    target.mOrderReceive = finder.castView(view, R.id.order_receive, "field 'mOrderReceive'");
    view = finder.findRequiredView(source, R.id.order_evaluate, "field 'mOrderEvaluate'");
    target.mOrderEvaluate = finder.castView(view, R.id.order_evaluate, "field 'mOrderEvaluate'");
    view = finder.findRequiredView(source, R.id.order_receive_line, "field 'mOrderReceiveLine'");
    target.mOrderReceiveLine = finder.castView(view, R.id.order_receive_line, "field 'mOrderReceiveLine'");
    view = finder.findRequiredView(source, R.id.order_over, "field 'mOrderOver'");
    target.mOrderOver = finder.castView(view, R.id.order_over, "field 'mOrderOver'");
    view = finder.findRequiredView(source, R.id.order_over_line, "field 'mOrderOverLine'");
    target.mOrderOverLine = finder.castView(view, R.id.order_over_line, "field 'mOrderOverLine'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.clear_iv, "field 'mClearIv'");
    target.mClearIv = finder.castView(view, R.id.clear_iv, "field 'mClearIv'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'mSearchTv'");
    target.mSearchTv = finder.castView(view, R.id.search_tv, "field 'mSearchTv'");
    view = finder.findRequiredView(source, R.id.search_ll, "field 'mSearchLl'");
    target.mSearchLl = finder.castView(view, R.id.search_ll, "field 'mSearchLl'");
    // The tab labels are looked up again, into a list. Its order must match the underline list
    // below, because OrderActivity.change pairs entry i of one list with entry i of the other.
    target.mTextViews = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.order_all, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.order_pay, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.order_send, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.order_receive, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.order_evaluate, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.order_over, "field 'mTextViews'")
    );
    // order_evaluate_line has no single field of its own. It is reachable only through this list,
    // at index 4, matching order_evaluate at index 4 of the label list.
    target.mImageViews = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.order_all_line, "field 'mImageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.order_pay_line, "field 'mImageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.order_send_line, "field 'mImageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.order_receive_line, "field 'mImageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.order_evaluate_line, "field 'mImageViews'"),
        finder.<ImageView>findRequiredView(source, R.id.order_over_line, "field 'mImageViews'")
    );
    return unbinder;
  }

  /**
   * Supplies the InnerUnbinder subclass, so that unbinding also clears the fields assigned in bind
   * above.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.mall.order.OrderActivity> extends com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent's fields are released first. Then every reference bound above, including both
     * lists, is set to null so the activity holds no views after unbinding.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.iv_back = null;
      target.mOrderAll = null;
      target.mOrderAllLine = null;
      target.mOrderPay = null;
      target.mOrderPayLine = null;
      target.mOrderSend = null;
      target.mOrderSendLine = null;
      target.mOrderReceive = null;
      target.mOrderEvaluate = null;
      target.mOrderReceiveLine = null;
      target.mOrderOver = null;
      target.mOrderOverLine = null;
      target.mEtSearch = null;
      target.mClearIv = null;
      target.mSearchTv = null;
      target.mSearchLl = null;
      target.mTextViews = null;
      target.mImageViews = null;
    }
  }
}
