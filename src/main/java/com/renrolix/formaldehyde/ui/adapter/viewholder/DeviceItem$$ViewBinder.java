/*
 * Binds the six view fields of a DeviceItem and returns an Unbinder that clears them. Each id is
 * looked up through the Finder and cast where the field has a specific widget type. The
 * InnerUnbinder keeps the target until a single unbind call nulls every bound field, and a second
 * call throws.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class DeviceItem$$ViewBinder<T extends DeviceItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and the string names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_delete_device, "field 'ivDeleteDevice'");
    target.ivDeleteDevice = finder.castView(view, R.id.iv_delete_device, "field 'ivDeleteDevice'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_mac_address, "field 'tvDeviceMacAddress'");
    target.tvDeviceMacAddress = finder.castView(view, R.id.tv_device_mac_address, "field 'tvDeviceMacAddress'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // line and line1 are plain View fields, so no cast is needed.
    target.line1 = view;
    // The row's root field mRoot is bound from R.id.device and cast to RelativeLayout.
    view = finder.findRequiredView(source, R.id.device, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.device, "field 'mRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DeviceItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference prevents reuse and releases the item.
      target = null;
    }

    /**
     * Mirrors bind by nulling the same six fields.
     */
    protected void unbind(T target) {
      target.line = null;
      target.ivDeleteDevice = null;
      target.tvDeviceName = null;
      target.tvDeviceMacAddress = null;
      target.line1 = null;
      target.mRoot = null;
    }
  }
}
