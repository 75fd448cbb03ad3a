/*
 * Connects an AddressDialog to its inflated view. The cancel and confirm views are each found
 * once, cast into the dialog's fields and given a debounced listener that calls onCancel or
 * onStopConn. InnerUnbinder holds those same two views so unbind can detach both listeners and
 * clear the fields. It refuses a second unbind.
 */
package com.renrolix.formaldehyde.ui.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class AddressDialog$$ViewBinder<T extends com.renrolix.formaldehyde.ui.view.AddressDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both for the failure message.
    view = finder.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancel'");
    target.mCancel = finder.castView(view, R.id.cancel, "field 'mCancel'");
    // Stored so unbind can detach the listener without going through the dialog's field, which it
    // nulls.
    unbinder.view2131624636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onStopConn'");
    target.mConfirm = finder.castView(view, R.id.confirm, "field 'mConfirm'");
    unbinder.view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopConn();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressDialog> implements Unbinder {
    private T target;

    View view2131624636;

    View view2131624177;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it marks whether bindings are still live.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is cleared; both stored views must have been set
     * by a completed bind.
     */
    protected void unbind(T target) {
      view2131624636.setOnClickListener(null);
      target.mCancel = null;
      view2131624177.setOnClickListener(null);
      target.mConfirm = null;
    }
  }
}
