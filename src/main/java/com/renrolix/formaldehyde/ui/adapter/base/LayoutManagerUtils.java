/*
 * Factory helpers that build RecyclerView layout managers. Each short overload delegates to a full
 * one that defaults to vertical scrolling and, where the manager supports it, no reversed layout.
 * Every full overload turns a boolean into the matching orientation constant before constructing
 * the manager.
 */
package com.renrolix.formaldehyde.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class LayoutManagerUtils {
    /**
     * Vertical list in normal order, the most common case.
     */
    public static LinearLayoutManager getLinearLayoutManager(Context context) {
        return getLinearLayoutManager(context,true,false);
    }
    /**
     * isVertical picks VERTICAL or HORIZONTAL; reverseLayout is passed through, so true starts the
     * items from the far end.
     */
    public static LinearLayoutManager getLinearLayoutManager(Context context, boolean isVertical, boolean reverseLayout){
        LinearLayoutManager layoutManager;
        if(isVertical){
            layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,reverseLayout);
        }else{
            layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,reverseLayout);
        }
        return layoutManager;
    }

    /**
     * A spanCount of 3 gives a vertical grid of three columns in normal order.
     */
    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount){
        return getGridLayoutManager(context,spanCount,true,false);
    }

    /**
     * spanCount means columns for a vertical grid and rows for a horizontal one.
     */
    public static GridLayoutManager getGridLayoutManager(Context context, int spanCount, boolean isVertical, boolean reverseLayout){
        GridLayoutManager layoutManager;
        if(isVertical){
            layoutManager = new GridLayoutManager(context,spanCount,LinearLayoutManager.VERTICAL,reverseLayout);
        }else{
            layoutManager = new GridLayoutManager(context,spanCount,LinearLayoutManager.HORIZONTAL,reverseLayout);
        }
        return layoutManager;
    }

    /**
     * Staggered managers take no Context, so these overloads need only the span count.
     */
    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount){
        return getStaggeredGridLayoutManager(spanCount,true);
    }

    /**
     * LinearLayoutManager's orientation constants hold the same values StaggeredGridLayoutManager
     * uses, so they can be passed here directly.
     */
    public static StaggeredGridLayoutManager getStaggeredGridLayoutManager(int spanCount, boolean isVertical){
        StaggeredGridLayoutManager layoutManager;
        if(isVertical){
            layoutManager = new StaggeredGridLayoutManager(spanCount,LinearLayoutManager.VERTICAL);
        }else{
            layoutManager = new StaggeredGridLayoutManager(spanCount,LinearLayoutManager.HORIZONTAL);
        }
        return layoutManager;
    }
}
