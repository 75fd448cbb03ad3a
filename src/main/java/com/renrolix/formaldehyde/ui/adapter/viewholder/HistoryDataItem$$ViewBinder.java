/*
 * Binds the views of a HistoryDataItem row to its fields and clears them again. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. It returns an
 * InnerUnbinder that later sets those same fields back to null. Every lookup is required, so a
 * layout that lacks any of these ids fails during bind rather than leaving a null field.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class HistoryDataItem$$ViewBinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.HistoryDataItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and only holds the target, so it does not depend
    // on which views were found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.uplaoa_name, "field 'mUplaoaName'");
    target.mUplaoaName = finder.castView(view, R.id.uplaoa_name, "field 'mUplaoaName'");
    view = finder.findRequiredView(source, R.id.start_time, "field 'mStartTime'");
    target.mStartTime = finder.castView(view, R.id.start_time, "field 'mStartTime'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
    target.mEndTime = finder.castView(view, R.id.end_time, "field 'mEndTime'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
    view = finder.findRequiredView(source, R.id.average_text, "field 'mAverageText'");
    target.mAverageText = finder.castView(view, R.id.average_text, "field 'mAverageText'");
    view = finder.findRequiredView(source, R.id.minimum_text, "field 'mMinimumText'");
    target.mMinimumText = finder.castView(view, R.id.minimum_text, "field 'mMinimumText'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // line6 is declared as a plain View, so the found view is stored directly with no castView
    // step.
    view = finder.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line6 = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind is called, then drops it.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.adapter.viewholder.HistoryDataItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after nulling the fields makes the double-call check above work.
      target = null;
    }

    /**
     * Nulls the same nine fields that bind assigned; a field added to bind must also be cleared
     * here.
     */
    protected void unbind(T target) {
      target.mUplaoaName = null;
      target.mStartTime = null;
      target.mEndTime = null;
      target.mTop = null;
      target.mAverageText = null;
      target.mMinimumText = null;
      target.mRoot = null;
      target.tv_remark = null;
      target.line6 = null;
    }
  }
}
