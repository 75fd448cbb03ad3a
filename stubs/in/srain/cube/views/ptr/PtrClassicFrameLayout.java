// Stand-in for the load-more fork of Ultra-PullToRefresh (in.srain.cube.views.ptr): the frame layout the layouts name; callers give it its header.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
