/*
 * Looks up the nine views of HistoricalRecordDetaiActivity's layout by id and stores them in the
 * activity's fields: an action bar, then text views for device name, time, address, highest,
 * average and lowest reading, note and data source. No click listeners are attached, so the
 * returned InnerUnbinder holds only the target. Calling unbind once nulls the nine fields; a
 * second call throws.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class HistoricalRecordDetaiActivity$$ViewBinder<T extends HistoricalRecordDetaiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every view, so a layout missing any of these ids fails at bind
    // time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.action_bar = finder.castView(view, R.id.action_bar, "field 'action_bar'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_device_time, "field 'tvDeviceTime'");
    target.tvDeviceTime = finder.castView(view, R.id.tv_device_time, "field 'tvDeviceTime'");
    view = finder.findRequiredView(source, R.id.tv_device_address, "field 'tvDeviceAddress'");
    target.tvDeviceAddress = finder.castView(view, R.id.tv_device_address, "field 'tvDeviceAddress'");
    view = finder.findRequiredView(source, R.id.tv_the_highest, "field 'tvTheHighest'");
    target.tvTheHighest = finder.castView(view, R.id.tv_the_highest, "field 'tvTheHighest'");
    view = finder.findRequiredView(source, R.id.tv_device_avg, "field 'tvDeviceAvg'");
    target.tvDeviceAvg = finder.castView(view, R.id.tv_device_avg, "field 'tvDeviceAvg'");
    view = finder.findRequiredView(source, R.id.tv_device_lowest, "field 'tvDeviceLowest'");
    target.tvDeviceLowest = finder.castView(view, R.id.tv_device_lowest, "field 'tvDeviceLowest'");
    view = finder.findRequiredView(source, R.id.tv_device_note, "field 'tvDeviceNote'");
    target.tvDeviceNote = finder.castView(view, R.id.tv_device_note, "field 'tvDeviceNote'");
    view = finder.findRequiredView(source, R.id.tv_device_data_source, "field 'tvDeviceDataSource'");
    target.tvDeviceDataSource = finder.castView(view, R.id.tv_device_data_source, "field 'tvDeviceDataSource'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoricalRecordDetaiActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same nine fields bind assigned; with no listeners there is nothing else to
     * release.
     */
    protected void unbind(T target) {
      target.action_bar = null;
      target.tvDeviceName = null;
      target.tvDeviceTime = null;
      target.tvDeviceAddress = null;
      target.tvTheHighest = null;
      target.tvDeviceAvg = null;
      target.tvDeviceLowest = null;
      target.tvDeviceNote = null;
      target.tvDeviceDataSource = null;
    }
  }
}
