/*
 * Connects AddAddressActivity's fields and its onclick handler to the views of the given source.
 * bind finds each required view by id and casts it into the matching field. For tv_add,
 * set_address, iv_set_default and back it attaches a debouncing listener that forwards to
 * target.onclick, and it records those four views on an InnerUnbinder. unbind removes the
 * listeners and nulls the fields, and it can run only once.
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

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when an id is absent from the source, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onclick'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The set_address id is bound to the field named tvCity, so the label that shows the chosen
    // region is also the view that opens region selection.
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
    // back has no field on the activity; the unbinder keeps the only reference used to remove its
    // listener.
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
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four views that received listeners; the view fields are
   * package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    View tvAddView;

    View setAddressView;

    View ivSetDefaultView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a repeated call is rejected rather than
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled; back, which has no field, is reached
     * only through backView.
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
