/*
 * Looks up the five views of the conversation-list header row by resource id and assigns them to a
 * TopAdapterItem's fields. It returns an unbinder that nulls those fields again. Lookups are
 * required, so a missing id makes Butter Knife throw during bind rather than leave a null field.
 * unbind is allowed once per bind.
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

public class TopAdapterItem$$ViewBinder<T extends TopAdapterItem> implements ViewBinder<T> {
  /**
   * Each view is found, then cast to its field type; the quoted name appears only in error
   * messages.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService'");
    target.tvCustomerService = finder.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rl_item'");
    target.rl_item = finder.castView(view, R.id.rl_item, "field 'rl_item'");
    view = finder.findRequiredView(source, R.id.tv_unread_num, "field 'tv_unread_num'");
    target.tv_unread_num = finder.castView(view, R.id.tv_unread_num, "field 'tv_unread_num'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TopAdapterItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null makes a repeated unbind fail with IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases every view assigned in bind.
     */
    protected void unbind(T target) {
      target.ivAvatar = null;
      target.tvCustomerService = null;
      target.tvContent = null;
      target.rl_item = null;
      target.tv_unread_num = null;
    }
  }
}
