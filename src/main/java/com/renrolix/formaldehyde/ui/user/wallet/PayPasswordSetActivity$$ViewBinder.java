/*
 * Binds the pay-password screen's views into the activity's fields and routes the next button's
 * clicks to the activity's onClick. bind looks up each view in the source by id, casts it to the
 * field's type and returns an unbinder. The unbinder keeps the button view so it can detach the
 * listener, then nulls every bound field. It works only once, and a second unbind throws.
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

public class PayPasswordSetActivity$$ViewBinder<T extends PayPasswordSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    // The description names both the field and the click method it serves, so a missing view fails
    // with that wording.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // Kept on the unbinder so unbind can clear the listener without reading the target's field.
    viewBinding.nextBtnView = view;
    // The debounced listener forwards clicks to the activity's onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    return viewBinding;
  }

  /**
   * Overridable hook so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PayPasswordSetActivity> implements Unbinder {
    private T target;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes a second call fail here instead of touching fields that
      // are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.actionBar = null;
      target.titleTv = null;
      target.passwordEt = null;
      // The listener is detached before the fields are cleared, so the cleared activity no longer
      // receives clicks.
      nextBtnView.setOnClickListener(null);
      target.nextBtn = null;
      target.contentTv = null;
    }
  }
}
