/*
 * Wires the banner holder's two views. bind finds the image and icon views by id, casts them and
 * assigns them to the target. The returned unbinder nulls both fields once and throws if unbind is
 * called again.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class GoodBannerImageHolderView$$ViewBinder<T extends GoodBannerImageHolderView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, so a subclass override of createUnbinder can wrap the target before the
    // fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_item, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_item, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.good_icon, "field 'good_icon'");
    target.good_icon = finder.castView(view, R.id.good_icon, "field 'good_icon'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

/** Simplest unbinder, just nulls all the fields */
  protected static class InnerUnbinder<T extends GoodBannerImageHolderView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(target);
      // Dropping the target marks the bindings as cleared for the null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.ivItem = null;
      target.good_icon = null;
    }
  }
}
