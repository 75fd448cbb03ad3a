/*
 * Drives a password-reset screen where the user enters a phone number, gets a code and sets a new
 * password. Tapping the code button validates the number and asks the server whether it is
 * registered. Only then does it start a 60-second countdown on the button and request the code.
 * Tapping confirm validates every field locally and has the server check the code; on success it
 * sends the reset request, and the screen closes when the server reports success. A broadcast
 * receiver registered in initData is unregistered in onDestroy, and a code posted on the event bus
 * fills the code field.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.share)
    ImageView mShare;

    @BindView(R.id.user_phone)
    EditText mUserPhone;

    @BindView(R.id.captcha_text)
    EditText mCaptchaText;

    @BindView(R.id.captcha_btn)
    TextView mCaptchaBtn;

    @BindView(R.id.user_pwd)
    EditText mUserPwd;

    @BindView(R.id.user_confirm_pwd)
    EditText mUserConfirmPwd;

    @BindView(R.id.confirm)
    TextView mConfirm;

    /**
     * Stays null until the server confirms a registered number; onPause checks for null before
     * stopping it.
     */
    CountDownTimerUtil countDownTimerUtil = null;
    private SMSReceiver smsReceiver;

    @Override
    protected void initUI() {
        // Must come before mTitle and mShare are used, since they are bound from this layout.
        setContentView(R.layout.activity_forget_pwd_layout);
        mTitle.setText("忘记密码");
        mShare.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

        RequestPermissionUtils.requestSMSpermissions(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE is the highest priority, so for an ordered broadcast this receiver is
        // placed ahead of lower-priority receivers.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SMSReceiver();
        // Kept in a field so that onDestroy unregisters this same instance.
        registerReceiver(smsReceiver, filter);
    }

    @OnClick({R.id.back, R.id.captcha_btn, R.id.confirm})
    public void onClick(View view) {
        // Read once here and shared by both the code branch and the confirm branch.
        final String phone = mUserPhone.getText().toString();
        if (ToastUtils.isFastClick()){//防止连点
            return;
        }
        switch (view.getId()) {

            /**
             * 1. 限制手机号合法性
             * 2. 获取验证码，请求后台。
             * 3. 启动倒计时，防狗
             */

            case R.id.captcha_btn:

                // Empty input is rejected before the format check. A non-empty number that fails
                // StringUtils.checkPhoneString also stops here, with a different message.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toastSingle("请输入手机号");
                    return;
                } else if (StringUtils.checkPhoneString(phone)) {
                    checkPhone(phone);
                } else {
                    ToastUtils.toastSingle("请输入正确的手机号");
                    return;
                }
                break;

            /**
             * 1. 限制输入信息合法性
             * 2. 获取用户收到的验证码，请求后台验证验证码。
             * 3. 验证通过后重置密码。
             */

            case R.id.confirm:

                final String captchaText = mCaptchaText.getText().toString();

                String pwd = mUserPwd.getText().toString();
                String confirmPwd = mUserConfirmPwd.getText().toString();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toastSingle("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(captchaText)) {
                    ToastUtils.toastSingle("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd) || (TextUtils.isEmpty(confirmPwd))) {
                    ToastUtils.toastSingle("请输入密码");
                    return;
                }
                // Lengths 6 to 15 inclusive pass: a 5-character password fails, 6 or 15 characters
                // pass, and 16 fails.
                if (pwd.length() < 6 || pwd.length() > 15) {
                    ToastUtils.toastSingle("新密码长度不符合");
                    return;
                }
                if (confirmPwd.length() < 6 || confirmPwd.length() > 15) {
                    ToastUtils.toastSingle("确认密码长度不符合");
                    return;
                }
                // Checked after both length checks, so a mismatch is reported only when both
                // lengths are valid.
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.toastSingle("两次密码不一致");
                    return;
                }
                // Only the code check is sent now. resetPwd runs from its callback, so the reset
                // starts only after the server accepts the code.
                verifyVerificationCode(phone, pwd, captchaText);
                break;

            case R.id.back:
                finish();
                break;

            default:
                break;

        }
    }


    /**
     * 验证手机号是否已注册
     *
     * @param phone
     */
    public void checkPhone(final String phone) {
        // A null bool_result_response is treated as a server error, which differs from false,
        // meaning the number is not registered.
        subscribe(ObjectRequest.getInstance().checkPhone(phone), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse.bool_result_response != null){
                    if (userResponse.bool_result_response.bool_result){
                        //已注册
                        //启动倒计时
                        countDownTimerUtil = new CountDownTimerUtil(ForgetPwdActivity.this, mCaptchaBtn, 60000L, 1000L);
                        countDownTimerUtil.start();
                        // The countdown is already running when this request goes out, so it
                        // continues even if sending fails.
                        getVerificationCode(phone);
                    }else {
                        ToastUtils.toastSingle("当前手机号未注册，请使用手机号快捷登录");
                    }
                }else {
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
        subscribe(ObjectRequest.getInstance().sendOtherCode(phone, "重置密码"), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // Success is judged only by string_result_response being present; its contents are
                // not inspected.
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
     * 验证验证码是否正确
     *
     * @param phone
     * @param pwd
     * @param captchaText
     */
    public void verifyVerificationCode(final String phone, final String pwd, final String captchaText) {
        subscribe(ObjectRequest.getInstance().verifyVerificationCode(phone, captchaText), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // A null result and a false result both show the same wrong-code message.
                if (userResponse.bool_result_response != null) {
                    if (userResponse.bool_result_response.bool_result) {
                        resetPwd(phone, pwd,captchaText);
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
     * 重置密码
     *
     * @param phone
     * @param pwd
     * @param code
     */
    public void resetPwd(String phone, String pwd,String code) {
        StringRequest.getInstance().forgetUserPwd(phone, pwd,code)
                .subscribe(new HttpSubscriber<ResponseBean>(this) {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (responseBean != null){

                            if (responseBean.bool_result_response != null && responseBean.bool_result_response.bool_result != null){
                                // bool_result is compared as the text "false". Any other non-null
                                // value counts as success and closes the screen.
                                if (responseBean.bool_result_response.bool_result.equals("false")){
                                    ToastUtils.toastSingle("修改失败");
                                }else {
                                    ToastUtils.toastSingle("修改成功");
                                    finish();
                                }
                            }else {
                                ToastUtils.toastSingle("修改失败");
                            }


                            // Checked separately from the outcome above, so a server message is
                            // shown after the success or failure toast.
                            if (responseBean.error_response != null && responseBean.error_response.msg != null){
                                ToastUtils.toastSingle(responseBean.error_response.msg);
                            }

                        }

                    }

                });
    }


    //接收SMSReceiver中发送过来的验证码

    @Subscriber(tag = "receiver_code")
    public void resetCode(String code) {

        mCaptchaText.setText(code);
        // Puts the cursor after the filled-in code.
        mCaptchaText.setSelection(mCaptchaText.getText().length());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the timer's finish callback directly and then cancels it, so leaving the screen
        // ends the countdown early.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.onFinish();
            countDownTimerUtil.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销广播
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            // Cleared after unregistering so that a later pass does not unregister the same
            // receiver again.
            smsReceiver = null;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only the start of a press is examined, and the event is always passed on to normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(ForgetPwdActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
