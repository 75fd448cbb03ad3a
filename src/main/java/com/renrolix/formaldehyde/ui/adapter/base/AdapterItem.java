/*
 * Contract for a list item: it supplies a layout id, binds views from its inflated root, prepares
 * them, and fills them from a value and its position.
 */
package com.renrolix.formaldehyde.ui.adapter.base;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutResId();

    void onBindViews(View root);

    void onSetViews();

    void onUpdateViews(T value,int position);

}
