// Stand-in for CommonAdapter (kale.adapter.item.AdapterItem): one list row that inflates its layout, binds its views once and shows each item.
package kale.adapter.item;

import android.support.annotation.LayoutRes;
import android.view.View;

public interface AdapterItem<T> {

    @LayoutRes
    int getLayoutResId();

    /** Called once with the inflated row. */
    void bindViews(View root);

    /** Called once after bindViews. */
    void setViews();

    /** Called on every bind with the item at position. */
    void handleData(T t, int position);
}
