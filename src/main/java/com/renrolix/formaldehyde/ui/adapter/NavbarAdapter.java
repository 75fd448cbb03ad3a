/*
 * Adapts a list of navigation-bar entries for display: the list goes to the CommonRcvAdapter base,
 * and each item view is a new NavbarViewHolder that keeps the Activity so its click handler can
 * start screens from it.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.app.Activity;

import com.renrolix.formaldehyde.model.bean.MallResponse;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.viewholder.NavbarViewHolder;

import java.util.List;

public class NavbarAdapter extends CommonRcvAdapter<MallResponse.NavbarListBean.NavbarsBean> {

    private Activity activity;

    public NavbarAdapter(Activity activity,List<MallResponse.NavbarListBean.NavbarsBean> data) {
        super(data);
        this.activity = activity;

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public AdapterItem<MallResponse.NavbarListBean.NavbarsBean> getItemView(Object type) {
        // The type argument is ignored, so every row uses the same item view class.
        return new NavbarViewHolder(activity);
    }


}
