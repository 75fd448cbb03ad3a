/*
 * Binds ZMCertificationActivity's certification button and action-bar text to its fields, and
 * routes clicks on both to onViewClicked. bind creates the unbinder first and records each view on
 * it, because unbind must remove the click listeners from those views as well as null the fields.
 * The public unbind clears target afterwards, so a second call throws IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class ZMCertificationActivity$$ViewBinder<T extends ZMCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.bt_certification, "field 'btCertification' and method 'onViewClicked'");
    target.btCertification = finder.castView(view, R.id.bt_certification, "field 'btCertification'");
    unbinder.btCertificationView = view;
    // DebouncingOnClickListener filters repeated clicks before forwarding them; the shared handler
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_action_bar, "field 'tvActionBar' and method 'onViewClicked'");
    target.tvActionBar = finder.castView(view, R.id.tv_action_bar, "field 'tvActionBar'");
    unbinder.tvActionBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ZMCertificationActivity> implements Unbinder {
    private T target;

    View btCertificationView;

    View tvActionBarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that does the clearing; it expects both views to have been recorded by
     * bind.
     */
    protected void unbind(T target) {
      btCertificationView.setOnClickListener(null);
      target.btCertification = null;

      tvActionBarView.setOnClickListener(null);
      target.tvActionBar = null;
    }
  }
}
