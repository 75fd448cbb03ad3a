/*
 * Binds MyDeviceListActivity's RecyclerView field and sends clicks on the blank and tv_title views
 * to its onclick. InnerUnbinder holds the target and both clickable views. Its public unbind works
 * only once: it clears the target, so a second call throws IllegalStateException. The protected
 * unbind(T) nulls the field and detaches both listeners, and subclasses can extend it.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class MyDeviceListActivity$$ViewBinder<T extends MyDeviceListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected so a subclass can supply its own InnerUnbinder before the
    // bindings are recorded on it.
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recycle_view, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.blank, "method 'onclick'");
    // The clickable views are kept on the unbinder so unbind can later set their listeners to
    // null.
    unbinder.blankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "method 'onclick'");
    unbinder.titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyDeviceListActivity> implements Unbinder {
    private T target;

    View blankView;

    View titleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, which is what makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recycleView = null;

      blankView.setOnClickListener(null);
      titleView.setOnClickListener(null);
    }
  }
}
