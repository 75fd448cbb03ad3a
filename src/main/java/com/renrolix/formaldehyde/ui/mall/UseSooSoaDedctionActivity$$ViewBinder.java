/*
 * Binds the five header and balance views of UseSooSoaDedctionActivity, on top of the list views
 * bound by the refresh-list superclass binder, and clears them again on unbind. bind first
 * delegates to the superclass so its views are bound and its unbinder obtained, then adds this
 * screen's lookups. InnerUnbinder mirrors that order: the superclass releases its fields before
 * the five added here are nulled.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class UseSooSoaDedctionActivity$$ViewBinder<T extends UseSooSoaDedctionActivity>
	extends RefreshListWithLoadingActivity$$ViewBinder<T> {

	@Override public Unbinder bind(Finder finder, T target, Object source) {
		// The cast expects the superclass binder to hand back an InnerUnbinder, which is the type
		// createUnbinder below produces.
		InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
		View view;

		// Each lookup is required, so a layout that lacks one of these ids fails at bind time
		// instead of leaving a null field.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

		view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
		target.tvOk = (TextView) finder.castView(view, R.id.tv_ok, "field 'tvOk'");

		view = finder.findRequiredView(source, R.id.tv_soosoa_balance, "field 'tvSoosoaBalance'");
		target.tvSoosoaBalance = (TextView) finder.castView(view, R.id.tv_soosoa_balance, "field 'tvSoosoaBalance'");

		view = finder.findRequiredView(source, R.id.rl_soosoa, "field 'rlSoosoa'");
		target.rlSoosoa = (RelativeLayout) finder.castView(view, R.id.rl_soosoa, "field 'rlSoosoa'");

		view = finder.findRequiredView(source, R.id.tv_soosoa_rate, "field 'tvSoosoaRate'");
		target.tvSoosoaRate = (TextView) finder.castView(view, R.id.tv_soosoa_rate, "field 'tvSoosoaRate'");

		return unbinder;
	}

	@Override protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends UseSooSoaDedctionActivity>
	extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    
		protected InnerUnbinder(T target) {
			super(target);
		}

		@Override protected void unbind(T target) {
			super.unbind(target);

			target.tvTitle = null;
			target.tvOk = null;
			target.tvSoosoaBalance = null;
			target.rlSoosoa = null;
			target.tvSoosoaRate = null;
		}
	}
}
