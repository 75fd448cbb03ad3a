/*
 * Connects TrendsDetailsActivity's fields to views in its layout and sends clicks on the back and
 * share views to its onClick method, using ButterKnife's Finder to find and cast each view. bind
 * fills all five fields and returns an InnerUnbinder that keeps the two clickable views. Calling
 * unbind on it removes their listeners and nulls every field, and a second call throws.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class TrendsDetailsActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
	// The unbinder is created first so each clickable view can be stored on it as soon as it is
	// found.
	InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with a message naming the field and method when the id is not in the
    // source, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = (ImageView) finder.castView(view, R.id.back, "field 'back'");
    unbinder.view2131624597 = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'titleStr'");
    target.titleStr = (TextView) finder.castView(view, R.id.title, "field 'titleStr'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = (ImageView) finder.castView(view, R.id.share, "field 'share'");
    unbinder.view2131624822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsDetailsActivity> implements Unbinder {
    private T target;

    View view2131624597;

    View view2131624822;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared only after its bindings are undone, so this check makes a repeated
      // unbind throw instead of working on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131624597.setOnClickListener(null);
      target.back = null;
      target.titleStr = null;
      view2131624822.setOnClickListener(null);
      target.share = null;
      target.titleLayout = null;
      target.webview = null;
    }
  }
}
