/*
 * Finds HistoricalRecordItem's six annotated views in a source by id and writes them into its
 * package-visible fields. It returns an unbinder that sets those fields back to null. Binding must
 * happen before the item fills its views, and the unbinder works once only.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class HistoricalRecordItem$$ViewBinder<T extends HistoricalRecordItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Creating the unbinder first ties it to the same target that receives every field below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_avg, "field 'tvAvg'");
    target.tvAvg = finder.castView(view, R.id.tv_avg, "field 'tvAvg'");
    view = finder.findRequiredView(source, R.id.tv_data_source, "field 'tvDataSource'");
    target.tvDataSource = finder.castView(view, R.id.tv_data_source, "field 'tvDataSource'");
    // The description keeps the field's own name, so an error about a missing or mistyped view
    // names it as 'll_item'.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = finder.castView(view, R.id.ll_item, "field 'll_item'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HistoricalRecordItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after clearing the fields makes any later unbind call throw
      // IllegalStateException instead of repeating the work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDate = null;
      target.tvNum = null;
      target.tvAddress = null;
      target.tvAvg = null;
      target.tvDataSource = null;
      target.ll_item = null;
    }
  }
}
