/*
 * Connects a SceneManagerItem's eight annotated fields to views inside an inflated row, and later
 * disconnects them. bind asks the Butter Knife Finder for each required view under source by its R
 * id. Where the field is typed narrower than View, it casts the view, then stores it on the
 * target. The InnerUnbinder it returns holds that target and clears the same eight fields when
 * unbind is called.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renrolix.formaldehyde.R;

public class SceneManagerItem$$ViewBinder<T extends SceneManagerItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subtype here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given field description if the id is absent from source, so
    // every id used here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line, line1 and line2 are plain View fields, so no castView step is needed for them.
    target.line = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.tv_scene_name, "field 'tvSceneName'");
    // castView checks the found view against the field's type; a layout whose view type differs
    // from the field fails here.
    target.tvSceneName = finder.castView(view, R.id.tv_scene_name, "field 'tvSceneName'");
    view = finder.findRequiredView(source, R.id.iv_edit_scene, "field 'ivEditScene'");
    target.ivEditScene = finder.castView(view, R.id.iv_edit_scene, "field 'ivEditScene'");
    view = finder.findRequiredView(source, R.id.tv_scene_address, "field 'tvSceneAddress'");
    target.tvSceneAddress = finder.castView(view, R.id.tv_scene_address, "field 'tvSceneAddress'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
    view = finder.findRequiredView(source, R.id.iv_delete_scene, "field 'ivDeleteScene'");
    target.ivDeleteScene = finder.castView(view, R.id.iv_delete_scene, "field 'ivDeleteScene'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SceneManagerItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check here and the target = null below make unbind one-shot: a second call throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the item drops its view references; a subclass
     * can override this to clear more.
     */
    protected void unbind(T target) {
      target.line = null;
      target.line1 = null;
      target.line2 = null;
      target.tvSceneName = null;
      target.ivEditScene = null;
      target.tvSceneAddress = null;
      target.rlItem = null;
      target.ivDeleteScene = null;
    }
  }
}
