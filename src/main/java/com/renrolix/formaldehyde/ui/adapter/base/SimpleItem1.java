/*
 * Same binding base as SimpleItem, written for the kale adapter's AdapterItem interface, which
 * uses bindViews and setViews.
 */
package com.renrolix.formaldehyde.ui.adapter.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.autolayout.utils.AutoUtils;

public abstract class SimpleItem1<T> implements kale.adapter.item.AdapterItem<T> {

	private Unbinder unbinder;

	@Override
	public void bindViews(View view) {
		AutoUtils.auto(view);
		// The returned Unbinder is kept; calling unbind on it nulls every bound field, and a
		// second call throws.
		unbinder = ButterKnife.bind(this,view);
	}

	@Override
	public void setViews() {

	}

}
