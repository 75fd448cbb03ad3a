// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): a text header showing the refresh state.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Only fixed text here; the library's header also draws an arrow and a spinner.
 */
public class PtrClassicDefaultHeader extends TextView implements PtrUIHandler {

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("pull to refresh");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setText("pull to refresh");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setText("refreshing");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setText("done");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setText("pull to refresh");
    }
}
