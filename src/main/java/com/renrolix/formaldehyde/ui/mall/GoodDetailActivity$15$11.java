/*
 * Click listener holding its enclosing GoodDetailActivity$15 object; its onClick body is empty, so
 * a click triggers no action.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

class GoodDetailActivity$15$11 implements View.OnClickListener {
    final GoodDetailActivity$15 this$1;

    GoodDetailActivity$15$11(final GoodDetailActivity$15 this$1) {
        super();
        this.this$1 = this$1;
    }

    public void onClick(final android.view.View v) {
    }
}
