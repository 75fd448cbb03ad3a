/*
 * Screen where the user types a six-character payment password to pay by wallet for a payment id
 * received in the intent. The confirm button validates the input and calls pay, which sends
 * walletPay through StringRequest. pay turns the reply into an error dialog, or into a boolean
 * posted on the EventBus under the "WalletPay" tag. walletPay, subscribed to that tag, shows a
 * success or failure dialog. Dismissing that dialog closes this screen and opens
 * UserOrderActivity.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.UserOrderActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.PasswordView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 说明：输入支付密码界面
 */

public class InputPayPwdActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.password_et)
    PasswordView passwordEt;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;

    private StringRequest mStringRequest;
    private String string_result;
    private UserDialog userDialog;
    private String mType;

    @Override
    protected void initUI() {

        setContentView(R.layout.pay_password_set);
        actionBar.addLeftTextView(R.string.input_pay_pwd, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InputPayPwdActivity.this.finish();
            }
        });

        // The content text is hidden and the button label set to 确定 (confirm) for this password
        // step.
        contentTv.setVisibility(View.GONE);
        nextBtn.setText("确定");
    }

    @Override
    protected void initData() {
        mStringRequest = StringRequest.getInstance();
        userDialog = new UserDialog(this);
        // string_result is the payment id later sent to walletPay; goods_type is only forwarded to
        // UserOrderActivity after the result dialog closes.
        string_result = getIntent().getStringExtra("string_result");
        mType = getIntent().getStringExtra("goods_type");

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order. A missing payment id toasts 支付失败 (payment failed) without
                // any request. Trimmed-empty input asks for a password, and any length other than
                // 6 asks for a correct one. Only then is pay called, so 12345 gets the second
                // dialog and 123456 is sent.
                if (TextUtils.isEmpty(string_result)){
                    ToastUtils.toastSingle("支付失败");
                }else {
                    if (TextUtils.isEmpty(passwordEt.getText().toString().trim())) {
                        userDialog.showWalletPayDialog("请输入支付密码","好的");
                    } else {
                        if (passwordEt.getText().toString().length() != 6) {
                            userDialog.showWalletPayDialog("请输入正确的支付密码","好的");
                        } else {
                            pay(string_result,passwordEt.getText().toString());
                        }
                    }
                }

            }
        });
    }

    public void pay(String paymentId, String payPwd) {

        subscribe(mStringRequest.walletPay(paymentId, payPwd), new HttpSubscriber<PackResponse>(InputPayPwdActivity.this, true) {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null) {
                    if (packResponse.error_response != null) {
                        if (packResponse.error_response.sub_code != null) {
                            // Two known sub codes show the wrong-password or locked dialog and
                            // post no event. Any other non-null sub code posts false. A null
                            // sub_code does nothing.
                            switch (packResponse.error_response.sub_code) {
                                case "isv.password authentication failed":
                                    userDialog.showWalletPayDialog("支付密码输入错误","好的");
                                    break;
                                case "isv.verification times overrun":
                                    userDialog.showWalletPayDialog("连续输错5次，暂时被锁定（1小时）","好的");
                                    break;

                                default:
                                    //支付失败
                                    EventBus.getDefault().post(false,"WalletPay");
                                    break;
                            }
                        }
                    }
                    // This check runs whether or not the error block matched, so a reply carrying
                    // both parts can show a dialog and also post. Only the strings "true" and
                    // "false" post an event.
                    if (packResponse.bool_result_response != null) {
                        if (packResponse.bool_result_response.bool_result != null) {
                            switch (packResponse.bool_result_response.bool_result) {
                                case "true":
                                    //支付成功
                                    EventBus.getDefault().post(true,"WalletPay");

                                    break;
                                case "false":
                                    //支付失败
                                    EventBus.getDefault().post(false,"WalletPay");

                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    @Subscriber(tag = "WalletPay")
    public void walletPay(boolean isSuccess){
        if (isSuccess) {
            paySuccess();
        } else {
            payFial();
        }

        // Closing the result dialog, by any means, finishes this screen and opens the order list.
        userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                InputPayPwdActivity.this.finish();
                //全部订单
                Bundle bundle = new Bundle();
                // Empty status and comment_status with jumper_type 1 are what this screen passes
                // for the all-orders list (全部订单), together with the goods_type from the intent.
                bundle.putString("status", "");
                bundle.putString("comment_status", "");
                bundle.putString("jumper_type", "1");
                bundle.putString("goods_type", mType);
                JumperUtils.JumpTo(InputPayPwdActivity.this, UserOrderActivity.class, bundle);
            }
        });
    }

    private void paySuccess() {
        userDialog.showPayDialog();
    }
    private void payFial() {
        userDialog.showPayOfFailureDialog();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destroy time is dismissed so its window is not left attached
        // to the finished activity.
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }
}
