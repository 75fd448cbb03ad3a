/*
 * Connects the annotated fields and click handler of FormaldehydeGatherActivity to the views in
 * its layout through Butter Knife's Finder. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target. It then attaches debounced click listeners to the
 * day, month and year layouts, and each of them forwards to target.onClick. The returned
 * InnerUnbinder keeps those three layouts, so a later unbind can null the target's fields and
 * detach the listeners.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class FormaldehydeGatherActivity$$ViewBinder<T extends FormaldehydeGatherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each click layout can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // absent from the layout, so every id bound here must exist in the activity's content view.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'action_bar'");
    target.action_bar = finder.castView(view, R.id.action_bar, "field 'action_bar'");
    view = finder.findRequiredView(source, R.id.day_img, "field 'mDayImg'");
    target.mDayImg = finder.castView(view, R.id.day_img, "field 'mDayImg'");
    view = finder.findRequiredView(source, R.id.month_img, "field 'mMonthImg'");
    target.mMonthImg = finder.castView(view, R.id.month_img, "field 'mMonthImg'");
    view = finder.findRequiredView(source, R.id.year_img, "field 'mYearImg'");
    target.mYearImg = finder.castView(view, R.id.year_img, "field 'mYearImg'");
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.day, "field 'mDay'");
    target.mDay = finder.castView(view, R.id.day, "field 'mDay'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.environment, "field 'mEnvironment'");
    target.mEnvironment = finder.castView(view, R.id.environment, "field 'mEnvironment'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'mTimeLayout'");
    target.mTimeLayout = finder.castView(view, R.id.time_layout, "field 'mTimeLayout'");
    view = finder.findRequiredView(source, R.id.time_line, "field 'mTimeLine'");
    // mTimeLine is declared as a plain View, so the found view is assigned directly with no
    // castView step.
    target.mTimeLine = view;
    view = finder.findRequiredView(source, R.id.barchartView, "field 'mBarchartView'");
    target.mBarchartView = finder.castView(view, R.id.barchartView, "field 'mBarchartView'");
    view = finder.findRequiredView(source, R.id.month_text, "field 'mMonthText'");
    target.mMonthText = finder.castView(view, R.id.month_text, "field 'mMonthText'");
    view = finder.findRequiredView(source, R.id.day_text, "field 'mDayText'");
    target.mDayText = finder.castView(view, R.id.day_text, "field 'mDayText'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.fl_middle, "field 'flMiddle'");
    target.flMiddle = finder.castView(view, R.id.fl_middle, "field 'flMiddle'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // Like mTimeLine, line is a plain View and needs no cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.no_content, "field 'no_content'");
    target.no_content = finder.castView(view, R.id.no_content, "field 'no_content'");
    // The three layouts are kept only on the unbinder, not on the activity, because unbind has to
    // reach them to remove their listeners.
    view = finder.findRequiredView(source, R.id.day_layout, "method 'onClick'");
    unbinder.dayLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap on a layout reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.month_layout, "method 'onClick'");
    unbinder.monthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.year_layout, "method 'onClick'");
    unbinder.yearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass with extra state
   * to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs; the null target doubles as the marker that bindings were
   * already cleared.
   */
  protected static class InnerUnbinder<T extends FormaldehydeGatherActivity> implements Unbinder {
    private T target;

    View dayLayoutView;

    View monthLayoutView;

    View yearLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns, so if that call throws, the state
      // check still sees the bindings as live.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, then detaches the three click listeners. These layout
     * references are always set, because this object is only returned from bind after all three
     * lookups succeed.
     */
    protected void unbind(T target) {
      target.action_bar = null;
      target.mDayImg = null;
      target.mMonthImg = null;
      target.mYearImg = null;
      target.mMonth = null;
      target.mDay = null;
      target.mDate = null;
      target.mEnvironment = null;
      target.mRecyclerView = null;
      target.mTimeLayout = null;
      target.mTimeLine = null;
      target.mBarchartView = null;
      target.mMonthText = null;
      target.mDayText = null;
      target.llTop = null;
      target.flMiddle = null;
      target.llBottom = null;
      target.line = null;
      target.no_content = null;
      dayLayoutView.setOnClickListener(null);
      monthLayoutView.setOnClickListener(null);
      yearLayoutView.setOnClickListener(null);
    }
  }
}
