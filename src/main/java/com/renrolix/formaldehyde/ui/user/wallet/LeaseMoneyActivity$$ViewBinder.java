/*
 * Binds the lease-money screen's action bar, list, pull-to-refresh layout and loading view onto
 * the activity, and sends clicks on the two tab labels to its onClick. It also fills two parallel
 * lists, one of the tab labels and one of their underline images. The returned unbinder clears
 * every field and detaches both click listeners, and it may be used only once.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class LeaseMoneyActivity$$ViewBinder<T extends LeaseMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each click view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.<ActionBar>castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.<PtrFrameLayout>castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.<LoadingFrameView>castView(view, R.id.loading_fv, "field 'loadingFv'");
    // The same two label ids are looked up again below for mTextViews. These two lookups only
    // attach the click handlers.
    view = finder.findRequiredView(source, R.id.wait_redeem_tv, "method 'onClick'");
    // Stored so that unbind can remove the listener, since the target has no single field holding
    // this view.
    unbinder.waitRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.redeeming_tv, "method 'onClick'");
    unbinder.redeemingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order matters here: index 0 is the waiting-redeem tab and index 1 the redeeming tab. This
    // matches mImageViews index for index, which the activity's change method relies on.
    target.mTextViews = Utils.listOf(
        finder.<TextView>findRequiredView(source, R.id.wait_redeem_tv, "field 'mTextViews'")
        , finder.<TextView>findRequiredView(source, R.id.redeeming_tv, "field 'mTextViews'")
    );
    target.mImageViews = Utils.listOf(
        finder.<ImageView>findRequiredView(source, R.id.wait_redeem_line, "field 'mImageViews'")
        , finder.<ImageView>findRequiredView(source, R.id.redeeming_tv_line, "field 'mImageViews'")
    );
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LeaseMoneyActivity> implements Unbinder {
    private T target;

    View waitRedeemView;

    View redeemingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws instead of clearing a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionBar = null;
      target.mRecyclerView = null;
      target.refreshView = null;
      target.loadingFv = null;
      // Removing the listeners drops the references they hold to the activity.
      waitRedeemView.setOnClickListener(null);
      redeemingView.setOnClickListener(null);
      target.mTextViews = null;
      target.mImageViews = null;
    }
  }
}
