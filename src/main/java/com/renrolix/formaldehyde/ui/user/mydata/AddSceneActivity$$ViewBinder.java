/*
 * Wires the views of AddSceneActivity's layout into its fields and sends clicks on the address
 * label, back icon and save button to its single onclick handler. bind looks up each view by id
 * through the Finder, casts and stores the ones kept as fields, and attaches a debouncing click
 * listener to the three clickable views. It returns an InnerUnbinder holding those three views, so
 * a later unbind can detach their listeners and null the fields in the target.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class AddSceneActivity$$ViewBinder<T extends AddSceneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_scene_name, "field 'etSceneName'");
    target.etSceneName = finder.castView(view, R.id.et_scene_name, "field 'etSceneName'");
    // The address label is both a field and a click source, so it is assigned to the target and
    // also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_scene_address, "field 'tvSceneAddress' and method 'onclick'");
    target.tvSceneAddress = finder.castView(view, R.id.tv_scene_address, "field 'tvSceneAddress'");
    unbinder.sceneAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back icon has no field; it is looked up only to attach the listener and is kept only in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "method 'onclick'");
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddSceneActivity> implements Unbinder {
    private T target;

    View sceneAddressView;

    View ivBackView;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: target is cleared after the first call, so a second call throws
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields and listeners that bind set.
     */
    protected void unbind(T target) {
      target.etSceneName = null;
      sceneAddressView.setOnClickListener(null);
      target.tvSceneAddress = null;
      target.tv_title = null;
      ivBackView.setOnClickListener(null);
      saveView.setOnClickListener(null);
    }
  }
}
