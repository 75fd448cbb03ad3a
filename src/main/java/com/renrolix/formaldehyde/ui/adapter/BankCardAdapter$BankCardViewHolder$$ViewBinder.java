/*
 * Binds the eight views of a bank card row into BankCardViewHolder fields for Butter Knife. For
 * each id, bind calls findRequiredView on source, which fails with a message naming the field when
 * the view is absent, then casts the view to the field's type and assigns it. The returned
 * InnerUnbinder keeps the holder until unbind clears all eight fields and forgets it. The lookups
 * are independent, so their order carries no meaning.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BankCardAdapter$BankCardViewHolder$$ViewBinder<T extends BankCardAdapter.BankCardViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but the caller gets it only if all eight lookups
    // succeed.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.right_content, "field 'mRightContent'");
    target.mRightContent = finder.castView(view, R.id.right_content, "field 'mRightContent'");
    view = finder.findRequiredView(source, R.id.unlike_tv, "field 'mUnlikeTv'");
    target.mUnlikeTv = finder.castView(view, R.id.unlike_tv, "field 'mUnlikeTv'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
    target.mTvWeek = finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
    view = finder.findRequiredView(source, R.id.tv_bank_number, "field 'mTvBankNumber'");
    target.mTvBankNumber = finder.castView(view, R.id.tv_bank_number, "field 'mTvBankNumber'");
    view = finder.findRequiredView(source, R.id.iv_is_default, "field 'mIvIsDefault'");
    target.mIvIsDefault = finder.castView(view, R.id.iv_is_default, "field 'mIvIsDefault'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BankCardAdapter.BankCardViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same fields that bind assigns. A field added to bind needs a matching line
     * here, or the holder keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.mRightContent = null;
      target.mUnlikeTv = null;
      target.mTvCreateTime = null;
      target.mTvBankName = null;
      target.mTvWeek = null;
      target.mTvBankNumber = null;
      target.mIvIsDefault = null;
      target.mContentLayout = null;
    }
  }
}
