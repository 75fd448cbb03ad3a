/*
 * Binds the address manager screen's views and click handlers to the activity, on top of the
 * bindings the list-screen parent binder already makes. bind lets the parent bind first and hand
 * back the unbinder, then looks up each required view, casts it into its activity field, and
 * attaches a debouncing click listener to the views that forward to onclick. Those clickable views
 * are also stored in the unbinder. Its unbind runs the parent cleanup, then nulls the fields and
 * removes the listeners again.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is overridden below to build this class's InnerUnbinder, and the cast needs
    // that type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // tv_add is both a field and a click target, so it is cast into tvAdd and also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onclick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The view is kept so unbind can detach its listener later, after the activity field has been
    // cleared.
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_address_rl, "field 'noAddressRl'");
    target.noAddressRl = finder.castView(view, R.id.no_address_rl, "field 'noAddressRl'");
    // back and no_add_btn have no activity field, so the view is held only by the unbinder for
    // listener removal.
    view = finder.findRequiredView(source, R.id.back, "method 'onclick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_add_btn, "method 'onclick'");
    unbinder.noAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Adds slots for the three clickable views to the parent unbinder, so unbind can reach them once
   * the activity fields are nulled.
   */
  protected static class InnerUnbinder<T extends AddressManagerActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T>  {
    View tvAddView;

    View backView;

    View noAddBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // The parent's fields are released first, then this screen's fields and listeners.
      super.unbind(target);
      target.title = null;
      target.share = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      target.noAddressRl = null;
      backView.setOnClickListener(null);
      noAddBtnView.setOnClickListener(null);
    }
  }
}
