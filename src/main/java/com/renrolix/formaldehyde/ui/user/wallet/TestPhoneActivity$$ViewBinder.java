/*
 * Binds a TestPhoneActivity's views to its fields and sends clicks on the get-code and next views
 * to the activity's onClick. It returns an unbinder that later clears those bindings. bind looks
 * up each required view by id from the source and casts it into the matching target field. It also
 * keeps the two clickable views in the unbinder so unbind can detach their listeners. The unbinder
 * holds the target until its first unbind, and a second unbind throws.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class TestPhoneActivity$$ViewBinder<T extends TestPhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the binding in the error raised when the required view is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.iv_back, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    unbinder.getCodeView = view;
    // The debouncing listener keeps a rapid double tap from calling onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // next_btn is bound only for clicks, so no target field is set and the view is kept only for
    // later unbinding.
    view = finder.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    unbinder.nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TestPhoneActivity> implements Unbinder {
    private T target;

    View getCodeView;

    View nextBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a repeated call fails loudly instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, since next_btn has no field on the target to
     * reach it by.
     */
    protected void unbind(T target) {
      target.actionBar = null;
      target.tvPhoneNumber = null;
      target.etCode = null;
      getCodeView.setOnClickListener(null);
      target.getCode = null;
      nextBtnView.setOnClickListener(null);
    }
  }
}
