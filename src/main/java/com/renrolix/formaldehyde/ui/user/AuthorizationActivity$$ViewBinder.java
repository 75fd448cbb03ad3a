/*
 * Binds the bridge web view of the authorization screen into the activity's field and returns an
 * unbinder that releases it. The unbinder keeps the target until unbind, and after the first
 * unbind it refuses to run again.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renrolix.formaldehyde.R;

public class AuthorizationActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.AuthorizationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.bridge_webview, "field 'bridgeWebview'");
    target.bridgeWebview = finder.castView(view, R.id.bridge_webview, "field 'bridgeWebview'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can supply its own unbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.user.AuthorizationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.bridgeWebview = null;
    }
  }
}
