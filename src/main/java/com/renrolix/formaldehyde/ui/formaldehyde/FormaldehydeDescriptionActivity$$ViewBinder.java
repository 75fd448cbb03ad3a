/*
 * Binds FormaldehydeDescriptionActivity's seven views to its fields through ButterKnife. It also
 * routes both the back and share views to the onShare(View) handler, which tells them apart by
 * view id. Each field comes from findRequiredView followed by castView, and the two clickable
 * views are also kept in the InnerUnbinder. unbind clears every field and detaches both listeners,
 * and may run only once per unbinder.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class FormaldehydeDescriptionActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDescriptionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'");
    target.iv_qr_code = finder.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'");
    view = finder.findRequiredView(source, R.id.back, "method 'onShare'");
    unbinder.view2131624597 = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a
    // double tap on share does not take two screenshots.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onShare'");
    unbinder.view2131624822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    return unbinder;
  }

  /**
   * Being protected, it can be overridden to return an InnerUnbinder subclass that clears more
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.FormaldehydeDescriptionActivity> implements Unbinder {
    private T target;

    View view2131624597;

    View view2131624822;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on repeat calls, because the first unbind sets target to null only after clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, because the target has no fields for back
     * and share.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTitleLayout = null;
      target.mIcon = null;
      target.mDate = null;
      target.mDescription = null;
      target.mRoot = null;
      target.iv_qr_code = null;
      view2131624597.setOnClickListener(null);
      view2131624822.setOnClickListener(null);
    }
  }
}
