/*
 * Connects WalletSettingActivity's view fields to the views in its layout and sends taps on four
 * entries to its onClick. bind finds each required view by id through the Finder, casts it and
 * stores it on the target. For each clickable view it also keeps the view in an InnerUnbinder and
 * attaches a DebouncingOnClickListener. The returned InnerUnbinder uses those kept views to remove
 * the listeners and null the target's fields, and it can run only once.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class WalletSettingActivity$$ViewBinder<T extends WalletSettingActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from source, and the quoted
    // description names the field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.iv_back, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_set_password, "field 'setPasswordLl' and method 'onClick'");
    target.setPasswordLl = finder.castView(view, R.id.tv_set_password, "field 'setPasswordLl'");
    // Kept on the unbinder so unbind can remove this listener later without going through the
    // target's field.
    unbinder.setPasswordView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // dispatched, then forwards the tap to the activity's single onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'modifyPasswordLl' and method 'onClick'");
    target.modifyPasswordLl = finder.castView(view, R.id.tv_modify_password, "field 'modifyPasswordLl'");
    unbinder.modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_password, "field 'findPasswordLl' and method 'onClick'");
    target.findPasswordLl = finder.castView(view, R.id.tv_find_password, "field 'findPasswordLl'");
    unbinder.findPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field on the activity, so the unbinder's reference is the only one kept and
    // it is used only to detach the listener.
    view = finder.findRequiredView(source, R.id.tv_transaction_record, "method 'onClick'");
    unbinder.transactionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Kept separate from bind so a subclass can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WalletSettingActivity> implements Unbinder {
    private T target;

    View setPasswordView;

    View modifyPasswordView;

    View findPasswordView;

    View transactionRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of calling listener removal again on a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored view's listener and nulls the matching field; transactionRecordView only
     * has its listener removed because it has no field.
     */
    protected void unbind(T target) {
      target.actionBar = null;
      setPasswordView.setOnClickListener(null);
      target.setPasswordLl = null;
      modifyPasswordView.setOnClickListener(null);
      target.modifyPasswordLl = null;
      findPasswordView.setOnClickListener(null);
      target.findPasswordLl = null;
      transactionRecordView.setOnClickListener(null);
    }
  }
}
