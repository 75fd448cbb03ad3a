/*
 * Binds ConversationActivity's layout views to its fields for Butter Knife, and wires two of those
 * views to the activity's onClick. bind looks up each required view by id and casts it into the
 * target field. It also records the two clickable views in an InnerUnbinder, which later removes
 * their listeners and nulls every bound field. unbind may run only once.
 */
package com.renrolix.formaldehyde.ui.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.view.ActionBar;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the clickable views can be stored in it as
    // they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.con_good_sdv, "field 'conGoodSdv'");
    target.conGoodSdv = finder.castView(view, R.id.con_good_sdv, "field 'conGoodSdv'");
    view = finder.findRequiredView(source, R.id.con_good_name, "field 'conGoodName'");
    target.conGoodName = finder.castView(view, R.id.con_good_name, "field 'conGoodName'");
    view = finder.findRequiredView(source, R.id.con_good_price, "field 'conGoodPrice'");
    target.conGoodPrice = finder.castView(view, R.id.con_good_price, "field 'conGoodPrice'");
    view = finder.findRequiredView(source, R.id.con_good_bt, "field 'conGoodBt' and method 'onClick'");
    target.conGoodBt = finder.castView(view, R.id.con_good_bt, "field 'conGoodBt'");
    // Kept so that unbind can detach the click listener; the field on the target is only a cast
    // reference to the same view.
    unbinder.conGoodBtView = view;
    // Both clickable views forward to the same target.onClick, which tells them apart by view id;
    // the debouncing base class filters rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_good_yajin, "field 'con_good_yajin'");
    target.con_good_yajin = finder.castView(view, R.id.con_good_yajin, "field 'con_good_yajin'");
    view = finder.findRequiredView(source, R.id.con_good_close, "field 'conGoodClose' and method 'onClick'");
    target.conGoodClose = finder.castView(view, R.id.con_good_close, "field 'conGoodClose'");
    unbinder.conGoodCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.con_good_ll, "field 'conGoodLl'");
    target.conGoodLl = finder.castView(view, R.id.con_good_ll, "field 'conGoodLl'");
    return unbinder;
  }

  /**
   * Protected factory so that a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ConversationActivity> implements Unbinder {
    private T target;

    View conGoodBtView;

    View conGoodCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields that bind set, removing the two click listeners before their fields
     * are nulled.
     */
    protected void unbind(T target) {
      target.actionBar = null;
      target.conGoodSdv = null;
      target.conGoodName = null;
      target.conGoodPrice = null;
      conGoodBtView.setOnClickListener(null);
      target.conGoodBt = null;
      target.con_good_yajin = null;
      conGoodCloseView.setOnClickListener(null);
      target.conGoodClose = null;
      target.conGoodLl = null;
    }
  }
}
