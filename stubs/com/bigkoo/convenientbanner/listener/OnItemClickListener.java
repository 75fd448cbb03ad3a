// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner.listener.OnItemClickListener): a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position indexes the list given to setPages. */
    void onItemClick(int position);
}
