/*
 * Binds the pay-password screen's views onto the activity's fields and sends the confirm button's
 * clicks to its onClick method. The returned unbinder undoes this binding. bind must run on a
 * target before its fields are read, and unbind may run only once after that.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.PasswordView;

public class InputPayPasswordActivity$$ViewBinder<T extends InputPayPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the click view can be stored on it as soon as the view
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // and castView does the same for a wrong view type, so a layout change shows up here at bind
    // time.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.<ActionBar>castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.<TextView>castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.<PasswordView>castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.<TextView>castView(view, R.id.next_btn, "field 'nextBtn'");
    // Kept so that unbind can detach the listener even after the target's nextBtn field has been
    // cleared.
    unbinder.nextBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.<TextView>castView(view, R.id.content_tv, "field 'contentTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InputPayPasswordActivity> implements Unbinder {
    private T target;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of working on a target that is already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionBar = null;
      target.titleTv = null;
      target.passwordEt = null;
      // Detaching the listener drops the anonymous listener's hold on the activity.
      nextBtnView.setOnClickListener(null);
      target.nextBtn = null;
      target.contentTv = null;
    }
  }
}
