/*
 * Runnable that makes the enclosing activity's scrollView scroll fully in the direction value
 * passed to fullScroll.
 */
package com.renrolix.formaldehyde.ui.mall;

class GoodDetailActivity$15$1 implements Runnable {
    final GoodDetailActivity$15 this$1;

    GoodDetailActivity$15$1(final GoodDetailActivity$15 this$1) {
        super();
        this.this$1 = this$1;
    }

    public void run() {
        this$1.this$0.scrollView.fullScroll(33);
    }
}
