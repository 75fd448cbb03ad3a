/*
 * Binds the product search screen's views and click handlers on top of the bindings made by the
 * parent list binder, and removes them again on unbind. bind runs the superclass binding first,
 * then looks up the required search field and three clickable views. Each clickable view is stored
 * in the unbinder so that its listener can be detached later. All three clicks go to the target's
 * single onclick method. The unbinder returned by super.bind is cast to this class's
 * InnerUnbinder, so it must have been built by the createUnbinder override below.
 */
package com.renrolix.formaldehyde.ui.mall.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class GoodSearchActivity$$ViewBinder<T extends GoodSearchActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The casts to InnerUnbinder below only succeed because super.bind builds its unbinder through
    // the overridden createUnbinder.
    Unbinder unbinder = super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'ivClearContent' and method 'onclick'");
    target.ivClearContent = finder.castView(view, R.id.iv_clear_content, "field 'ivClearContent'");
    ((InnerUnbinder) unbinder).ivClearContentClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    // The back and search views have no field on the target, so the unbinder's reference is the
    // only one kept for later listener removal.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    ((InnerUnbinder) unbinder).ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onclick'");
    ((InnerUnbinder) unbinder).tvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onclick(view);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the three clicked views so that unbind can clear their listeners even after the target's
   * own fields have been nulled.
   */
  protected static class InnerUnbinder<T extends GoodSearchActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View ivClearContentClick;

    View ivBack;

    View tvSearch;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void unbind(T target) {
      // The parent's bindings are cleared first, then this screen's fields are nulled and its
      // three listeners detached.
      super.unbind(target);

      target.etSearch = null;
      ivClearContentClick.setOnClickListener(null);
      target.ivClearContent = null;
      ivBack.setOnClickListener(null);
      tvSearch.setOnClickListener(null);
    }
  }
}
