/*
 * Links EditAddressActivity's annotated fields to views in its layout and routes clicks on four
 * views to the activity's onclick method. bind stores each required view in its field; for
 * clickable views it keeps the view in the unbinder and installs a debouncing listener. The
 * returned InnerUnbinder later clears those listeners and fields, and a second unbind call throws.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected and overridable, so a subtype of InnerUnbinder can be supplied.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onclick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // The view is kept in the unbinder so that unbind can still remove its listener after the
    // activity field is nulled.
    unbinder.tvAddView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All four
    // listeners forward to the same onclick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_address, "field 'tvCity' and method 'onclick'");
    target.tvCity = finder.castView(view, R.id.set_address, "field 'tvCity'");
    unbinder.setAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'etUserPhone'");
    target.etUserPhone = finder.castView(view, R.id.et_user_phone, "field 'etUserPhone'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.iv_set_default, "field 'ivSetDefault' and method 'onclick'");
    target.ivSetDefault = finder.castView(view, R.id.iv_set_default, "field 'ivSetDefault'");
    unbinder.ivSetDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The back view is bound only for its click and has no activity field, so only the unbinder
    // holds it.
    view = finder.findRequiredView(source, R.id.back, "method 'onclick'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EditAddressActivity> implements Unbinder {
    View tvAddView;

    View setAddressView;

    View ivSetDefaultView;

    View backView;

    /**
     * Nulled after unbinding; a null target marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // unbind(T) runs before target is nulled because it needs the activity to clear its fields.
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view's listener is removed before its field is cleared; a subclass can
     * override this and call super to clear more.
     */
    protected void unbind(T target) {
      target.title = null;
      target.share = null;
      tvAddView.setOnClickListener(null);
      target.tvAdd = null;
      setAddressView.setOnClickListener(null);
      target.tvCity = null;
      target.etUserName = null;
      target.etUserPhone = null;
      target.etDetailAddress = null;
      ivSetDefaultView.setOnClickListener(null);
      target.ivSetDefault = null;
      backView.setOnClickListener(null);
    }
  }
}
