/*
 * Binds TrendsFragment's bridge WebView and loading frame from its layout through ButterKnife's
 * Finder, and returns an InnerUnbinder that later nulls both fields. No listeners are attached
 * here, so unbinding only clears the fields, and a second unbind throws because the target is
 * already cleared.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;

public class TrendsFragment$$ViewBinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
	InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type makes binding fail, with the field's name in the
    // message.
    view = finder.findRequiredView(source, R.id.webview_weather, "field 'webviewWeather'");
    target.webviewWeather = (BridgeWebView) finder.castView(view, R.id.webview_weather, "field 'webviewWeather'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loading_fv'");
    target.loading_fv = (LoadingFrameView) finder.castView(view, R.id.loading_fv, "field 'loading_fv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.webviewWeather = null;
      target.loading_fv = null;
    }
  }
}
