/*
 * Wires MyDevicesActivity's tv_action_bar view to its onclick method through a debounced click
 * listener, after the RefreshListWithLoadingActivity binder's bind() has made the inherited
 * bindings. The unbinder it returns keeps that view, so unbind can clear its listener once the
 * parent unbinder has done its own clearing.
 */
package com.renrolix.formaldehyde.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class MyDevicesActivity$$ViewBinder<T extends MyDevicesActivity>
    extends RefreshListWithLoadingActivity$$ViewBinder<T> {
 @Override public Unbinder bind(Finder finder, final T target, Object source) {
   // The cast holds because createUnbinder is overridden below, so super.bind builds this
   // subclass's InnerUnbinder.
   InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

   View view;
   view = finder.findRequiredView(source, R.id.tv_action_bar, "method 'onclick'");
   unbinder.actionBarView = view;
   view.setOnClickListener(new DebouncingOnClickListener() {
     @Override public void doClick(View p0) {
       target.onclick(p0);
     }
   });
   return unbinder;
 }

 @Override protected InnerUnbinder<T> createUnbinder(T target) {
   return new InnerUnbinder<T>(target);
 }

 protected static class InnerUnbinder<T extends MyDevicesActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
   View actionBarView;

   protected InnerUnbinder(T target) {
     super(target);
   }

   @Override protected void unbind(T target) {
     super.unbind(target);

     // Runs after the parent's unbind, so the inherited bindings are cleared first.
     actionBarView.setOnClickListener(null);
   }
 }
}
