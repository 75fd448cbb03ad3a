/*
 * Binds FormaldehydeLiveDataFragment's layout views into its fields and routes clicks on several
 * views to its single onClick(View). bind looks up each id in a fixed order and casts it into the
 * matching field. For clickable views it also installs a debounced listener and records the view
 * in an InnerUnbinder. That unbinder is returned to the caller and later nulls the fields and
 * removes the listeners; it may run only once, since a second call throws. The iv_share view has a
 * listener but no field on the fragment, so it is referenced only from the unbinder.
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

public class FormaldehydeLiveDataFragment$$ViewBinder<T extends FormaldehydeLiveDataFragment> implements ViewBinder<T> {
  /**
   * Every view bound here is required: findRequiredView fails with an error naming the description
   * string when an id is missing from source, so the layout must contain all of these ids.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.month, "field 'mMonth'");
    // castView casts to the field's declared type, so a layout view of another type fails during
    // binding rather than at first use.
    target.mMonth = finder.castView(view, R.id.month, "field 'mMonth'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.environment, "field 'mEnvironment'");
    target.mEnvironment = finder.castView(view, R.id.environment, "field 'mEnvironment'");
    view = finder.findRequiredView(source, R.id.formaldehyde_gather, "field 'mFormaldehydeGather' and method 'onClick'");
    target.mFormaldehydeGather = finder.castView(view, R.id.formaldehyde_gather, "field 'mFormaldehydeGather'");
    // Kept so unbind can remove the click listener; nulling the fragment field alone would leave
    // the listener attached.
    unbinder.formaldehydeGatherView = view;
    // The listener drops further clicks until the next frame and forwards the rest to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_level_status, "field 'ivLevelStatus' and method 'onClick'");
    target.ivLevelStatus = finder.castView(view, R.id.iv_level_status, "field 'ivLevelStatus'");
    unbinder.ivLevelStatusView = view;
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
    view = finder.findRequiredView(source, R.id.bcsj_layout, "field 'mBcsjLayout' and method 'onClick'");
    target.mBcsjLayout = finder.castView(view, R.id.bcsj_layout, "field 'mBcsjLayout'");
    unbinder.bcsjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sjjc_layout, "field 'mSjjcLayout' and method 'onClick'");
    target.mSjjcLayout = finder.castView(view, R.id.sjjc_layout, "field 'mSjjcLayout'");
    unbinder.sjjcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_status, "field 'mOpenStatus'");
    target.mOpenStatus = finder.castView(view, R.id.open_status, "field 'mOpenStatus'");
    view = finder.findRequiredView(source, R.id.back_home, "field 'mBackHome' and method 'onClick'");
    target.mBackHome = finder.castView(view, R.id.back_home, "field 'mBackHome'");
    unbinder.backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_btn, "field 'mOpenBtn' and method 'onClick'");
    target.mOpenBtn = finder.castView(view, R.id.open_btn, "field 'mOpenBtn'");
    unbinder.openBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recheck, "field 'mRecheck' and method 'onClick'");
    target.mRecheck = finder.castView(view, R.id.recheck, "field 'mRecheck'");
    unbinder.recheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code'");
    target.iv_qr_code = finder.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'");
    view = finder.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode'");
    target.llQrCode = finder.castView(view, R.id.ll_qr_code, "field 'llQrCode'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    // Bound for its click only, with no castView and no fragment field, so the unbinder's
    // reference is the only way to clear this listener.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    unbinder.ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that received a listener, from bind until unbind.
   */
  protected static class InnerUnbinder<T extends FormaldehydeLiveDataFragment> implements Unbinder {
    /**
     * Non-null means the bindings are live; unbind sets it to null.
     */
    private T target;

    View formaldehydeGatherView;

    View ivLevelStatusView;

    View bcsjLayoutView;

    View sjjcLayoutView;

    View backHomeView;

    View openBtnView;

    View recheckView;

    View ivShareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails, so each bind result can be unbound at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is cleared; the unbinder's own view
     * references are left set.
     */
    protected void unbind(T target) {
      target.mMonth = null;
      target.mDate = null;
      target.mEnvironment = null;
      formaldehydeGatherView.setOnClickListener(null);
      target.mFormaldehydeGather = null;
      target.mRecyclerView = null;
      ivLevelStatusView.setOnClickListener(null);
      target.ivLevelStatus = null;
      target.mStatus = null;
      target.mDlText = null;
      target.mSbdlLayout = null;
      bcsjLayoutView.setOnClickListener(null);
      target.mBcsjLayout = null;
      sjjcLayoutView.setOnClickListener(null);
      target.mSjjcLayout = null;
      target.mOpenStatus = null;
      backHomeView.setOnClickListener(null);
      target.mBackHome = null;
      openBtnView.setOnClickListener(null);
      target.mOpenBtn = null;
      recheckView.setOnClickListener(null);
      target.mRecheck = null;
      target.iv_qr_code = null;
      target.llQrCode = null;
      target.scroll_view = null;
      ivShareView.setOnClickListener(null);
    }
  }
}
