/*
 * Click listener keeping a reference to its enclosing GoodDetailActivity$15 object; onClick
 * ignores the clicked view and does nothing.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

class GoodDetailActivity$15$10 implements View.OnClickListener {
    final GoodDetailActivity$15 this$1;

    GoodDetailActivity$15$10(final GoodDetailActivity$15 this$1) {
        super();
        this.this$1 = this$1;
    }

    public void onClick(final android.view.View v) {
    }
}
