package com.renrolix.formaldehyde.ui.user.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Wallet top-up (MyWalletActivity al_recharge): takes an amount and pays it through WeChat. When
 * WeChat does not take the request, the payment-failed dialog shows and nothing is credited.
 */
public class WalletRechargeActivity extends BaseActivity {

    private EditText mEtRechargeTotal;
    private UserDialog mUserDialog;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_wallet_recharge);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        mEtRechargeTotal = (EditText) findViewById(R.id.et_recharge_total);
        actionBar.addLeftTextView(R.string.recharge, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
        mUserDialog = new UserDialog(this);
    }

    private void recharge() {
        String amount = mEtRechargeTotal.getText().toString().trim();
        double money;
        try {
            money = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            mUserDialog.showSingleButtonDialog("请输入充值金额", "好的");
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!wxApi.sendReq(new PayReq())) {
            mUserDialog.showPayOfFailureDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
    }
}
