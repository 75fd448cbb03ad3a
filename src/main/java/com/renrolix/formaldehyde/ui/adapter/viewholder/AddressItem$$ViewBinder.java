/*
 * Finds the seven views that AddressItem shows by their ids and stores each one in the item's
 * fields: name, phone, address, default marker, edit, delete and the row container. It returns an
 * unbinder that nulls the same fields.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class AddressItem$$ViewBinder<T extends AddressItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. A missing id stops binding with an error that names the field, so
    // the layout must contain all seven views.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    // castView converts the found view to the field's declared type; a view of another type fails
    // with the same field name in the message.
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.iv_default_address, "field 'ivDefaultAddress'");
    target.ivDefaultAddress = finder.castView(view, R.id.iv_default_address, "field 'ivDefaultAddress'");
    view = finder.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress'");
    target.tvEditAddress = finder.castView(view, R.id.tv_edit_address, "field 'tvEditAddress'");
    view = finder.findRequiredView(source, R.id.tv_delete_address, "field 'tvDeleteAddress'");
    target.tvDeleteAddress = finder.castView(view, R.id.tv_delete_address, "field 'tvDeleteAddress'");
    // The row container is bound last and takes the row-wide click listener in AddressItem.
    view = finder.findRequiredView(source, R.id.ll_address_item, "field 'llAddressItem'");
    target.llAddressItem = finder.castView(view, R.id.ll_address_item, "field 'llAddressItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the first call has nulled target, a second unbind throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields drops the item's references to the row's views.
     */
    protected void unbind(T target) {
      target.tvUserName = null;
      target.tvUserPhone = null;
      target.tvUserAddress = null;
      target.ivDefaultAddress = null;
      target.tvEditAddress = null;
      target.tvDeleteAddress = null;
      target.llAddressItem = null;
    }
  }
}
