/*
 * Registration screen using a phone number, an SMS code and a password. Tapping the captcha button
 * validates the number, asks the server whether it is already registered, and only if not starts a
 * 60-second countdown on the button and requests a code. An SMS receiver registered in initData
 * extracts codes from incoming messages and sends them back through the "receiver_code" event,
 * which fills the code field. Confirm checks the inputs in a fixed order and calls phoneRegister;
 * a returned token closes the screen.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class PhoneRegisterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.user_phone)
    EditText mUserPhone;
    @BindView(R.id.captcha_text)
    EditText mCaptchaText;
    @BindView(R.id.captcha_btn)
    TextView mCaptchaBtn;
    @BindView(R.id.user_pwd)
    EditText mUserPwd;

    /**
     * 短信接收者
     */
    private SMSReceiver smsReceiver;
    /**
     * A new timer is created for each unregistered-number check; onPause ends whichever one is
     * stored.
     */
    CountDownTimerUtil countDownTimerUtil = null;
    /**
     * Reread from the phone field on every click before the switch, whichever view was tapped.
     */
    String phone;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_phone_register_layout);
        mTitle.setText("手机快速注册");
        mRightText.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The permission request does not hold up the rest of this method; the receiver below is
        // registered whatever the answer.
        RequestPermissionUtils.requestSMSpermissions(this);

    // 创建短信过滤器
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
    // Gives this filter the largest int priority value.
    filter.setPriority(Integer.MAX_VALUE);
    // 创建短信接收实例
    smsReceiver = new SMSReceiver();
        // Registered here and unregistered only in onDestroy, so it listens for the activity's
        // whole lifetime, not just while it is in front.
        registerReceiver(smsReceiver, filter);
    }


    @OnClick({R.id.iv_back, R.id.captcha_btn, R.id.confirm})
    public void onClick(View view) {

        phone = mUserPhone.getText().toString();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.captcha_btn:
                // 获取验证码
                if (!TextUtils.isEmpty(phone)) {

                    // Format is judged by StringUtils.checkPhoneString; a bad number stops here
                    // with a toast and no request.
                    if (!StringUtils.checkPhoneString(phone)) {
                        ToastUtils.toastSingle("手机号码不正确");
                    } else {
                        // 校验手机号是否已注册，未注册时再获取验证码
                        checkPhone(phone);

                    }
                } else {
                    ToastUtils.toastSingle("手机号码不能为空");
                }

                break;
            case R.id.confirm:
                String pwd = mUserPwd.getText().toString();
                String code = mCaptchaText.getText().toString();
                // Checks run in order: phone present, phone format, code present, password
                // present, password length; the first failure shows one toast and stops.
                if (!TextUtils.isEmpty(phone)) {

                    if (!StringUtils.checkPhoneString(phone)) {
                        ToastUtils.toastSingle("请输入正确的手机号");
                        return;
                    }

                    if (!TextUtils.isEmpty(code)) {

                        if (!TextUtils.isEmpty(pwd)) {

                            // Allowed lengths are 6 to 15 inclusive: "12345" (5) is rejected, a
                            // 15-character password passes, 16 is rejected.
                            if (pwd.length() < 6 || pwd.length() > 15) {
                                ToastUtils.toastSingle("密码长度不符合");
                                return;
                            }

                            // 注册
                            phoneRegister(phone, code, pwd);

                        } else {
                            ToastUtils.toastSingle("密码不能为空");
                        }
                    } else {
                        ToastUtils.toastSingle("请输入验证码");
                    }

                } else {
                    ToastUtils.toastSingle("请输入手机号");
                }

                break;
            default:
                break;
        }
    }


    /**
     * 验证手机号码
     *
     * @param phone
     */
    public void checkPhone(final String phone) {

        // The server's bool_result answers whether the number is registered; true blocks the code
        // request.
        subscribe(ObjectRequest.getInstance().checkPhone(phone), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {

                if (userResponse.bool_result_response != null) {
                    if (userResponse.bool_result_response.bool_result) {
                        // 手机号已注册
                        ToastUtils.toastSingle("当前手机号已注册，请登录使用");
                    } else {

                        // 手机号未注册
                        countDownTimerUtil = new CountDownTimerUtil(PhoneRegisterActivity.this,
                                mCaptchaBtn, 60 * 1000, 1000);
                        // Counts 60000 ms in 1000 ms ticks; it starts before the code request is
                        // sent, so the button counts down even if sending then fails.
                        countDownTimerUtil.start();
                        // 获取验证码
                        getVerificationCode(phone);

                    }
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

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void getVerificationCode(String phone) {
        // Success is judged only by string_result_response being present; its content is not read.
        subscribe(ObjectRequest.getInstance().sendOtherCode(phone, "注册"), new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse userResponse) {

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

    /**
     * 注册接口
     *
     * @param phone
     * @param code
     * @param password
     */
    public void phoneRegister(String phone, String code, String password) {

        // Unlike checkPhone and getVerificationCode, this subscribes directly on the returned
        // observable with an HttpSubscriber given this activity, not through the subscribe helper.
        StringRequest.getInstance().phoneRegister(phone, code, password).subscribe(new HttpSubscriber<UserBean>(this) {
            @Override
            public void onNext(UserBean userBean) {
                if (userBean != null) {

                    // A non-null login token is the only sign of success; it finishes the
                    // activity.
                    if (userBean.login_response != null && userBean.login_response.token != null) {
                        ToastUtils.toastSingle("注册成功");
                        finish();
                    } else {
                        ToastUtils.toastSingle("注册失败");
                    }

                    // Error handling runs after the failure toast, so an error can raise further
                    // toasts: one if msg contains "-2", another from the sub_code mapping below.
                    if (userBean.error_response != null) {

                        if (userBean.error_response.msg != null && userBean.error_response.msg.contains("-2")) {
                            ToastUtils.toastSingle("手机号已被注册，请直接登录或找回密码");
                        }

                        if (userBean.error_response != null && userBean.error_response.sub_code != null) {
                            String errStr = "";
                            // The null check above keeps the string switch from getting a null; an
                            // unlisted sub_code leaves errStr empty, so no extra toast is shown.
                            switch (userBean.error_response.sub_code) {
                                case "isv.current mail already exists":
                                    errStr = "当前邮箱已经存在";
                                    break;
                                case "isv.current phone number already exists":
                                    errStr = "当前手机号码已经存在";
                                    break;
                                case "isv.verification code does not exist":
                                    errStr = "验证码不存在";
                                    break;
                                case "isv.validation code already in use":
                                    errStr = "验证码已使用";
                                    break;
                                case "isv.verification code has expired":
                                    errStr = "验证码已过期";
                                    break;
                                case "isv.user flag is empty":
                                    errStr = "唯一用户标记为空";
                                    break;
                                default:
                                    break;
                            }

                            if (!TextUtils.isEmpty(errStr)) {
                                ToastUtils.toastSingle(errStr);
                            }
                        }
                    }

                } else {
                    ToastUtils.toastSingle("注册失败");
                }
            }
        });

    }


    /**
     * 收到短信中解析出的验证码后填入输入框
     *
     * @param msg
     */
    @Subscriber(tag = "receiver_code")
    public void resetCode(String msg) {
        mCaptchaText.setText(msg);
        // Puts the cursor after the filled-in code.
        mCaptchaText.setSelection(mCaptchaText.getText().length());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onFinish is called directly before cancel, so whatever it does to the button happens now
        // instead of after the full 60 seconds; cancel then stops further ticks.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.onFinish();
            countDownTimerUtil.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, the focused view and the touch are passed to EditTextUtil to decide
        // whether to hide the keyboard; the event is dispatched as normal either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
