/*
 * Connects BarChartItem's fields to their views: the value text, the bar, the label text, the
 * divider and the item container. It returns an unbinder that nulls all five again.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class BarChartItem$$ViewBinder<T extends BarChartItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.bar, "field 'mBar'");
    // mBar and devider are declared as plain View, so the found view is assigned directly; the
    // other fields go through castView to reach their declared types.
    target.mBar = view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.devider, "field 'devider'");
    target.devider = view;
    // ll_item is cast to LinearLayout; any other view type under that id fails binding with a
    // message naming ll_item.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BarChartItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the fields are cleared, so a repeated call throws instead of
      // touching fields that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mDate = null;
      target.mBar = null;
      target.mText = null;
      target.devider = null;
      target.ll_item = null;
    }
  }
}
