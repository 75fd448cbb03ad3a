/*
 * Connects the search-address screen's views to its fields by resource id, adding to the bindings
 * that the recycler base screen's binder already makes. bind() lets the parent bind first and
 * build the unbinder. It then looks up each required view and casts it to the field's type. A
 * missing id makes findRequiredView throw, and the field name appears in the message. On unbind,
 * the parent's fields are released first and then these six, so one unbind call clears both
 * levels.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.ContainRecvBaseActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.FlowLayout;

public class SearchAddressActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SearchAddressActivity> extends com.renrolix.formaldehyde.ui.base.ContainRecvBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast to InnerUnbinder matches the type that the createUnbinder override below returns.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtAddress'");
    // castView converts the found view to the field's declared type (EditText here). The
    // description string is used only in error messages.
    target.mEtAddress = finder.castView(view, R.id.et_search, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.iv_clear_content, "field 'mTvClearContent'");
    target.mTvClearContent = finder.castView(view, R.id.iv_clear_content, "field 'mTvClearContent'");
    view = finder.findRequiredView(source, R.id.tv_remove_historical_records, "field 'tv_remove_historical_records'");
    target.tv_remove_historical_records = finder.castView(view, R.id.tv_remove_historical_records, "field 'tv_remove_historical_records'");
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.iv_no_content, "field 'ivNoContent'");
    target.ivNoContent = finder.castView(view, R.id.iv_no_content, "field 'ivNoContent'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

    return unbinder;
  }

  /**
   * Overridden so the unbinder carries this subclass's unbind and also nulls the six fields set in
   * bind().
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SearchAddressActivity>
      extends com.renrolix.formaldehyde.ui.base.ContainRecvBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared first, then this level's.
      super.unbind(target);

      target.mEtAddress = null;
      target.mTvClearContent = null;
      target.tv_remove_historical_records = null;
      target.flowLayout = null;
      target.ivNoContent = null;
      target.ivBack = null;
    }
  }
}
