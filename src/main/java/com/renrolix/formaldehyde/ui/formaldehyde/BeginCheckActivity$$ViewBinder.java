/*
 * Binds the begin-check screen's views onto the activity's fields and connects the device-name
 * text to the activity's onclick handler. bind finds each required view by id, casts it to the
 * field's type and assigns it. It returns an unbinder that clears those fields later. The unbinder
 * keeps the device-name view so that unbind can remove the listener bind added. Call unbind at
 * most once, after bind.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

// Generated code from Butter Knife. Do not modify!
public class BeginCheckActivity$$ViewBinder<T extends BeginCheckActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these nine ids fails here instead of
   * leaving a null field.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.join_btn, "field 'mJoinBtn'");
    target.mJoinBtn = finder.castView(view, R.id.join_btn, "field 'mJoinBtn'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'mNameLayout'");
    target.mNameLayout = finder.castView(view, R.id.name_layout, "field 'mNameLayout'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.device_name, "field 'mDeviceName' and method 'onclick'");
    target.mDeviceName = finder.castView(view, R.id.device_name, "field 'mDeviceName'");
    // Kept on the unbinder because unbind sets mDeviceName to null but still needs the view to
    // remove its click listener.
    unbinder.deviceNameView = view;
    // The debouncing listener drops rapid repeat taps before passing the tapped view to
    // target.onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BeginCheckActivity> implements Unbinder {
    private T target;

    View deviceNameView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call sets target to null, so a second call throws here; this is what makes
      // unbind single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mProgressBar = null;
      target.mJoinBtn = null;
      target.mName = null;
      target.mNameLayout = null;
      target.mText = null;
      // The listener is removed before the field is cleared, so the released view no longer calls
      // back into the activity.
      deviceNameView.setOnClickListener(null);
      target.mDeviceName = null;
      target.mConfirm = null;
    }
  }
}
