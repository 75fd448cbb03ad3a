/*
 * Login screen that accepts a phone number plus either an SMS code or a password, then stores the
 * session and navigates. It opens in SMS-code mode, and the count_login link toggles
 * isPasswordLogin together with which input rows show. A broadcast receiver is registered in
 * initData and removed in onDestroy, and resetCode fills the code field from an EventBus post. A
 * successful userLogin or phoneLogin caches the login data and registers the push device id. It
 * then starts getUserInfo, which connects to RongIM, and picks the next screen from the int "type"
 * extra.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.user_pwd)
    EditText mUserPwd;
    @BindView(R.id.pwd_layout)
    LinearLayout mPwdLayout;
    @BindView(R.id.captcha_text)
    EditText mCaptchaText;
    @BindView(R.id.captcha_btn)
    TextView mCaptchaBtn;
    @BindView(R.id.captcha_layout)
    LinearLayout mCaptchaLayout;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.count_login)
    TextView mCountLogin;
    @BindView(R.id.default_login)
    TextView mDefaultLogin;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.share)
    ImageView mShare;

    /**
     * Read from the launching intent. Only the values 1, 2, 3, 99, 101 and 109 get special
     * handling after login, and any other value, including the default 0, takes the final else
     * branch.
     */
    private int type;
    String phone;
    private SMSReceiver smsReceiver;
    /**
     * Starts false, matching the SMS-code layout set in initUI. count_login and onActivityResult
     * change it together with the row visibility.
     */
    boolean isPasswordLogin;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_login_layout);
        mTitle.setVisibility(View.GONE);
        mShare.setVisibility(View.GONE);

        mPwdLayout.setVisibility(View.GONE);
        mCaptchaLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the forgot-password link's space, so the layout does
        // not shift when the toggle shows it again.
        mForgetPwd.setVisibility(View.INVISIBLE);
        mCountLogin.setText("用户密码登录");

    }

    @Override
    protected void initData() {

        type = getIntent().getIntExtra("type", 0);
        RequestPermissionUtils.requestSMSpermissions(this);

        //注册短信监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE asks for the receiver to be ordered ahead of other receivers of the
        // same broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SMSReceiver();
        registerReceiver(smsReceiver, filter);


    }

    @OnClick({R.id.default_login, R.id.count_login, R.id.forget_pwd, R.id.phone_register, R.id.login_btn, R.id.captcha_btn, R.id.back, R.id.tv_authorization})
    public void onClick(View view) {
        // The phone is captured before the fast-click check, so even a dropped click refreshes
        // this field.
        phone = mEditPhone.getText().toString();
        // A second debounce on top of the per-view DebouncingOnClickListener. Clicks judged too
        // fast by ToastUtils are ignored for every button.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.default_login:
                // default_login is bound but does nothing here.
                break;

            case R.id.count_login:

                // Flips between modes and keeps the label naming the other mode. In SMS mode the
                // link offers password login, and after the flip it offers SMS login.
                if (isPasswordLogin) {
                    isPasswordLogin = false;
                    mPwdLayout.setVisibility(View.GONE);
                    mCaptchaLayout.setVisibility(View.VISIBLE);
                    mForgetPwd.setVisibility(View.INVISIBLE);
                    mCountLogin.setText("用户密码登录");
                } else {
                    isPasswordLogin = true;
                    mPwdLayout.setVisibility(View.VISIBLE);
                    mCaptchaLayout.setVisibility(View.GONE);
                    mForgetPwd.setVisibility(View.VISIBLE);
                    mCountLogin.setText("短信验证登录");
                }
                break;
            case R.id.forget_pwd:
                JumperUtils.JumpTo(this, ForgetPwdActivity.class);
                break;
            case R.id.phone_register:
                JumperUtils.JumpTo(this, PhoneRegisterActivity.class);
                break;
            case R.id.tv_authorization:
                JumperUtils.JumpTo(this, AuthorizationActivity.class);
                break;
            case R.id.login_btn:
                // Checks run in order: empty phone, then phone format, then the secret for the
                // current mode. Only the first failure is toasted.
                if (!TextUtils.isEmpty(phone)) {
                    if (StringUtils.checkPhoneString(phone)) {
                        if (isPasswordLogin) {
                            String pwd = mUserPwd.getText().toString();
                            if (!TextUtils.isEmpty(pwd)) {
                                // Inclusive bounds: a 5-character password is rejected, and
                                // lengths 6 through 15 are accepted.
                                if (pwd.length() >= 6 && pwd.length() <= 15) {
                                    userLogin(phone, pwd);
                                } else {
                                    ToastUtils.toastSingle("密码长度不符合");
                                }
                            } else {
                                ToastUtils.toastSingle("密码不能为空");
                            }
                        } else {
                            String code = mCaptchaText.getText().toString();
                            // The code is only checked for non-emptiness. Its length and format
                            // are left to the server.
                            if (!TextUtils.isEmpty(code)) {
                                phoneLogin(phone, code);
                            } else {
                                ToastUtils.toastSingle("请输入验证码");
                            }
                        }
                    } else {
                        ToastUtils.toastSingle("手机号码格式错误");
                    }
                } else {
                    ToastUtils.toastSingle("手机号码不能为空");
                }
                break;
            case R.id.captcha_btn:
                if (!TextUtils.isEmpty(phone)) {
                    if (StringUtils.checkPhoneString(phone)) {
                        // 60000 ms total with a 1000 ms interval gives a 60-step countdown shown
                        // on mCaptchaBtn. The timer starts before the request, whether or not the
                        // send succeeds.
                        countDownTimerUtil = new CountDownTimerUtil(this, mCaptchaBtn, 60000, 1000);
                        countDownTimerUtil.start();
                        getVerificationCode(phone);
                    } else {
                        ToastUtils.toastSingle("手机号输入不正确");
                    }
                } else {
                    ToastUtils.toastSingle("请输入手机号");
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Stays null until the first code request, and onPause checks for that.
     */
    CountDownTimerUtil countDownTimerUtil = null;

    /**
     * Password login. On success it runs the same steps as phoneLogin, but writes through
     * CheckMouse.getACache() instead of mACache.
     */
    public void userLogin(String mobile, String pwd) {

        subscribe(StringRequest.getInstance().userLogin(mobile, pwd), new HttpSubscriber<UserBean>(this) {
            @Override
            public void onNext(UserBean userBean) {
                // Success requires both login_response and a token. If neither branch matches, the
                // method ends silently.
                if (userBean.login_response != null&&userBean.login_response.token!=null) {
                    // getUserInfo is skipped for an empty user_id, but the cache writes below
                    // still run and store that empty id.
                    if (!TextUtils.isEmpty(userBean.login_response.user_id)){

                        getUserInfo(userBean.login_response.user_id);

                    }


                    CheckMouse.getACache().put("user", new Gson().toJson(userBean));
                    CheckMouse.getACache().put("userId", userBean.login_response.user_id);
                    CheckMouse.getACache().put("token", userBean.login_response.token);
                    CheckMouse.getACache().put("phone", mobile);
                    // The session values are written before setToken and the login_succeed event,
                    // so listeners for that event can already read them.
                    CheckMouse.getACache().put("login","0");

                    setToken("aliyun", PushServiceFactory.getCloudPushService().getDeviceId());
                    EventBus.getDefault().post(true, "login_succeed");
                    // For example, type 1 sets show-fragment "4", finishes this screen and opens
                    // MainActivity. Type 3 instead finishes and opens GoodDetailActivity.
                    if (type == 1) {
                        CheckMouse.getInstance().setShowFragment("4");
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 109) {
                        CheckMouse.getInstance().setShowFragment("2");
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 2) {
                        CheckMouse.getInstance().setShowFragment("4");
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 3) {
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, GoodDetailActivity.class);
                    } else if (type == 101) {
                        // RESULT_OK goes back to a caller that started this screen for a result.
                        setResult(RESULT_OK);
                        finish();
                    } else if (type == 99) {
                        CheckMouse.getInstance().setShowFragment("2");
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);

                    } else {
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    }
                } else if (userBean.error_response != null&&userBean.error_response.code!=null) {
                    ToastUtils.toastShort("账号或密码错误");
                }


            }
        });


    }

    /**
     * SMS-code login. It has the same success path as userLogin, but its error handling prefers
     * the server's sub_msg when one is present.
     */
    public void phoneLogin(String mobile, String code) {

        subscribe(StringRequest.getInstance().phoneLogin(mobile, code), new HttpSubscriber<UserBean>(this) {
            @Override
            public void onNext(UserBean userBean) {
                if (userBean.login_response != null&&userBean.login_response.token!=null) {
                    if (!TextUtils.isEmpty(userBean.login_response.user_id)){
                        getUserInfo(userBean.login_response.user_id);
                    }

                    // mACache comes from BaseActivity and holds the same keys that userLogin
                    // writes via CheckMouse.getACache().
                    mACache.put("user", new Gson().toJson(userBean));
                    mACache.put("userId", userBean.login_response.user_id);
                    mACache.put("token", userBean.login_response.token);
                    mACache.put("phone",mobile);
                    mACache.put("login","0");

                    setToken("aliyun", PushServiceFactory.getCloudPushService().getDeviceId());
                    EventBus.getDefault().post(true, "login_succeed");
                    if (type == 1) {
                        CheckMouse.getInstance().setShowFragment("4");
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 109) {
                        CheckMouse.getInstance().setShowFragment("2");
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 2) {
                        CheckMouse.getInstance().setShowFragment("4");
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 3) {
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, GoodDetailActivity.class);
                    } else if (type == 99) {
                        CheckMouse.getInstance().setShowFragment("2");
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    } else if (type == 101) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                        JumperUtils.JumpTo(LoginActivity.this, MainActivity.class);
                    }
                } else if (userBean.error_response != null) {
                    if (userBean.error_response.sub_msg != null) {
                        ToastUtils.toastSingle(userBean.error_response.sub_msg);
                    } else {
                        ToastUtils.toastShort("账号或验证码错误");
                    }
                }


            }
        });


    }


    private void getUserInfo(String user_id) {
        // Integer.parseInt throws NumberFormatException for a user_id that is not a plain decimal
        // integer, or that is outside the int range.
        subscribe(ObjectRequest.getInstance().getUserInfo(Integer.parseInt(user_id)), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {
                // The RongIM connection is attempted only when the response contains a user
                // object. Otherwise nothing happens.
                if (userResponse != null && userResponse.get_user_response != null && userResponse.get_user_response.user != null) {
                    // The connect callbacks only log. A failed connection does not affect the
                    // login that already completed.
                    RongIMManager.getInstance().connect(new RongIMManager.RongIMManagerListener() {
                        @Override
                        public void onError() {
                            LogUtils.e("LoginActivity--RongIMManager","连接失败");
                        }

                        @Override
                        public void onSuccess(String userid) {
                            LogUtils.e("LoginActivity--RongIMManager","连接成功-"+userid);
                        }
                    }); //连接融云服务器

                }

            }
        });
    }

    //阿里云设备token
    public void setToken(String deviceName, String deviceToken) {
        LogUtils.e("deviceToken", deviceName + ":" + deviceToken);
        // Subscribes directly instead of through the activity's subscribe helper. Both the result
        // and any error are only logged.
        StringRequest.getInstance().getToken(deviceName, deviceToken).subscribe(new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse s) {
                LogUtils.e("getTokenonNext", "onNext");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.e("getTokenonError", "onError");
            }
        });
    }

    //获取验证码
    public void getVerificationCode(String phone) {
        // The second argument is a fixed label sent with the request. A response without
        // string_result_response is shown as a server error.
        subscribe(ObjectRequest.getInstance().sendOtherCode(phone, "手机号快捷登录"), new HttpSubscriber<UserResponse>() {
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
                // Overrides the HttpSubscriber error handling and reports every failure as a
                // network problem.
                ToastUtils.toastShort("请检查当前网络");
            }
        });
    }
    @Subscriber(tag = "receiver_code")
    public void resetCode(String code) {
        mCaptchaText.setText(code);
        // Without this the cursor would stay at its old position inside the newly set text.
        mCaptchaText.setSelection(mCaptchaText.getText().length());//将光标移至文字末尾

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            switch (resultCode){
                case 2:
                    isPasswordLogin = false;
                    mPwdLayout.setVisibility(View.GONE);
                    mCaptchaLayout.setVisibility(View.VISIBLE);
                    mForgetPwd.setVisibility(View.INVISIBLE);
                    mCountLogin.setText("用户密码登录");
                    break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimerUtil!=null){
            countDownTimerUtil.onFinish();
            countDownTimerUtil.cancel();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsReceiver !=null){
            unregisterReceiver(smsReceiver);
            smsReceiver =null;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(LoginActivity.this, v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(ev);
    }



}
