/*
 * Binds ModifyNameActivity's views when the screen is set up. bind finds the required name field
 * and the back and save views in source, assigns the field to the target, and gives both views
 * debouncing click listeners that forward to target.onClick. It returns an InnerUnbinder that
 * keeps the two clickable views, so unbind can later detach their listeners and clear the target's
 * field, and it refuses a second unbind.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ModifyNameActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.ModifyNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    // The view is kept only on the unbinder because the target has no field for it, and unbind
    // needs it to remove the listener.
    unbinder.viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    unbinder.viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.user.ModifyNameActivity> implements Unbinder {
    private T target;

    View viewTitleBack;

    View viewSave;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbind may run at most once per
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the field and removes both listeners, so the views no longer call into the activity
     * after unbinding.
     */
    protected void unbind(T target) {
      target.etName = null;

      viewTitleBack.setOnClickListener(null);
      viewSave.setOnClickListener(null);
    }
  }
}
