/*
 * Binds UserAgreementActivity's title, web view and right-side text fields from source and sends
 * clicks on iv_back to onFinish. The fields are assigned directly on target, so they cannot be
 * private. Only the back view is kept in InnerUnbinder because its listener has to be removed on
 * unbind, while the fields only need to be nulled.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renrolix.formaldehyde.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    // castView checks the view found for the id against the field's declared type. On a mismatch
    // it fails with the description string.
    target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = (BridgeWebView) finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.right_text, "field 'mRightText'");
    // The back view has no field on target. It is kept only so unbind can remove its click
    // listener.
    unbinder.backView = finder.findRequiredView(source, R.id.iv_back, "method 'onFinish'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserAgreementActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields makes target drop its view references, and removing the listener drops
     * the listener's captured target.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mWebview = null;
      target.mRightText = null;
      backView.setOnClickListener(null);
    }
  }
}
