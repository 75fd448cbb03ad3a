/*
 * Finds the title, right-text and icon views in source and stores them in the activity's fields,
 * and sends clicks on the back view to onBack through a debouncing listener. Butter Knife's
 * findRequiredView fails when a view is missing, and castView fails when a view has the wrong
 * type; the quoted strings name the field or method in that error. InnerUnbinder keeps the target
 * and the back view so that unbind can clear the fields and detach the listener.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;

public class LowBatteryActivity$$ViewBinder<T extends LowBatteryActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = (TextView) finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    // The view is kept so that unbind can remove its listener later.
    unbinder.backView = view;
    // Butter Knife's DebouncingOnClickListener ignores repeated clicks that come in quick
    // succession, so onBack does not fire twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LowBatteryActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding is allowed only once; target is set to null afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mRightText = null;
      target.mIcon = null;

      // The listener holds the activity through target, so it is removed along with the fields.
      backView.setOnClickListener(null);
    }
  }
}
