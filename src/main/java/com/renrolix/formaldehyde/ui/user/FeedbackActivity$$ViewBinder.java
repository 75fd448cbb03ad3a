/*
 * Connects FeedbackActivity's right-hand text, feedback input and title to their layout views. It
 * routes clicks on the back icon to onClick and clicks on the submit button to submitFeedBackText.
 * The click views are kept in the unbinder, so unbind can detach their listeners as well as clear
 * the fields.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.SosoEditText;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.feedback_text, "field 'mFeedbackText'");
    target.mFeedbackText = finder.castView(view, R.id.feedback_text, "field 'mFeedbackText'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    // The description names the method, so an error for a missing view points at the click binding
    // rather than at a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not submit feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'submitFeedBackText'");
    unbinder.submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedBackText();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    /**
     * These references exist only so unbind can remove the listeners; the activity has no field
     * for either view.
     */
    View ivBackView;
    View submitBtnView;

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
      target.mRightText = null;
      target.mFeedbackText = null;
      target.mTitle = null;

      // Clearing the listeners releases the anonymous classes, which hold a reference to the
      // target activity.
      ivBackView.setOnClickListener(null);
      submitBtnView.setOnClickListener(null);
    }
  }
}
