/*
 * Wires eight views of ShareAppActivity's share sheet to its one onclick method and keeps those
 * views so their listeners can be removed later. bind looks up each id in source, stores the view
 * in an InnerUnbinder and attaches a debounced listener that passes the tapped view to onclick.
 * onclick then tells the views apart by id. The returned Unbinder detaches every listener on its
 * first unbind call and rejects any later call.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ShareAppActivity$$ViewBinder<T extends ShareAppActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder. The
    // views are stored there rather than on target because unbind needs them to clear their
    // listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from source. The description string only
    // appears in that error. Each of the eight views is bound the same way and forwards to the
    // same onclick.
    unbinder.blankView = finder.findRequiredView(source, R.id.tv_blank, "method 'onclick'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
    // debounced click is still being handled. onclick adds its own isFastClick check on top of
    // this.
    unbinder.blankView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.cancelView = finder.findRequiredView(source, R.id.tv_cancel, "method 'onclick'");
    unbinder.cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.wechatFriendView = finder.findRequiredView(source, R.id.tv_wechat_friend, "method 'onclick'");
    unbinder.wechatFriendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.wechatView = finder.findRequiredView(source, R.id.tv_wechat, "method 'onclick'");
    unbinder.wechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.sinaView = finder.findRequiredView(source, R.id.tv_sina, "method 'onclick'");
    unbinder.sinaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.qqView = finder.findRequiredView(source, R.id.tv_qq, "method 'onclick'");
    unbinder.qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.soosoaView = finder.findRequiredView(source, R.id.tv_soosoa, "method 'onclick'");
    unbinder.soosoaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    unbinder.liudaquanView = finder.findRequiredView(source, R.id.tv_liudaquan, "method 'onclick'");
    unbinder.liudaquanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareAppActivity> implements Unbinder {
    private T target;

    View blankView;

    View cancelView;

    View wechatFriendView;

    View wechatView;

    View sinaView;

    View qqView;

    View soosoaView;

    View liudaquanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing each listener drops the anonymous classes' captured reference to target, so the
     * views no longer keep the activity reachable.
     */
    protected void unbind(T target) {
      blankView.setOnClickListener(null);
      cancelView.setOnClickListener(null);
      wechatFriendView.setOnClickListener(null);
      wechatView.setOnClickListener(null);
      sinaView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      soosoaView.setOnClickListener(null);
      liudaquanView.setOnClickListener(null);
    }
  }
}
