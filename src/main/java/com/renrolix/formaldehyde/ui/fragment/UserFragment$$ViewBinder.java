/*
 * Connects a UserFragment to its inflated layout through ButterKnife. bind looks up each required
 * view by id in the source, then casts and stores the views the fragment keeps as fields. Every
 * clickable view gets a debouncing listener that forwards to the fragment's single onClick(View),
 * and each one is also recorded on an InnerUnbinder, which bind returns. Calling unbind on that
 * object later nulls the fragment's view fields and removes those listeners. bind must run before
 * unbind, and unbind works once per bind: a second call finds the target already cleared and
 * throws.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.SmoothScrollview;

/**
 * The type parameter lets subclasses of UserFragment reuse these bindings, and createUnbinder lets
 * such a binder return its own InnerUnbinder subclass.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found; those stored references are what unbind later uses to detach listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView aborts the whole bind with an exception naming the field from the
    // description string if the id is absent from source, so every id used here must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    // castView assigns the view to the field's declared type (SmoothScrollview here); a layout
    // element of another type makes the cast fail, with the same description in the message.
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'mUserAvatar'");
    target.mUserAvatar = finder.castView(view, R.id.user_avatar, "field 'mUserAvatar'");
    // The description names both a field and a method because this one view is kept as the
    // nickname TextView and is also a click target.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mNickName' and method 'onClick'");
    target.mNickName = finder.castView(view, R.id.tv_user_name, "field 'mNickName'");
    // Kept on the unbinder so unbind can still reach the view to remove its listener, independent
    // of the fragment field it nulls.
    unbinder.tvUserNameView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // opens one screen rather than two; doClick receives the tapped view, whose id onClick
    // switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custome_phone, "field 'mServicesPhoneText'");
    target.mServicesPhoneText = finder.castView(view, R.id.tv_custome_phone, "field 'mServicesPhoneText'");
    view = finder.findRequiredView(source, R.id.tv_no_paid_num, "field 'tvNoPaidNum'");
    target.tvNoPaidNum = finder.castView(view, R.id.tv_no_paid_num, "field 'tvNoPaidNum'");
    view = finder.findRequiredView(source, R.id.tv_no_send_num, "field 'tvNoSendNum'");
    target.tvNoSendNum = finder.castView(view, R.id.tv_no_send_num, "field 'tvNoSendNum'");
    view = finder.findRequiredView(source, R.id.tv_send_num, "field 'tvSendNum'");
    target.tvSendNum = finder.castView(view, R.id.tv_send_num, "field 'tvSendNum'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    target.tvEvaluateNum = finder.castView(view, R.id.tv_evaluate_num, "field 'tvEvaluateNum'");
    view = finder.findRequiredView(source, R.id.tv_finished_num, "field 'tvFinishedNum'");
    target.tvFinishedNum = finder.castView(view, R.id.tv_finished_num, "field 'tvFinishedNum'");
    // The layout id iv_vip is stored in the field iv_is_vip; renaming either side needs the
    // matching change here and in the unbind list.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_is_vip' and method 'onClick'");
    target.iv_is_vip = finder.castView(view, R.id.iv_vip, "field 'iv_is_vip'");
    unbinder.ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_or_bind_vip, "field 'tvLoginOrBindVip' and method 'onClick'");
    target.tvLoginOrBindVip = finder.castView(view, R.id.tv_login_or_bind_vip, "field 'tvLoginOrBindVip'");
    unbinder.tvLoginOrBindVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certification, "field 'mTvCertification' and method 'onClick'");
    target.mTvCertification = finder.castView(view, R.id.tv_certification, "field 'mTvCertification'");
    unbinder.tvCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onClick'");
    target.mIvEdit = finder.castView(view, R.id.iv_edit, "field 'mIvEdit'");
    unbinder.ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are bound only for clicks: no fragment field holds them, so the
    // unbinder field is the only reference kept for clearing the listener.
    view = finder.findRequiredView(source, R.id.rl_top, "method 'onClick'");
    unbinder.rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yuchen_vip, "method 'onClick'");
    unbinder.tvYuchenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_devices, "method 'onClick'");
    unbinder.rlMyDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    unbinder.ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_order, "method 'onClick'");
    unbinder.allOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_paid, "method 'onClick'");
    unbinder.llNoPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send, "method 'onClick'");
    unbinder.llSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_send, "method 'onClick'");
    unbinder.llNoSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
    unbinder.llEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_finished, "method 'onClick'");
    unbinder.llFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_device_history_record, "method 'onClick'");
    unbinder.tvDeviceHistoryRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_formaldehyde_gather, "method 'onClick'");
    unbinder.tvFormaldehydeGatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet, "method 'onClick'");
    unbinder.tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_coupons, "method 'onClick'");
    unbinder.tvCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_app, "method 'onClick'");
    unbinder.tvShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voc_instructions, "method 'onClick'");
    unbinder.tvVocInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_custome_phone, "method 'onClick'");
    unbinder.rlCustomePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lease_order, "method 'onClick'");
    unbinder.tvLeaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller has to keep this handle to release the bindings; if it is discarded, the
    // listeners stay attached to the views and keep referring to the fragment.
    return unbinder;
  }

  /**
   * Extension point: a subclass binder can override this to supply an InnerUnbinder subclass whose
   * unbind(T) clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment plus each view that received a click listener; its 23 View fields match the
   * 23 setOnClickListener calls in bind one for one.
   */
  protected static class InnerUnbinder<T extends UserFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * released.
     */
    private T target;

    View ivSettingView;

    View rlTopView;

    View tvUserNameView;

    View tvCertificationView;

    View ivEditView;

    View ivVipView;

    View tvYuchenVipView;

    View tvLoginOrBindVipView;

    View allOrderView;

    View llNoPaidView;

    View llSendView;

    View llNoSendView;

    View llEvaluateView;

    View llFinishedView;

    View tvLeaseOrderView;

    View tvFormaldehydeGatherView;

    View tvDeviceHistoryRecordView;

    View rlMyDevicesView;

    View tvWalletView;

    View tvCouponsView;

    View tvShareAppView;

    View rlCustomePhoneView;

    View tvVocInstructionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the one-shot guard cannot be bypassed: the null check throws on a repeat call,
     * unbind(T) does the clearing, and only then is target dropped so the fragment is no longer
     * referenced from here.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every view field that bind assigned and sets each stored listener to null, so the
     * views stop referring to listeners that capture the fragment. Click-only views have no
     * fragment field to clear. An override that does not call this leaves all of these bindings in
     * place.
     */
    protected void unbind(T target) {
      target.scroll_view = null;
      target.mUserAvatar = null;
      tvUserNameView.setOnClickListener(null);
      target.mNickName = null;
      target.mServicesPhoneText = null;
      target.tvNoPaidNum = null;
      target.tvNoSendNum = null;
      target.tvSendNum = null;
      target.tvEvaluateNum = null;
      target.tvFinishedNum = null;
      ivVipView.setOnClickListener(null);
      target.iv_is_vip = null;
      tvLoginOrBindVipView.setOnClickListener(null);
      target.tvLoginOrBindVip = null;
      tvCertificationView.setOnClickListener(null);
      target.mTvCertification = null;
      ivEditView.setOnClickListener(null);
      target.mIvEdit = null;
      rlTopView.setOnClickListener(null);
      tvYuchenVipView.setOnClickListener(null);
      rlMyDevicesView.setOnClickListener(null);
      ivSettingView.setOnClickListener(null);
      allOrderView.setOnClickListener(null);
      llNoPaidView.setOnClickListener(null);
      llSendView.setOnClickListener(null);
      llNoSendView.setOnClickListener(null);
      llEvaluateView.setOnClickListener(null);
      llFinishedView.setOnClickListener(null);
      tvDeviceHistoryRecordView.setOnClickListener(null);
      tvFormaldehydeGatherView.setOnClickListener(null);
      tvWalletView.setOnClickListener(null);
      tvCouponsView.setOnClickListener(null);
      tvShareAppView.setOnClickListener(null);
      tvVocInstructionsView.setOnClickListener(null);
      rlCustomePhoneView.setOnClickListener(null);
      tvLeaseOrderView.setOnClickListener(null);
    }
  }
}
