// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): a spinner header, faint while pulled and solid while refreshing.
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

/**
 * Invisible (so it does not spin) until a pull starts, and again once the header has closed.
 */
public class MaterialHeader extends ProgressBar implements PtrUIHandler {

    public MaterialHeader(Context context) {
        super(context);
        setVisibility(INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        setAlpha(0.5f);
        setVisibility(VISIBLE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setAlpha(1f);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setAlpha(0.5f);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        setVisibility(INVISIBLE);
    }
}
