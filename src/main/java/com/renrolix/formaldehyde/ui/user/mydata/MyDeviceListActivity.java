/*
 * Shows a full-width device list anchored to the bottom of the screen, which closes when the user
 * touches outside it. onCreate reads the jump_type, macAddress and deviceLists extras. It builds
 * an adapter where every row is a MyDeviceItem created with the same jump_type and macAddress.
 * Tapping the title or the blank area, or pressing back, finishes the screen with a closing
 * animation. The EventBus registration in onCreate is paired with unregistration in onDestroy, and
 * the ButterKnife binding with its unbind.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.MyDeviceItem;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;

/**
 * - @Description:        - 设备列表选择弹窗
 */
public class MyDeviceListActivity extends Activity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private Unbinder unbinder;
    private CommonRcvAdapter<DeviceInfo> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow();
        // Sets the gravity and the full-width, wrap-height window size so the screen sits as a
        // panel at the bottom.
        w.setGravity(Gravity.BOTTOM);
        this.setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_my_device);
        w.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        final String jump_type = getIntent().getStringExtra("jump_type");
        final String macAddress = getIntent().getStringExtra("macAddress");
        recycleView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this, false, false));
        // The cast assumes the extra was stored as an ArrayList of DeviceInfo.
        final List<DeviceInfo> deviceLists = (ArrayList<DeviceInfo>) getIntent().getSerializableExtra("deviceLists");
        mAdapter = new CommonRcvAdapter<DeviceInfo>(deviceLists) {
            @NonNull
            @Override
            public AdapterItem createItem(Object type) {
                // Every row item receives the same two intent values, whatever its position in the
                // list.
                return new MyDeviceItem(MyDeviceListActivity.this, jump_type, macAddress);
            }
        };
        recycleView.setAdapter(mAdapter);
    }

    @OnClick({R.id.tv_title, R.id.blank})
    public void onclick(View view) {
        finish();
        // Uses the same animation pair that HistoricalRecordsActivity uses when it opens this
        // screen.
        overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not run, and the
        // screen closes with activity_close instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is only set once onCreate reaches ButterKnife.bind. The binding is undone here
        // together with the EventBus unregister.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
