/*
 * Sends a verification code to the cached phone number and, once the server confirms the typed
 * code, opens the next screen chosen by the "test_type" extra. initUI sets the layout and builds a
 * 60-second countdown on the get-code view. initData reads the type, shows the phone number and
 * registers an SMS broadcast receiver. Clicks go through onClick to sendCode or
 * verifyVerificationCode, and both subscribe to network requests that report through toasts. A
 * code posted on the "receiver_code" event fills the input, and onDestroy unregisters the receiver
 * and cancels the countdown.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.SMSReceiver;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class TestPhoneActivity extends BaseActivity {
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_back)
    ImageView actionBar;
    private String mPhoneNum;
    private CountDownTimerUtil countDownTimer;
    private SMSReceiver smsReceiver;
    /**
     * Values 1 to 4 pick the action name and the next screen. Any other value, including the
     * default 0, sends with the generic name, and a correct code then navigates nowhere.
     */
    private int type;

    @Override
    protected void initUI() {
        setContentView(R.layout.test_phone_activity);
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 60000 ms total with 1000 ms ticks gives sixty one-second steps. It is started on each
        // get-code tap and cancelled in onDestroy.
        countDownTimer = new CountDownTimerUtil(this, getCode, 60000, 1000);

    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("test_type", 0);

        }
        RequestPermissionUtils.requestSMSpermissions(this);
        // sendCode uses this cached number, while verification reads the number back from the
        // TextView it is shown in.
        mPhoneNum = CheckMouse.getACache().getAsString("phone");
        tvPhoneNumber.setText(mPhoneNum);
        //注册短信接收的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority asks for the SMS broadcast ahead of lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SMSReceiver();
        // Paired with the unregister in onDestroy, which also nulls the field so it runs only
        // once.
        registerReceiver(smsReceiver, filter);

    }

    @OnClick({R.id.next_btn, R.id.get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                sendCode();
                break;
            case R.id.next_btn:

                // Both the shown number and the typed code are trimmed of surrounding whitespace
                // before being sent.
                verifyVerificationCode(tvPhoneNumber.getText().toString().trim(),etCode.getText().toString().trim());
                break;
        }

    }

    private void sendCode() {
        // The countdown starts before the request is made, so it runs even when sending fails.
        countDownTimer.start();
        String actionName = "手机";
        // Types 3 and 4 share one action name, and unmatched types keep the default set just
        // above.
        switch (type) {
            case 1:
                //设置支付密码
                actionName = "设置支付密码";
                break;
            case 2:
                //绑定银行卡
                actionName = "绑定银行卡";
                break;
            case 3:
                //信用认证
                actionName = "认证";
                break;
            case 4:
                actionName = "认证";
                break;

        }
        subscribe(ObjectRequest.getInstance().sendOtherCode(mPhoneNum,actionName), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // Any non-null string result counts as sent; its contents are not examined.
                if (userResponse.string_result_response != null) {
                    ToastUtils.toastShort("发送成功");
                } else {
                    ToastUtils.toastShort("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toastShort("请检查当前网络");
            }
        });
    }

    public void verifyVerificationCode(String phone, String code) {
        subscribe(ObjectRequest.getInstance().verifyVerificationCode(phone,code), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // A missing result and a false result show the same wrong-code toast; only a true
                // result moves on.
                if (userResponse.bool_result_response != null) {
                    if (userResponse.bool_result_response.bool_result) {
                        // Type 1 passes password_type 1 to the password screen, and types 3 and 4
                        // open the same certification screen. Each branch finishes this activity
                        // so Back does not return to it.
                        if (type == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("password_type", 1);
                            JumperUtils.JumpTo(TestPhoneActivity.this, PayPasswordSetActivity.class, bundle);
                            finish();
                        } else if (type == 2) {
                            JumperUtils.JumpTo(TestPhoneActivity.this, BindCardActivity.class);
                            finish();
                        } else if (type == 3) {
                            JumperUtils.JumpTo(TestPhoneActivity.this, ZMCertificationActivity.class);
                            finish();
                        } else if (type == 4) {
                            JumperUtils.JumpTo(TestPhoneActivity.this, ZMCertificationActivity.class);
                            finish();
                        }
                    } else {
                        ToastUtils.toastShort("验证码错误，请重新输入");
                    }
                } else {
                    ToastUtils.toastShort("验证码错误，请重新输入");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toastShort("请检查当前网络");
            }
        });
    }

    /**
     * Receives String events posted with the "receiver_code" tag and puts the code in the input.
     * The cursor is then moved to the end of the text.
     */
    @Subscriber(tag = "receiver_code")
    public void resetCode(String code) {
        etCode.setText(code);
        etCode.setSelection(etCode.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the keyboard is hidden when EditTextUtil judges the touch should
        // dismiss it for the focused view. The event still continues to normal dispatch either
        // way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
