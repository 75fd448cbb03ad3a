/*
 * Wires the five views of a BrowseRecordActivityItem row to its fields and returns an unbinder
 * that clears them again. bind looks up each id in source through the Finder, casts the view to
 * the field's type and stores it in the target. The field name string goes into the error raised
 * when a view is missing or has the wrong type. The returned InnerUnbinder holds the target until
 * unbind() is called once.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.zhy.autolayout.AutoLinearLayout;

public class BrowseRecordActivityItem$$ViewBinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.BrowseRecordActivityItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.good_thumb, "field 'goodThumb'");
    target.goodThumb = finder.castView(view, R.id.good_thumb, "field 'goodThumb'");
    view = finder.findRequiredView(source, R.id.good_title, "field 'goodTitle'");
    target.goodTitle = finder.castView(view, R.id.good_title, "field 'goodTitle'");
    view = finder.findRequiredView(source, R.id.good_price, "field 'goodPrice'");
    target.goodPrice = finder.castView(view, R.id.good_price, "field 'goodPrice'");
    view = finder.findRequiredView(source, R.id.good_price_descard, "field 'goodPriceDescard'");
    target.goodPriceDescard = finder.castView(view, R.id.good_price_descard, "field 'goodPriceDescard'");
    view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass can return its own InnerUnbinder subclass that
   * clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.BrowseRecordActivityItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: the first unbind nulls it, so a second call throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.goodThumb = null;
      target.goodTitle = null;
      target.goodPrice = null;
      target.goodPriceDescard = null;
      target.contentLayout = null;
    }
  }
}
