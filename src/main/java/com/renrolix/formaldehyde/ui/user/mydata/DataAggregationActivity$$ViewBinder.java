/*
 * Connects DataAggregationActivity to its layout: bind looks up each required view by id, casts it
 * to the field's type, assigns it to the activity, and attaches click listeners that forward to
 * the activity's single onclick handler. Views that carry a listener are also stored on the
 * returned InnerUnbinder. Its unbind later removes those listeners and sets every assigned field
 * back to null. bind must run once on an inflated layout before the activity touches its fields,
 * and unbind may run only once after that.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.CustomeCombinedChart;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DataAggregationActivity$$ViewBinder<T extends DataAggregationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found; for iv_back, which has no activity field, that record is the only
    // reference unbind can use.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source; the description string names the
    // field and method involved, so the failure says which binding could not be made.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onclick'");
    // castView narrows the found view to the field's declared type and uses the same kind of
    // description in its error if the view is of another class.
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    unbinder.tvTitleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the task it
    // posts after a click, so one rapid double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same onclick, which tells the views apart
        // by their id.
        target.onclick(p0);
      }
    });
    // Views without a listener are only assigned; unbinding them needs nothing beyond nulling the
    // field.
    view = finder.findRequiredView(source, R.id.rl_action_bar, "field 'rlActionBar'");
    target.rlActionBar = (RelativeLayout) finder.castView(view, R.id.rl_action_bar, "field 'rlActionBar'");
    view = finder.findRequiredView(source, R.id.tv_scene_address, "field 'tvSceneAddress'");
    target.tvSceneAddress = (TextView) finder.castView(view, R.id.tv_scene_address, "field 'tvSceneAddress'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onclick'");
    target.tvDay = (TextView) finder.castView(view, R.id.tv_day, "field 'tvDay'");
    unbinder.tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onclick'");
    target.tvWeek = (TextView) finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    unbinder.tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onclick'");
    target.tvMonth = (TextView) finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    unbinder.tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_table_name, "field 'tvTableName'");
    target.tvTableName = (TextView) finder.castView(view, R.id.tv_table_name, "field 'tvTableName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = (TextView) finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'");
    target.tvDeviceName = (TextView) finder.castView(view, R.id.tv_device_name, "field 'tvDeviceName'");
    view = finder.findRequiredView(source, R.id.rl_table, "field 'rlTable'");
    target.rlTable = (RelativeLayout) finder.castView(view, R.id.rl_table, "field 'rlTable'");
    view = finder.findRequiredView(source, R.id.tv_detect_record, "field 'tvDetectRecord'");
    target.tvDetectRecord = (TextView) finder.castView(view, R.id.tv_detect_record, "field 'tvDetectRecord'");
    view = finder.findRequiredView(source, R.id.recycle_view_detect_records, "field 'recycleViewDetectRecords'");
    target.recycleViewDetectRecords = (NoScrollRecyclerView) finder.castView(view, R.id.recycle_view_detect_records, "field 'recycleViewDetectRecords'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = (TagFlowLayout) finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.tv_pack_up, "field 'tvPackUp' and method 'onclick'");
    target.tvPackUp = (TextView) finder.castView(view, R.id.tv_pack_up, "field 'tvPackUp'");
    unbinder.tvPackUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_scenes, "field 'tvNoScenes'");
    target.tvNoScenes = (TextView) finder.castView(view, R.id.tv_no_scenes, "field 'tvNoScenes'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onclick'");
    target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = (NestedScrollView) finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_no_records, "field 'tv_no_records'");
    target.tv_no_records = (TextView) finder.castView(view, R.id.tv_no_records, "field 'tv_no_records'");
    view = finder.findRequiredView(source, R.id.scroll_view_scene, "field 'scroll_view_scene'");
    target.scroll_view_scene = (ScrollView) finder.castView(view, R.id.scroll_view_scene, "field 'scroll_view_scene'");
    view = finder.findRequiredView(source, R.id.rl_chart, "field 'rlChart'");
    target.rlChart = (RelativeLayout) finder.castView(view, R.id.rl_chart, "field 'rlChart'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = (LoadingFrameView) finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.tv_bottom_no_data, "field 'mTvBottomNoData'");
    target.mTvBottomNoData = (TextView) finder.castView(view, R.id.tv_bottom_no_data, "field 'mTvBottomNoData'");
    view = finder.findRequiredView(source, R.id.linechart, "field 'mLinechart'");
    target.mLinechart = (CustomeCombinedChart) finder.castView(view, R.id.linechart, "field 'mLinechart'");
    view = finder.findRequiredView(source, R.id.linechart_month, "field 'mLinechartMonth'");
    target.mLinechartMonth = (CustomeCombinedChart) finder.castView(view, R.id.linechart_month, "field 'mLinechartMonth'");
    view = finder.findRequiredView(source, R.id.linechart_year, "field 'mLinechartYear'");
    target.mLinechartYear = (CustomeCombinedChart) finder.castView(view, R.id.linechart_year, "field 'mLinechartYear'");
    view = finder.findRequiredView(source, R.id.tv_backward, "field 'mTvBackward'");
    target.mTvBackward = (TextView) finder.castView(view, R.id.tv_backward, "field 'mTvBackward'");
    view = finder.findRequiredView(source, R.id.tv_forward, "field 'mTvForward'");
    target.mTvForward = (TextView) finder.castView(view, R.id.tv_forward, "field 'mTvForward'");
    view = finder.findRequiredView(source, R.id.tv_time_select, "field 'mTvTimeSelect'");
    target.mTvTimeSelect = (TextView) finder.castView(view, R.id.tv_time_select, "field 'mTvTimeSelect'");
    // iv_back is bound for its click only: no activity field receives it, so the unbinder's
    // reference is the only handle used to clear its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The returned unbinder holds the target until unbind is called.
    return unbinder;
  }

  /**
   * Subclasses of this binder can override this to return their own InnerUnbinder subclass with
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Undoes one bind call. Its seven View fields mirror the views that got click listeners in bind;
   * they are package-private so bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends DataAggregationActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, which is how a second unbind is detected.
     */
    private T target;

    /**
     * Held only to clear the listener; it is the same object as target.tvTitle but stays reachable
     * after that field is nulled.
     */
    View tvTitleView;

    View tvDayView;

    View tvWeekView;

    View tvMonthView;

    View ivShareView;

    View tvPackUpView;

    View ivBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of touching views that have already
      // been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Cleanup runs before target is cleared, because the overload needs the target to null its
      // fields.
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls each field that bind assigned, in bind's order. The
     * views stay in the layout; only the activity's references and callbacks are dropped, so its
     * fields read as null afterwards.
     */
    protected void unbind(T target) {
      tvTitleView.setOnClickListener(null);
      target.tvTitle = null;
      target.rlActionBar = null;
      target.tvSceneAddress = null;
      tvDayView.setOnClickListener(null);
      target.tvDay = null;
      tvWeekView.setOnClickListener(null);
      target.tvWeek = null;
      tvMonthView.setOnClickListener(null);
      target.tvMonth = null;
      target.tvTableName = null;
      target.tvTime = null;
      target.tvAddress = null;
      target.tvData = null;
      target.tvStatus = null;
      target.tvDeviceName = null;
      target.rlTable = null;
      target.tvDetectRecord = null;
      target.recycleViewDetectRecords = null;
      target.flowLayout = null;
      tvPackUpView.setOnClickListener(null);
      target.tvPackUp = null;
      target.tvNoScenes = null;
      ivShareView.setOnClickListener(null);
      target.ivShare = null;
      target.scrollView = null;
      target.tv_no_records = null;
      target.scroll_view_scene = null;
      target.rlChart = null;
      target.loadingFv = null;
      target.ll_bottom = null;
      target.mTvBottomNoData = null;
      target.mLinechart = null;
      target.mLinechartMonth = null;
      target.mLinechartYear = null;
      target.mTvBackward = null;
      target.mTvForward = null;
      target.mTvTimeSelect = null;
      ivBackView.setOnClickListener(null);
    }
  }
}
