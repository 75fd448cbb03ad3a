/*
 * Shows one saved address as a tappable line and, on tap, returns it as the result of the hosting
 * activity. handleData fills tvAddressContent from AddressInfo.detail and attaches a listener.
 * That listener packs the text and the address ids into an Intent, sets RESULT_OK and finishes the
 * activity.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.AddressInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;

public class SelectAddressOfGoodDetailItem extends SimpleItem1<AddressInfo> {
    @BindView(R.id.tv_address_content)
    TextView tvAddressContent;
    /**
     * Activity whose result is set and which is finished when the address is tapped.
     */
    Activity mActivity;

    public SelectAddressOfGoodDetailItem(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_address_of_good_detail_item;
    }

    @Override
    public void handleData(final AddressInfo model, int position) {

        // Every "null" substring is removed from detail, e.g. "nullRoom 3" becomes "Room 3". With
        // no detail at all, the line is GONE.
        if (model.detail != null) {
            tvAddressContent.setVisibility(View.VISIBLE);
            tvAddressContent.setText(model.detail.replace("null", ""));
        } else {
            tvAddressContent.setVisibility(View.GONE);
        }

        // Created once per handleData and filled only when the line is tapped.
        final Intent intent = new Intent();
        tvAddressContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads detail again; the line is only visible when detail is
                // non-null.
                intent.putExtra("address_detail", model.detail.replace("null", ""));
                intent.putExtra("p_id", model.province_id);
                intent.putExtra("c_id", model.city_id);
                intent.putExtra("a_id", model.area_id);
                // town_id is turned into a String with + "" before it is stored.
                intent.putExtra("t_id", model.town_id + "");
                intent.putExtra("address_id", model.id);
                // setResult has to come before finish so that the caller receives RESULT_OK with
                // this Intent.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                // Called right after finish: no enter animation, and R.anim.activity_close for the
                // closing activity.
                mActivity.overridePendingTransition(0, R.anim.activity_close);
            }
        });
    }
}
