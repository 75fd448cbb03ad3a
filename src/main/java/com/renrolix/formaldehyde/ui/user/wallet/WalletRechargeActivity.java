/*
 * Checks the typed amount, then chains three requests, each started from the previous one's
 * onNext. createRechargeOrder yields a payment id, getWXorderId turns it into a prepay id, and
 * getWXPayParams returns the fields copied into a WeChat PayReq that is sent through IWXAPI. A
 * missing field at any step shows the payment-failed dialog and stops the chain. One UserDialog,
 * created in initUI, serves every prompt and is dismissed in onDestroy if it is still showing.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.WXPayResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.mall.PayActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Wallet top-up (MyWalletActivity al_recharge): creates a recharge order of the typed amount and
 * pays it through WeChat as PayActivity pays an order (unified order, app pay parameters, the pay
 * request). When WeChat does not take the request, the payment-failed dialog shows and the order
 * stays unpaid.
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
        // The trimmed text, not the parsed number, is what is sent to createRechargeOrder.
        String amount = mEtRechargeTotal.getText().toString().trim();
        double money;
        try {
            // Empty or unparsable text becomes 0: "" and "abc" both reach the prompt below, while
            // "12.5" passes.
            money = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            money = 0;
        }
        // Zero and negative amounts, such as "0.00" or "-3", stop here with a prompt and send no
        // request.
        if (money <= 0) {
            mUserDialog.showSingleButtonDialog("请输入充值金额", "好的");
            return;
        }
        // The device IP comes from PayActivity's helper, and "weixinpay" is passed as the pay
        // type.
        subscribe(StringRequest.getInstance().createRechargeOrder(amount, PayActivity.getLocalIpAddress(this), "weixinpay"), new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                // number_result holds the payment id the next step needs; without it the chain
                // stops with the failure dialog.
                if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                    getWXorderId(packResponse.number_result_response.number_result);
                } else {
                    mUserDialog.showPayOfFailureDialog();
                }
            }
        });
    }

    private void getWXorderId(String paymentId) {
        subscribe(StringRequest.getInstance().getWXorderId(paymentId), new HttpSubscriber<WXPayResponse>(this, true) {
            @Override
            public void onNext(WXPayResponse wxPayEntity) {
                // A missing wrapper, a missing result or an empty prepay_id all count as failure,
                // because the pay parameters cannot be requested without a prepay id.
                if (wxPayEntity.weixin_nnifiedorder_response == null || wxPayEntity.weixin_nnifiedorder_response.unifiedorder_result == null
                        || TextUtils.isEmpty(wxPayEntity.weixin_nnifiedorder_response.unifiedorder_result.prepay_id)) {
                    mUserDialog.showPayOfFailureDialog();
                    return;
                }
                getWXpayParm(wxPayEntity.weixin_nnifiedorder_response.unifiedorder_result.prepay_id);
            }
        });
    }

    private void getWXpayParm(String prepayId) {
        subscribe(StringRequest.getInstance().getWXPayParams(prepayId), new HttpSubscriber<WXPayResponse>(this, true) {
            @Override
            public void onNext(WXPayResponse wxPayEntity) {
                if (wxPayEntity.generate_app_pay_parm_response == null || wxPayEntity.generate_app_pay_parm_response.app_pay_result == null) {
                    mUserDialog.showPayOfFailureDialog();
                    return;
                }
                // Each server field is copied one to one into the PayReq; the package field is
                // called packageValue in the SDK.
                WXPayResponse.PayParmsResult payParmsResult = wxPayEntity.generate_app_pay_parm_response.app_pay_result;
                IWXAPI wxApi = WXAPIFactory.createWXAPI(WalletRechargeActivity.this, "YOUR_WX_APP_ID");
                PayReq req = new PayReq();
                req.appId = payParmsResult.app_id;
                req.partnerId = payParmsResult.partner_id;
                req.prepayId = payParmsResult.prepay_id;
                req.packageValue = payParmsResult.weixin_package;
                req.nonceStr = payParmsResult.nonce_str;
                req.timeStamp = payParmsResult.time_stamp;
                req.sign = payParmsResult.sign;
                // Only a false return from sendReq is handled here. After a true return, the
                // outcome of the payment is not handled on this screen.
                if (!wxApi.sendReq(req)) {
                    mUserDialog.showPayOfFailureDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from staying attached to the
        // destroyed activity.
        if (mUserDialog != null && mUserDialog.isShowing()) {
            mUserDialog.dismiss();
        }
    }
}
