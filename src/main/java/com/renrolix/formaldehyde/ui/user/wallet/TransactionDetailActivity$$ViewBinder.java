/*
 * Looks up each required view of a TransactionDetailActivity by resource id in the given source,
 * casts it to the type of the matching field and assigns it there. bind returns an InnerUnbinder
 * that later sets the same fields back to null. The two lists, assignments in bind and clears in
 * InnerUnbinder.unbind, must name the same fields as the activity's @BindView declarations.
 * Unbinding may happen only once; a second call throws.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class TransactionDetailActivity$$ViewBinder<T extends TransactionDetailActivity>
    implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the target field, so that if an id is absent from
   * source, findRequiredView's error says which field could not be bound.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is obtained through the overridable createUnbinder hook before any field is
    // touched, so a subclass can supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; it only carries the found view into the following
    // castView call.
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    // castView converts to the field's declared type, here ActionBar, so a view of another class
    // under this id fails at bind time instead of at first use.
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.tv0, "field 'tv0'");
    target.tv0 = finder.castView(view, R.id.tv0, "field 'tv0'");
    view = finder.findRequiredView(source, R.id.tv00, "field 'tv00'");
    target.tv00 = finder.castView(view, R.id.tv00, "field 'tv00'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv22, "field 'tv22'");
    target.tv22 = finder.castView(view, R.id.tv22, "field 'tv22'");
    // The RelativeLayout rows rl2 to rl8 are bound alongside the text views so the activity can
    // show or hide a whole row at once.
    view = finder.findRequiredView(source, R.id.rl2, "field 'rl2'");
    target.rl2 = finder.castView(view, R.id.rl2, "field 'rl2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv33, "field 'tv33'");
    target.tv33 = finder.castView(view, R.id.tv33, "field 'tv33'");
    view = finder.findRequiredView(source, R.id.rl3, "field 'rl3'");
    target.rl3 = finder.castView(view, R.id.rl3, "field 'rl3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.tv44, "field 'tv44'");
    target.tv44 = finder.castView(view, R.id.tv44, "field 'tv44'");
    view = finder.findRequiredView(source, R.id.rl4, "field 'rl4'");
    target.rl4 = finder.castView(view, R.id.rl4, "field 'rl4'");
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view = finder.findRequiredView(source, R.id.tv55, "field 'tv55'");
    target.tv55 = finder.castView(view, R.id.tv55, "field 'tv55'");
    view = finder.findRequiredView(source, R.id.rl5, "field 'rl5'");
    target.rl5 = finder.castView(view, R.id.rl5, "field 'rl5'");
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view = finder.findRequiredView(source, R.id.tv66, "field 'tv66'");
    target.tv66 = finder.castView(view, R.id.tv66, "field 'tv66'");
    view = finder.findRequiredView(source, R.id.rl6, "field 'rl6'");
    target.rl6 = finder.castView(view, R.id.rl6, "field 'rl6'");
    view = finder.findRequiredView(source, R.id.tv7, "field 'tv7'");
    target.tv7 = finder.castView(view, R.id.tv7, "field 'tv7'");
    view = finder.findRequiredView(source, R.id.tv77, "field 'tv77'");
    target.tv77 = finder.castView(view, R.id.tv77, "field 'tv77'");
    view = finder.findRequiredView(source, R.id.rl7, "field 'rl7'");
    target.rl7 = finder.castView(view, R.id.rl7, "field 'rl7'");
    view = finder.findRequiredView(source, R.id.tv8, "field 'tv8'");
    target.tv8 = finder.castView(view, R.id.tv8, "field 'tv8'");
    view = finder.findRequiredView(source, R.id.tv88, "field 'tv88'");
    target.tv88 = finder.castView(view, R.id.tv88, "field 'tv88'");
    view = finder.findRequiredView(source, R.id.rl8, "field 'rl8'");
    target.rl8 = finder.castView(view, R.id.rl8, "field 'rl8'");
    // The returned unbinder keeps a reference to target until unbind is called.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbinding; target doubles as the "already cleared" flag.
   */
  protected static class InnerUnbinder<T extends TransactionDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the double-call guard and the clearing of target cannot be skipped by an override;
     * subclasses extend unbind(T) instead.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and makes any later unbind call hit the
      // IllegalStateException above.
      target = null;
    }

    /**
     * Must clear every field that bind assigned; the order does not matter because each line is an
     * independent null assignment.
     */
    protected void unbind(T target) {
      target.actionBar = null;
      target.tv0 = null;
      target.tv00 = null;
      target.tv2 = null;
      target.tv22 = null;
      target.rl2 = null;
      target.tv3 = null;
      target.tv33 = null;
      target.rl3 = null;
      target.tv4 = null;
      target.tv44 = null;
      target.rl4 = null;
      target.tv5 = null;
      target.tv55 = null;
      target.rl5 = null;
      target.tv6 = null;
      target.tv66 = null;
      target.rl6 = null;
      target.tv7 = null;
      target.tv77 = null;
      target.rl7 = null;
      target.tv8 = null;
      target.tv88 = null;
      target.rl8 = null;
    }
  }
}
