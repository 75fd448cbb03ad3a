// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): the callbacks a header gets as a pull-down goes on.
package in.srain.cube.views.ptr;

/**
 * A pull goes prepare, then begin if it passed the refresh line, then complete when the caller
 * calls refreshComplete, and reset once the header is closed again.
 */
public interface PtrUIHandler {

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIReset(PtrFrameLayout frame);
}
