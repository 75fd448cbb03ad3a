/*
 * Base for AdapterItem rows that bind their annotated fields with ButterKnife and need no extra
 * view setup.
 */
package com.renrolix.formaldehyde.ui.adapter.base;

import android.view.View;

import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;

public abstract class SimpleItem<T> implements AdapterItem<T> {
	protected View mRoot;
	
	@Override
	public void onBindViews(View root) {
		// The root is adapted by AutoUtils before binding; mRoot is kept so subclasses such as
		// BarChartItem can read its padding later.
		AutoUtils.auto(root);
		mRoot = root;
		ButterKnife.bind(this,root);
	}

	@Override
	public void onSetViews() {

	}
}
