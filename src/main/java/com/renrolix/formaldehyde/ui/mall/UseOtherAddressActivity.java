/*
 * A popup with a close button and a region row. Tapping the region starts SetCityActivity for a
 * result. onActivityResult joins the returned province, city, area and town into one
 * space-separated string, posts it on the default EventBus, and closes with the activity_close
 * animation. Closing with the button posts nothing.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.SetCityActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

import org.simple.eventbus.EventBus;

/**
 * "Use another address" popup of the goods detail: the user picks a region in SetCityActivity and
 * the region text is posted under the "address" tag, which GoodDetailActivity shows and prices
 * delivery for.
 */
public class UseOtherAddressActivity extends BaseActivity {

    private static final int GET_CITY = 1;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_use_other_address);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Passes no enter animation and activity_close as the exit animation; it is called
                // right after finish so that it applies to this close.
                overridePendingTransition(0, R.anim.activity_close);
            }
        });
        findViewById(R.id.tv_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpToForResult(UseOtherAddressActivity.this, SetCityActivity.class, GET_CITY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data from this request posts an address; any other result
        // leaves the popup open.
        if (requestCode == GET_CITY && resultCode == RESULT_OK && data != null) {
            // Example: province A, city B, empty area and town C give "A B C ", and trim turns
            // that into "A B C".
            String address = part(data.getStringExtra("province")) + part(data.getStringExtra("city"))
                    + part(data.getStringExtra("area")) + part(data.getStringExtra("town"));
            EventBus.getDefault().post(address.trim(), "address");
            finish();
            overridePendingTransition(0, R.anim.activity_close);
        }
    }

    /**
     * A null or empty name adds nothing, so missing levels leave no extra spaces.
     */
    private static String part(String name) {
        return TextUtils.isEmpty(name) ? "" : name + " ";
    }
}
