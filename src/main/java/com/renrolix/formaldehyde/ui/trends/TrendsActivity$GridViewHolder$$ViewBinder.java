/*
 * Binds the banner view of a TrendsActivity.GridViewHolder: bind finds the required
 * convenientBanner view in source, casts it into mConvenientBanner, and returns an unbinder that
 * later nulls that field. The unbinder holds the holder until the first unbind and throws
 * IllegalStateException on any later call. createUnbinder is the hook through which a subclass can
 * supply its own unbinder.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.renrolix.formaldehyde.R;

public class TrendsActivity$GridViewHolder$$ViewBinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsActivity.GridViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'mConvenientBanner'");
    // findRequiredView fails when convenientBanner is absent from source, and castView fails when
    // the view found there is not a ConvenientBanner.
    target.mConvenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'mConvenientBanner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.trends.TrendsActivity.GridViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target arms the guard above for any repeat call.
      target = null;
    }

    protected void unbind(T target) {
      // Only the banner field is cleared. The holder object and the view itself remain as they
      // are.
      target.mConvenientBanner = null;
    }
  }
}
