/*
 * Looks up each view the device-details screen needs by its resource id, casts it to the field's
 * type and stores it on the activity. It then returns an unbinder that later nulls those same five
 * fields. A missing or wrongly typed view makes the finder fail at bind time, and the quoted field
 * name is passed along for its message. The unbinder can be released once; a second release
 * throws.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class UserDeviceDetailsActivity$$ViewBinder<T extends UserDeviceDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is filled, so it already holds the target.
    // Subclasses can override createUnbinder to supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.name_layout, "field 'mNameLayout'");
    target.mNameLayout = (LinearLayout) finder.castView(view, R.id.name_layout, "field 'mNameLayout'");
    view = finder.findRequiredView(source, R.id.ll_instruction, "field 'mLlInstruction'");
    target.mLlInstruction = (LinearLayout) finder.castView(view, R.id.ll_instruction, "field 'mLlInstruction'");
    view = finder.findRequiredView(source, R.id.ll_after_sales, "field 'mJqhzLayout'");
    target.mJqhzLayout = (LinearLayout) finder.castView(view, R.id.ll_after_sales, "field 'mJqhzLayout'");
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = (ActionBar) finder.castView(view, R.id.action_bar, "field 'actionBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserDeviceDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null below marks the unbinder as used, so a second call stops here
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mName = null;
      target.mNameLayout = null;
      target.mLlInstruction = null;
      target.mJqhzLayout = null;
      target.actionBar = null;
    }
  }
}
