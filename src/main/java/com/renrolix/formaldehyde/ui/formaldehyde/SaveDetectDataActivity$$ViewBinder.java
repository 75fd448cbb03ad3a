/*
 * Binds SaveDetectDataActivity's view fields and click handlers by resource id through
 * ButterKnife's Finder, and returns an unbinder that undoes both. bind looks up each required view
 * and casts it into the matching field on the target. For the four clickable ids it also stores
 * the view in the InnerUnbinder and installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind must run only once after bind: it clears every bound field and detaches
 * those four listeners, and a second call throws IllegalStateException.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The anonymous listeners capture target, so they keep a reference to the activity until unbind
 * removes them.
 */
public class SaveDetectDataActivity$$ViewBinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SaveDetectDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the inflated layout; the string names the
    // field for that error message.
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.tv_checked_scene, "field 'tvCheckedScene'");
    target.tvCheckedScene = finder.castView(view, R.id.tv_checked_scene, "field 'tvCheckedScene'");
    view = finder.findRequiredView(source, R.id.tv_scene_address, "field 'tvSceneAddress' and method 'onClick'");
    target.tvSceneAddress = finder.castView(view, R.id.tv_scene_address, "field 'tvSceneAddress'");
    unbinder.tvSceneAddressView = view;
    // Debouncing drops rapid repeat clicks; each of the four clickable views forwards to the same
    // target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_note, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.et_note, "field 'etNote'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
    unbinder.tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and tv_create_scene get no field, only a click handler, so the unbinder is the only
    // place their views are kept.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_scene, "method 'onClick'");
    unbinder.tvCreateSceneView = view;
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

  protected static class InnerUnbinder<T extends com.renrolix.formaldehyde.ui.formaldehyde.SaveDetectDataActivity> implements Unbinder {
    private T target;
    View tvSceneAddressView;
    View tvSaveView;
    View ivBackView;
    View tvCreateSceneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call ends up here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each bound field and clears the four listeners so the anonymous click classes no
     * longer reach the activity.
     */
    protected void unbind(T target) {
      target.flowLayout = null;
      target.tvCheckedScene = null;
      tvSceneAddressView.setOnClickListener(null);
      target.tvSceneAddress = null;
      target.etNote = null;
      target.llContent = null;
      target.tvHint = null;
      target.line = null;
      tvSaveView.setOnClickListener(null);
      target.tv_save = null;
      ivBackView.setOnClickListener(null);
      tvCreateSceneView.setOnClickListener(null);
    }
  }
}
