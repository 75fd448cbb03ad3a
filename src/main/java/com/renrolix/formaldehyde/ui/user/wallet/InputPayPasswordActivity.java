/*
 * Screen where the user enters a six-character pay password to confirm a transfer or a withdrawal,
 * chosen by the pay_from_type extra (1 or 2). For a transfer, initData first asks the server to
 * create the transfer and keeps its id in transferId. The confirm button then pays that id with
 * the password. For a withdrawal, the confirm button sends the bank card, amount and password
 * taken from the intent extras. Success posts an EventBus event and closes the screen, and
 * failures show a dialog or toast.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.PasswordView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class InputPayPasswordActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.password_et)
    PasswordView passwordEt;
    @BindView(R.id.next_btn)
    TextView nextBtn;

    @BindView(R.id.content_tv)
    TextView contentTv;

    private UserDialog userDialog;

    /**
     * Stays 0 when the extra is missing. onClick still checks the length, but it sends nothing for
     * any value other than 1 or 2.
     */
    private int type;

    @Override
    protected void initUI() {
        setContentView(R.layout.pay_password_set);
        actionBar.addLeftTextView(R.string.put_pay_password, R.drawable.back);
        contentTv.setVisibility(View.GONE);
        nextBtn.setText("确定");
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userDialog = new UserDialog(this);
    }

    /**
     * Set only by a payTransfers response with a positive number. Until then it stays null, and
     * doTransfers stops with a network error toast.
     */
    private String transferId;

    @Override
    protected void initData() {
        // Only the exact string "false" opens the setup screen, and a missing value (null) skips
        // it. The rest of initData still runs after the jump.
        String is_set_pay_password = CheckMouse.getACache().getAsString("is_set_pay_password");

        //未设置支付密码去设置
        if ("false".equals(is_set_pay_password)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("input_in", true);
            JumperUtils.JumpTo(this, WalletSettingActivity.class, bundle);
        }

        if (getIntent() != null) {
            type = getIntent().getIntExtra("pay_from_type", 0);
        }

        // The transfer is created up front so that an id can be in place when the user confirms.
        if (type == 1) { //转账
            payTransfers();
        }

    }

    @OnClick({R.id.next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                String pwd = passwordEt.getText().toString();
                // Only the length is checked. For example, "12345" (5 characters) shows the retry
                // dialog and returns, while any 6-character string goes on.
                if (pwd.length() != 6) {
                    userDialog.showSingleButtonDialog("支付密码输入有误，请重试", "好的");
                    return;
                }
                if (type == 1) {
                    doTransfers(pwd);
                } else if (type == 2) {

                    // The withdrawal reads the password again by itself, trimmed, instead of using
                    // pwd.
                    doWithDraw();

                }

                break;
        }
    }

    private void doTransfers(String pwd) {

        // The extras that started this screen are passed on unchanged to the success screen.
        final Bundle bundle = getIntent().getExtras();

        if (TextUtils.isEmpty(transferId)) {
            ToastUtils.toastSingle(R.string.network_load_error);
            return;
        }

        subscribe(StringRequest.getInstance().walletPay(transferId, pwd), new HttpSubscriber<PackResponse>(this, true) {
            @Override
            public void onNext(PackResponse response) {
                // Each null level is checked before bool_result is switched on, because switching
                // on a null String throws. Values other than "true" and "false" match no case and
                // are ignored.
                if (response.bool_result_response != null && response.bool_result_response.bool_result != null) {

                    switch (response.bool_result_response.bool_result) {

                        case "true":
                            JumperUtils.JumpTo(InputPayPasswordActivity.this, ZhuanZhangSuccessActivity.class, bundle);
                            // Posted with payload 0 under the tag pay_success, for any subscriber
                            // registered under that tag.
                            EventBus.getDefault().post(0, "pay_success");
                            InputPayPasswordActivity.this.finish();
                            break;

                        case "false":

                            userDialog.showSingleButtonDialog("转账失败，请稍后重试", "好的");

                            break;
                    }
                }

                // Checked on its own rather than as an else, so a server error message is shown
                // whichever bool_result branch ran.
                if (response.error_response != null && response.error_response.sub_msg != null) {
                    userDialog.showSingleButtonDialog(response.error_response.sub_msg, "好的");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastSingle(R.string.network_load_error);
            }
        });

    }

    private void payTransfers() {

        Bundle bundle = getIntent().getExtras();
        // All three values come from the starting intent's extras, and the price is read under the
        // key price_tag.
        String userNick = bundle.getString("userNick");
        String targetId = bundle.getString("targetId");

        String price = bundle.getString("price_tag");

        subscribe(StringRequest.getInstance().payTransfers(price, userNick, targetId), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // Only a positive number counts as a created transfer: for example, 1234 becomes
                // transferId "1234". A value of 0 or less with no error message leaves transferId
                // unset and shows nothing.
                if (userResponse != null && userResponse.number_result_response != null && userResponse.number_result_response.number_result > 0) {

                    transferId = "" + userResponse.number_result_response.number_result;

                } else if (userResponse != null && userResponse.error_response != null && !TextUtils.isEmpty(userResponse.error_response.sub_msg)) {

                    userDialog.showSingleButtonDialog(userResponse.error_response.sub_msg, "好的");

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastSingle(R.string.network_load_error);
            }
        });

    }

    /**
     * 提现操作
     */
    private void doWithDraw() {

        String pwd = passwordEt.getText().toString().trim();
        String bankcardid = getIntent().getExtras().getString("bankcardid");
        String withdrawtotal = getIntent().getExtras().getString("withdrawtotal");
        String userId = CheckMouse.getACache().getAsString("userId");
        long currentTimeMillis = System.currentTimeMillis();

        // The fourth argument joins userId and the current time in milliseconds as text. For
        // example, userId "42" at 1000 ms gives "421000", and a missing userId gives "null1000".
        subscribe(StringRequest.getInstance().applyWithDraw(bankcardid, withdrawtotal, pwd, userId + currentTimeMillis), new HttpSubscriber<WalletInfoResponse>(this, true) {
            @Override
            public void onNext(WalletInfoResponse walletInfoResponse) {

                if (walletInfoResponse != null && walletInfoResponse.number_result_response != null && walletInfoResponse.number_result_response.number_result != null) {

                    // number_result is parsed as an int, and only a value above zero counts as a
                    // successful withdrawal.
                    int ct = Integer.valueOf(walletInfoResponse.number_result_response.number_result);

                    if (ct > 0) {
                        ToastUtils.toastShort("提现成功");

                        // Posted under the tag tixiansuccess, with the same string as the payload.
                        EventBus.getDefault().post("tixiansuccess", "tixiansuccess");

                        InputPayPasswordActivity.this.finish();
                        JumperUtils.JumpTo(InputPayPasswordActivity.this, WithDrawRecordActivity.class);

                    } else {
                        ToastUtils.toastShort("提现操作失败，请稍后重试");
                    }

                } else {
                    ToastUtils.toastShort("提现操作失败，请稍后重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastShort("提现操作失败，请稍后重试");
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is examined, and the keyboard is hidden when EditTextUtil
        // reports that the focused view should lose it. The event is always passed on to super, so
        // normal dispatch still happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
