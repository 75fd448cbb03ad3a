// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): refresh plus the pull-up load-more callback.
package in.srain.cube.views.ptr;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A pull-up may start a load-more only while the content cannot scroll further down.
 */
public abstract class PtrDefaultHandler2 extends PtrDefaultHandler {

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return !ViewCompat.canScrollVertically(content, 1);
    }

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);
}
