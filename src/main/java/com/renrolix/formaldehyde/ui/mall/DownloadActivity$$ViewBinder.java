package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renrolix.formaldehyde.R;

/**
 * Binds DownloadActivity's title TextView and web view by id, and routes title clicks to
 * target.onclick. The returned unbinder keeps the title view so it can remove that listener and
 * null both fields.
 */
public class DownloadActivity$$ViewBinder<T extends DownloadActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_action_bar, "field 'tvTitle' and method 'onclick'");
    target.tvTitle = finder.castView(view, R.id.tv_action_bar, "field 'tvTitle'");
    // Kept so unbind can detach the click listener from this exact view.
    unbinder.view = view;
    // The debouncing listener swallows rapid repeat clicks before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'webview'");
    target.webview = finder.castView(view, R.id.webView, "field 'webview'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to supply their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DownloadActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws, because target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
      target.tvTitle = null;
      target.webview = null;
    }
  }
}
