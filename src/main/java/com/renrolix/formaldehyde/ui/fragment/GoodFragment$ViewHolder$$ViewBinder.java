/*
 * Fills the six view fields of GoodFragment.ViewHolder from a header layout by id, and returns an
 * Unbinder that later clears them. bind looks up each id with findRequiredView, which fails with
 * the field name in its message if the id is absent. It then casts the view to the field's type
 * with castView. The returned InnerUnbinder keeps the holder until unbind is called; unbind then
 * nulls every field and may run only once.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.renrolix.formaldehyde.R;

public class GoodFragment$ViewHolder$$ViewBinder<T extends GoodFragment.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_equipment_leasing, "field 'tv_equipment_leasing'");
    target.tv_equipment_leasing = finder.castView(view, R.id.tv_equipment_leasing, "field 'tv_equipment_leasing'");
    view = finder.findRequiredView(source, R.id.tv_professional_training, "field 'tv_professional_training'");
    target.tv_professional_training = finder.castView(view, R.id.tv_professional_training, "field 'tv_professional_training'");
    view = finder.findRequiredView(source, R.id.tv_join_the_chain, "field 'tv_join_the_chain'");
    target.tv_join_the_chain = finder.castView(view, R.id.tv_join_the_chain, "field 'tv_join_the_chain'");
    view = finder.findRequiredView(source, R.id.tv_after_sales_service, "field 'tv_after_sales_service'");
    target.tv_after_sales_service = finder.castView(view, R.id.tv_after_sales_service, "field 'tv_after_sales_service'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // The resource id recycle_view is bound to the field recycleView, and the message string names
    // the field so a lookup error points at it.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    return unbinder;
  }

  /**
   * Kept protected so a subclass can return its own InnerUnbinder subclass with extra clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodFragment.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder throws, because the target was set to null by the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder reference here is what makes any repeat call throw.
      target = null;
    }

    /**
     * Each of the six fields bound above is nulled, so the holder no longer keeps views alive.
     */
    protected void unbind(T target) {
      target.tv_equipment_leasing = null;
      target.tv_professional_training = null;
      target.tv_join_the_chain = null;
      target.tv_after_sales_service = null;
      target.convenientBanner = null;
      target.recycleView = null;
    }
  }
}
