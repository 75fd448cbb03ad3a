package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds BrowseRecordActivity's annotated view fields to views found by id in source, and clears
 * them again on unbind. It extends the parent binder, so inherited fields are bound first. Each
 * field is looked up as a required view, cast to the field's type and assigned.
 */
public class BrowseRecordActivity$$ViewBinder<T extends BrowseRecordActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The superclass creates its unbinder through the createUnbinder override below, which is why
    // this cast to this class's InnerUnbinder holds.
    final BrowseRecordActivity$$ViewBinder.InnerUnbinder unbinder = (BrowseRecordActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
    View view;
    // The quoted description names the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_ll, "field 'noDataLl'");
    target.noDataLl = finder.castView(view, R.id.no_data_ll, "field 'noDataLl'");
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    return unbinder;
  }

  /**
   * Overriding the factory makes super.bind build this subclass's unbinder rather than the
   * parent's.
   */
  @Override protected BrowseRecordActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new BrowseRecordActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BrowseRecordActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The parent clears the inherited bindings first, then the five fields bound here are set to
     * null so the activity's views are no longer referenced.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.actionBar = null;
      target.recyclerView = null;
      target.noDataLl = null;
      target.loadingFv = null;
      target.refreshView = null;
    }
  }
}
