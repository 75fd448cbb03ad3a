// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): the refresh callback of a PtrFrameLayout.
package in.srain.cube.views.ptr;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A pull-down may start a refresh only while the content cannot scroll further up.
 */
public abstract class PtrDefaultHandler {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !ViewCompat.canScrollVertically(content, -1);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
