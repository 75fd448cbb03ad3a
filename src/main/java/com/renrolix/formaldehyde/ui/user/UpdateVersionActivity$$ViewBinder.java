/*
 * Connects an UpdateVersionActivity to its layout views. bind looks up four required views and
 * casts each into the activity's matching field. It then gives the back and update views debounced
 * click listeners that call onBack and updateVersion. The InnerUnbinder it returns keeps both
 * clickable views, so a later unbind can null the fields and detach the listeners, and it can do
 * so only once.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class UpdateVersionActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.user.UpdateVersionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found, before its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.share, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.share, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.version, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.id.version, "field 'mVersion'");
    view = finder.findRequiredView(source, R.id.new_version, "field 'mNewVersion'");
    target.mNewVersion = finder.castView(view, R.id.new_version, "field 'mNewVersion'");
    view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
    // Kept only so unbind can remove this listener later, since the activity holds no field for
    // the back view.
    unbinder.view2131624476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.update, "method 'updateVersion'");
    unbinder.view2131624591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook through which a subclass can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpdateVersionActivity> implements Unbinder {
    private T target;

    View view2131624476;

    View view2131624591;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mShare = null;
      target.mVersion = null;
      target.mNewVersion = null;
      // Relies on bind having stored both views; if bind stopped early, these calls meet a null
      // reference.
      view2131624476.setOnClickListener(null);
      view2131624591.setOnClickListener(null);
    }
  }
}
