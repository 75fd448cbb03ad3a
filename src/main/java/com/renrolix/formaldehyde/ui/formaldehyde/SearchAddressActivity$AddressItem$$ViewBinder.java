/*
 * Binds the three views of one address row to an AddressItem's fields and returns an unbinder that
 * nulls them again. bind() finds each view by id in source and casts it to the field type; if a
 * view is missing, the call fails and names the field. The unbinder holds the target only until
 * its first unbind(). A second call throws IllegalStateException, because target is null by then.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SearchAddressActivity$AddressItem$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SearchAddressActivity.AddressItem> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so the returned unbinder holds the same target whose fields are
    // set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.xiaoqu, "field 'mXiaoqu'");
    target.mXiaoqu = finder.castView(view, R.id.xiaoqu, "field 'mXiaoqu'");
    view = finder.findRequiredView(source, R.id.dizhi, "field 'mDizhi'");
    target.mDizhi = finder.castView(view, R.id.dizhi, "field 'mDizhi'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SearchAddressActivity.AddressItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Double-unbind guard: after the first call target is null, so a repeat call fails here and
      // does not touch a released item.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference arms the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.mXiaoqu = null;
      target.mDizhi = null;
      target.mRoot = null;
    }
  }
}
