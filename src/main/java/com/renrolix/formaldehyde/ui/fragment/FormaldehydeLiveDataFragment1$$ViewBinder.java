/*
 * Connects a FormaldehydeLiveDataFragment1 to the views of a source hierarchy through a
 * ButterKnife Finder. bind looks up each required view by resource id, casts it to the type of the
 * matching target field and assigns it. For clickable views it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, and it keeps those views in the
 * InnerUnbinder it returns. Calling unbind on that object nulls the target's view fields and
 * removes the listeners. Only the first call to unbind does this; a second call throws
 * IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

/**
 * Binds against any subtype of the fragment, so the same lookups fill inherited fields of a
 * subclass.
 */
public class FormaldehydeLiveDataFragment1$$ViewBinder<T extends FormaldehydeLiveDataFragment1>
    implements ViewBinder<T> {
  /**
   * Each field is bound in turn from the same source, and the shared local view is reused for
   * every lookup. A missing id stops binding partway and leaves the remaining fields unset.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that listener-carrying views can be recorded on it as they
    // are found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source. The quoted description names the
    // field in the error message.
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    // castView throws, using the same description, when the view found is not the declared type of
    // mMonth.
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.environment, "field 'mEnvironment'");
    target.mEnvironment = finder.castView(view, R.id.environment, "field 'mEnvironment'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this view.
    view = finder.findRequiredView(source, R.id.iv_level_status, "field 'ivLevelStatus' and method 'onClick'");
    target.ivLevelStatus = finder.castView(view, R.id.iv_level_status, "field 'ivLevelStatus'");
    // The view is kept on the unbinder, not just on the target, so its listener can still be
    // removed after the target field has been nulled.
    unbinder.view2131624346 = view;
    // Rapid repeat clicks are debounced before reaching the fragment. All of these listeners call
    // the same target.onClick, which has to tell the views apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatus'");
    target.mStatus = finder.castView(view, R.id.tv_status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.dl_text, "field 'mDlText'");
    target.mDlText = finder.castView(view, R.id.dl_text, "field 'mDlText'");
    view = finder.findRequiredView(source, R.id.sbdl_layout, "field 'mSbdlLayout'");
    target.mSbdlLayout = finder.castView(view, R.id.sbdl_layout, "field 'mSbdlLayout'");
    view = finder.findRequiredView(source, R.id.open_status, "field 'mOpenStatus'");
    target.mOpenStatus = finder.castView(view, R.id.open_status, "field 'mOpenStatus'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'");
    target.iv_qr_code = finder.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'");
    view = finder.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode'");
    target.llQrCode = finder.castView(view, R.id.ll_qr_code, "field 'llQrCode'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.iv_level_status1, "field 'ivLevelStatus1' and method 'onClick'");
    target.ivLevelStatus1 = finder.castView(view, R.id.iv_level_status1, "field 'ivLevelStatus1'");
    unbinder.view2131624348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_avg, "field 'tvAvg'");
    target.tvAvg = finder.castView(view, R.id.tv_avg, "field 'tvAvg'");
    view = finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'");
    target.llBtn = finder.castView(view, R.id.ll_btn, "field 'llBtn'");
    view = finder.findRequiredView(source, R.id.iv_recheck, "field 'ivRecheck'");
    target.ivRecheck = finder.castView(view, R.id.iv_recheck, "field 'ivRecheck'");
    view = finder.findRequiredView(source, R.id.iv_open_status, "field 'ivOpenStatus'");
    target.ivOpenStatus = finder.castView(view, R.id.iv_open_status, "field 'ivOpenStatus'");
    view = finder.findRequiredView(source, R.id.iv_back_home, "field 'ivBackHome'");
    target.ivBackHome = finder.castView(view, R.id.iv_back_home, "field 'ivBackHome'");
    view = finder.findRequiredView(source, R.id.iv_battery, "field 'ivBattery'");
    target.ivBattery = finder.castView(view, R.id.iv_battery, "field 'ivBattery'");
    view = finder.findRequiredView(source, R.id.iv_save_data, "field 'ivSaveData'");
    target.ivSaveData = finder.castView(view, R.id.iv_save_data, "field 'ivSaveData'");
    view = finder.findRequiredView(source, R.id.iv_data_aggregation, "field 'ivDataAggregation'");
    target.ivDataAggregation = finder.castView(view, R.id.iv_data_aggregation, "field 'ivDataAggregation'");
    view = finder.findRequiredView(source, R.id.iv_recyclerview, "field 'iv_recyclerview'");
    target.iv_recyclerview = finder.castView(view, R.id.iv_recyclerview, "field 'iv_recyclerview'");
    // viewCurrentTime, viewAvgData, viewEnvironment, view_line and view_line1 are plain View
    // fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_current_time, "field 'viewCurrentTime'");
    target.viewCurrentTime = view;
    view = finder.findRequiredView(source, R.id.view_avg_data, "field 'viewAvgData'");
    target.viewAvgData = view;
    view = finder.findRequiredView(source, R.id.view_environment, "field 'viewEnvironment'");
    target.viewEnvironment = view;
    view = finder.findRequiredView(source, R.id.ll_current_time, "field 'llCurrentTime' and method 'onClick'");
    target.llCurrentTime = finder.castView(view, R.id.ll_current_time, "field 'llCurrentTime'");
    unbinder.view2131624351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_avg_data, "field 'llAvgData' and method 'onClick'");
    target.llAvgData = finder.castView(view, R.id.ll_avg_data, "field 'llAvgData'");
    unbinder.view2131624354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_environment, "field 'llEnvironment' and method 'onClick'");
    target.llEnvironment = finder.castView(view, R.id.ll_environment, "field 'llEnvironment'");
    unbinder.view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bg_gif, "field 'bg_gif'");
    target.bg_gif = finder.castView(view, R.id.bg_gif, "field 'bg_gif'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivshare' and method 'onClick'");
    target.ivshare = finder.castView(view, R.id.iv_share, "field 'ivshare'");
    unbinder.view2131624235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.view_line = view;
    view = finder.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.view_line1 = view;
    // This view and the five after it get a click listener but no target field; only the unbinder
    // holds them.
    view = finder.findRequiredView(source, R.id.rl_status, "method 'onClick'");
    unbinder.view2131624347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.formaldehyde_gather, "method 'onClick'");
    unbinder.view2131624324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bcsj_layout, "method 'onClick'");
    unbinder.view2131624322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_home, "method 'onClick'");
    unbinder.view2131624360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_open_status, "method 'onClick'");
    unbinder.view2131624362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recheck, "method 'onClick'");
    unbinder.view2131624365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller owns this unbinder and must call unbind on it once to release the views.
    return unbinder;
  }

  /**
   * A subclass binder can override this to return an InnerUnbinder subtype that clears its own
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener in bind. The unbinder can therefore
   * clear both the fields and the listeners without a further lookup.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.fragment.FormaldehydeLiveDataFragment1> implements Unbinder {
    /**
     * Set to null after the first unbind and used as the marker that the bindings are already
     * cleared.
     */
    private T target;

    /**
     * This and the other view fields below are set in bind and only read in unbind(T). Each holds
     * a view whose click listener must be removed.
     */
    View view2131624346;

    View view2131624348;

    View view2131624351;

    View view2131624354;

    View view2131624358;

    View view2131624235;

    View view2131624347;

    View view2131624324;

    View view2131624322;

    View view2131624360;

    View view2131624362;

    View view2131624365;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, which would otherwise reach unbind(T) with null and fail
      // on the first field write.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The per-field work runs before target is cleared, because unbind(T) receives the target as
      // an argument.
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in the same order bind set them, removing each stored listener next to the
     * field of the same view.
     */
    protected void unbind(T target) {
      target.mMonth = null;
      target.mDate = null;
      target.mEnvironment = null;
      target.mRecyclerView = null;
      // Removing the listener drops the anonymous listener, and with it that listener's hold on
      // target.
      view2131624346.setOnClickListener(null);
      target.ivLevelStatus = null;
      target.mStatus = null;
      target.mDlText = null;
      target.mSbdlLayout = null;
      target.mOpenStatus = null;
      target.iv_qr_code = null;
      target.llQrCode = null;
      target.scroll_view = null;
      view2131624348.setOnClickListener(null);
      target.ivLevelStatus1 = null;
      target.tvAvg = null;
      target.llBtn = null;
      target.ivRecheck = null;
      target.ivOpenStatus = null;
      target.ivBackHome = null;
      target.ivBattery = null;
      target.ivSaveData = null;
      target.ivDataAggregation = null;
      target.iv_recyclerview = null;
      target.viewCurrentTime = null;
      target.viewAvgData = null;
      target.viewEnvironment = null;
      view2131624351.setOnClickListener(null);
      target.llCurrentTime = null;
      view2131624354.setOnClickListener(null);
      target.llAvgData = null;
      view2131624358.setOnClickListener(null);
      target.llEnvironment = null;
      target.bg_gif = null;
      view2131624235.setOnClickListener(null);
      target.ivshare = null;
      target.view_line = null;
      target.view_line1 = null;
      // These six views have no target field, so clearing their listeners is the only cleanup they
      // need.
      view2131624347.setOnClickListener(null);
      view2131624324.setOnClickListener(null);
      view2131624322.setOnClickListener(null);
      view2131624360.setOnClickListener(null);
      view2131624362.setOnClickListener(null);
      view2131624365.setOnClickListener(null);
    }
  }
}
