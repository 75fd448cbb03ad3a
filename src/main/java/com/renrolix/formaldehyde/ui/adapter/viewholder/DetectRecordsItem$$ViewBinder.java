/*
 * Binds the seven view fields of a DetectRecordsItem from a view hierarchy and returns an Unbinder
 * that clears them again. bind looks up each id through the Finder, casts it when the field is a
 * TextView, and stores it on the target. The returned InnerUnbinder holds the target until unbind
 * is called, and it may be called only once.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class DetectRecordsItem$$ViewBinder<T extends DetectRecordsItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line and tvVerticalLine are declared as plain View, so they are stored without a castView
    // step.
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_density, "field 'tvDensity'");
    // castView converts the found view to the field's type, here TextView.
    target.tvDensity = finder.castView(view, R.id.tv_density, "field 'tvDensity'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_vertical_line, "field 'tvVerticalLine'");
    target.tvVerticalLine = view;
    view = finder.findRequiredView(source, R.id.tv_how_long, "field 'tvHowLong'");
    target.tvHowLong = finder.castView(view, R.id.tv_how_long, "field 'tvHowLong'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DetectRecordsItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes this Unbinder single-use and lets the item be released.
      target = null;
    }

    /**
     * Nulls the same seven fields that bind set, so the item holds no views after unbinding.
     */
    protected void unbind(T target) {
      target.line = null;
      target.tvDensity = null;
      target.tvStatus = null;
      target.tvDeviceName = null;
      target.tvStartTime = null;
      target.tvVerticalLine = null;
      target.tvHowLong = null;
    }
  }
}
