/*
 * Fills NavbarViewHolder's iv, tvDesc and root fields from a layout source and clears them again.
 * bind looks up each view by id and casts it into its field. The returned InnerUnbinder nulls all
 * three fields on its single allowed unbind call.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class NavbarViewHolder$$ViewBinder<T extends NavbarViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    // The id and the field name differ here: view tv goes into tvDesc, and ll_root below goes into
    // root. The quoted text names the field in failure messages.
    view = finder.findRequiredView(source, R.id.tv, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'root'");
    target.root = finder.castView(view, R.id.ll_root, "field 'root'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NavbarViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so any second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this the holder keeps no reference to the three bound views.
     */
    protected void unbind(T target) {
      target.iv = null;
      target.tvDesc = null;
      target.root = null;
    }
  }
}
