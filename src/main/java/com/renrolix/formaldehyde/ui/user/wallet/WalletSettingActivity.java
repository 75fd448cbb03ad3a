/*
 * Shows the payment-password entries of the wallet and sends each tap to the right next screen.
 * initData reads the cached phone number and an input_in intent flag. onResume reads the phone
 * again, along with the cached is_set_pay_password value, each time the screen comes to the front.
 * From that value it shows either the set entry alone or the modify and find entries. onClick then
 * opens phone binding when no phone is cached, phone verification with test_type 1, password
 * setting with password_type 2, or the transaction list.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.BindingPhoneActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class WalletSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView actionBar;

    @BindView(R.id.tv_set_password)
    TextView setPasswordLl;

    @BindView(R.id.tv_modify_password)
    TextView modifyPasswordLl;

    @BindView(R.id.tv_find_password)
    TextView findPasswordLl;

    private String mPhoneNum;
    /**
     * True only when the launching intent had input_in set; it makes the set-password path close
     * this screen after opening verification.
     */
    private boolean isInputIn = false;

    @Override
    protected void initUI() {
        setContentView(R.layout.wallet_setting);
        // The back image closes the screen directly and is the one tappable view not routed
        // through onClick.
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletSettingActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {

        mPhoneNum = CheckMouse.getACache().getAsString("phone");
        if (getIntent() != null) {
            isInputIn = getIntent().getBooleanExtra("input_in", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a phone number cached while another screen was in front
        // is what onClick checks.
        mPhoneNum = CheckMouse.getACache().getAsString("phone");
        String is_set_pay_password = CheckMouse.getACache().getAsString("is_set_pay_password");
        // Only the exact string "true" counts; null, a missing key or any other value shows only
        // the set-password entry.
        if ("true".equals(is_set_pay_password)) {
            setPasswordLl.setVisibility(View.GONE);
            modifyPasswordLl.setVisibility(View.VISIBLE);
            findPasswordLl.setVisibility(View.VISIBLE);

        } else {
            setPasswordLl.setVisibility(View.VISIBLE);
            modifyPasswordLl.setVisibility(View.GONE);
            findPasswordLl.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_set_password, R.id.tv_modify_password, R.id.tv_find_password, R.id.tv_transaction_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_transaction_record:
                JumperUtils.JumpTo(this, TransactionDetailsListActivity.class);
                break;
            case R.id.tv_set_password:
                // TextUtils.isEmpty treats null and "" alike, so with no cached phone the user
                // must bind one before any password can be set.
                if (TextUtils.isEmpty(mPhoneNum)) {
                    JumperUtils.JumpTo(this, BindingPhoneActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("test_type", 1);
                    JumperUtils.JumpTo(this, TestPhoneActivity.class, bundle);
                    // Only this path closes the screen, and only when it was opened with input_in
                    // true.
                    if (isInputIn) {
                        finish();
                    }
                }
                break;
            case R.id.tv_modify_password:
                // Modifying needs no phone check; password_type 2 tells PayPasswordSetActivity
                // which mode to use.
                Bundle bundle = new Bundle();
                bundle.putInt("password_type", 2);
                JumperUtils.JumpTo(this, PayPasswordSetActivity.class, bundle);
                break;
            case R.id.tv_find_password:
                // Runs the same check and the same test_type 1 as the set path, but it never
                // finishes this screen.
                if (TextUtils.isEmpty(mPhoneNum)) {
                    JumperUtils.JumpTo(this, BindingPhoneActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("test_type", 1);
                    JumperUtils.JumpTo(this, TestPhoneActivity.class,b);
                }

                break;
        }

    }
}
