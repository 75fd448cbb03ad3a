package com.renrolix.formaldehyde.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

/**
 * VIP code screen (UserFragment, SettingActivity). It shows whether the cached user has a VIP code
 * bound, and the code, the same way UserFragment reads isVip(): a non-empty string_result is the
 * bound code.
 */
public class BindVipActivity extends BaseActivity {

    private ImageView mIvVip;
    private TextView mTvVipState;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bind_vip);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        mIvVip = (ImageView) findViewById(R.id.iv_vip);
        mTvVipState = (TextView) findViewById(R.id.tv_vip_state);
        actionBar.addLeftTextView(R.string.bind_vip, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String userId = mACache.getAsString("userId");
        if (TextUtils.isEmpty(userId)) {
            showVip(null);
            return;
        }
        subscribe(ObjectRequest.getInstance().isVip(userId), new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                showVip(packResponse != null && packResponse.string_result_response != null ? packResponse.string_result_response.string_result : null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mTvVipState.setText(R.string.network_load_error);
            }
        });
    }

    private void showVip(String code) {
        if (TextUtils.isEmpty(code)) {
            mIvVip.setImageResource(R.drawable.ic_vip);
            mTvVipState.setText("您还未绑定VIP码");
        } else {
            mIvVip.setImageResource(R.drawable.ic_vip1);
            mTvVipState.setText("已绑定VIP码：" + code);
        }
    }
}
