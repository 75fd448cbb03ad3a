/*
 * Wires eight views of a ShareActivity to its single onClick handler and returns an object that
 * can later detach those click listeners. bind looks up each required view in source by id, keeps
 * the view in a field of the unbinder, and attaches a debouncing listener that forwards the click
 * to target.onClick. The returned unbinder can be used once: after its first unbind it drops its
 * target, so a second call throws IllegalStateException. Subclasses can override createUnbinder to
 * supply their own unbinder.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ShareActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.trends.ShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder rather than a direct constructor
    // call, so a subclass binder can substitute its own unbinder type.
    ShareActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // description string names the binding in that failure's message.
    view = finder.findRequiredView(source, R.id.tv_blank, "method 'onClick'");
    // ShareActivity has no field for this view, so the unbinder keeps the reference to clear its
    // listener during unbind.
    unbinder.tvBlank = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight views call the same target method, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    unbinder.tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat_friend, "method 'onClick'");
    unbinder.tvWechatFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    unbinder.tvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sina, "method 'onClick'");
    unbinder.tvSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    unbinder.tvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_soosoa, "method 'onClick'");
    unbinder.tvSoosoa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_liudaquan, "method 'onClick'");
    unbinder.tvLiudaquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound views and the target until unbind. All eight view fields are set by bind,
   * which the unbind below depends on.
   */
  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.trends.ShareActivity> implements Unbinder {
    private T target;

    View tvBlank;

    View tvCancel;

    View tvWechatFriend;

    View tvWechat;

    View tvSina;

    View tvQq;

    View tvSoosoa;

    View tvLiudaquan;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes any later unbind() call hit the guard above.
      target = null;
    }

    /**
     * Only the click listeners are removed; the view references held here and any fields on the
     * target are left as they are.
     */
    protected void unbind(T target) {
      tvBlank.setOnClickListener(null);
      tvCancel.setOnClickListener(null);
      tvWechatFriend.setOnClickListener(null);
      tvWechat.setOnClickListener(null);
      tvSina.setOnClickListener(null);
      tvQq.setOnClickListener(null);
      tvSoosoa.setOnClickListener(null);
      tvLiudaquan.setOnClickListener(null);
    }
  }
}
