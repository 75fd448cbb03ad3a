/*
 * Binds the update dialog's close icon, version name, update text, title, content, progress bar
 * and progress label from the inflated view. Clicks on the close icon and on the update text are
 * routed to the dialog's onViewClicked. The returned InnerUnbinder keeps the two clickable views
 * so that unbind can detach their listeners before it clears every bound field. A second unbind
 * throws.
 */
package com.renrolix.formaldehyde.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class UpdateVersionDialog$$ViewBinder<T extends UpdateVersionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and the method in that error.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The view is kept on the unbinder because unbind nulls target.ivClose, yet the listener on
    // this view still has to be removed.
    unbinder.ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.tv_update_content, "field 'tvUpdateContent'");
    target.tvUpdateContent = finder.castView(view, R.id.tv_update_content, "field 'tvUpdateContent'");
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = finder.castView(view, R.id.tv_update, "field 'tvUpdate'");
    unbinder.tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_update_title, "field 'tvUpdateTitle'");
    target.tvUpdateTitle = finder.castView(view, R.id.tv_update_title, "field 'tvUpdateTitle'");
    view = finder.findRequiredView(source, R.id.id_progress, "field 'idProgress'");
    target.idProgress = finder.castView(view, R.id.id_progress, "field 'idProgress'");
    view = finder.findRequiredView(source, R.id.tv_updating, "field 'tvUpdating'");
    target.tvUpdating = finder.castView(view, R.id.tv_updating, "field 'tvUpdating'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpdateVersionDialog> implements Unbinder {
    private T target;

    /**
     * Set during bind and read only in unbind, for removing the listener.
     */
    View ivCloseView;

    View tvUpdateView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared before the fields are nulled, so these views stop calling into the
      // dialog once its fields are gone.
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.tvVersionName = null;
      target.tvUpdateContent = null;
      tvUpdateView.setOnClickListener(null);
      target.tvUpdate = null;
      target.tvUpdateTitle = null;
      target.idProgress = null;
      target.tvUpdating = null;
    }
  }
}
