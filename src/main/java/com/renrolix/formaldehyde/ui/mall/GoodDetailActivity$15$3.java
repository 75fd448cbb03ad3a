/*
 * Keeps the GoodDetailActivity$15 passed in at construction; its onClick callback is empty and
 * does nothing when triggered.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.view.View;

class GoodDetailActivity$15$3 implements View.OnClickListener {
    final GoodDetailActivity$15 this$1;

    GoodDetailActivity$15$3(GoodDetailActivity$15 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
    }
}
