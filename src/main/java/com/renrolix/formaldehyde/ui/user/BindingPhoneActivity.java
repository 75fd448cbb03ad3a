/*
 * Screen for binding or changing the user's mobile number with an SMS verification code. Tapping
 * get-code validates the number and asks the server whether it is already bound; only if it is not
 * does it start a 60-second countdown on the button and request a code. Tapping bind validates the
 * number and the code, then submits both. Intent extras read in initData set the title text, the
 * action label sent with the code request, and what follows a successful bind: finishing, posting
 * EventBus events or opening TestPhoneActivity. A code posted on the receiver_code EventBus tag is
 * filled into the code field.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.wallet.TestPhoneActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.CheckTextUtil;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.btn_binding)
    TextView btnBinding;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.action_bar)
    ActionBar actionBar;
    /**
     * Created in initData with a 60000 ms span and a 1000 ms step, which gives 60 ticks, and tied
     * to the get-code button.
     */
    private CountDownTimerUtil countDownTimer;
    private UserDialog userDialog;
    private String mPhoneNum;
    /**
     * These four hold string extras from the launching intent. They stay null when the intent has
     * no extras, so every equals check on them below is false.
     */
    private String reservation;
    private String isFromGroup;
    private String bindBankCard;
    private String realNameIdentity;

    @Override
    protected void initUI() {
        setContentView(R.layout.binding_phone_main);
        actionBar.addLeftTextView(R.string.mobile_bind,R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both buttons go to onClick below, which switches on the clicked view's id.
        getCode.setOnClickListener(this);
        btnBinding.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        RequestPermissionUtils.requestSMSpermissions(this);
        userDialog = new UserDialog(this);
        countDownTimer = new CountDownTimerUtil(this, getCode, 60000, 1000);

        if (getIntent() != null && getIntent().getExtras() != null) {
            reservation = getIntent().getStringExtra("reservation");
            isFromGroup = getIntent().getExtras().getString("from_group");
            bindBankCard = getIntent().getExtras().getString("bindBankCard");
            realNameIdentity = getIntent().getExtras().getString("realNameIdentity");

            // When hasMobile is true, the title and hint switch to the change-number wording. When
            // extras exist but hasMobile is false or absent, the layout's default texts are left
            // as they are.
            if(getIntent().getExtras().getBoolean("hasMobile")){

                actionBar.setLeftViewText(R.string.change_mobile_bind);
                content.setText("更换手机号后，你可以使用新手机号登录");
            }
        }else{
            actionBar.setLeftViewText(R.string.mobile_bind);
            content.setText("绑定手机后，你可以使用手机号登录");
        }
        //广播接收短信
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        //添加优先级
        intentFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SMSReceiver();
        // Unregistered in onDestroy, where the field is also cleared so that unregisterReceiver
        // runs at most once.
        registerReceiver(smsReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_code: //获取验证码
                // Stored in mPhoneNum because checkUser and sendCode read it later, after their
                // asynchronous requests return.
                mPhoneNum = etPhoneNumber.getText().toString();
                if (CheckTextUtil.CheckPhoneNumber(mPhoneNum)) {
                    checkUser();
                } else {
                    userDialog.showSingleButtonDialog("请输入正确的手机号", "好的");
                }
                break;
            case R.id.btn_binding://绑定手机号
                mPhoneNum = etPhoneNumber.getText().toString();
                String pwd = etCode.getText().toString();
                if (CheckTextUtil.CheckPhoneNumber(mPhoneNum)) {
                    // The code is only checked for being non-blank after trimming; no other format
                    // check is made here.
                    if (!TextUtils.isEmpty(etCode.getText().toString().trim())) {
                        bindMobile();
                    } else {
                        userDialog.showSingleButtonDialog("请输入验证码", "好的");
                    }
                } else {
                    userDialog.showSingleButtonDialog("请输入正确的手机号", "好的");
                }

        }
    }

    /**
     * 手机绑定
     */
    private void bindMobile() {

        // Sends mPhoneNum and the trimmed code. In onNext an error sub_msg is only shown as a
        // toast and the screen stays open; otherwise the activity finishes after the success or
        // failure toast.
        subscribe(StringRequest.getInstance().bindMobilePhone(mPhoneNum,
                etCode.getText().toString().trim()), new HttpSubscriber<UserResponse>(this) {

            @Override
            public void onNext(UserResponse userResponse) {

                //处理ERROR
                if (userResponse.error_response != null && userResponse.error_response.sub_msg != null) {
                    ToastUtils.toastShort(userResponse.error_response.sub_msg);
                }else{

                    if (userResponse.bool_result_response != null && userResponse.bool_result_response.bool_result) {
                        ToastUtils.toastShort("绑定成功");
                        // Stores the newly bound number in the app cache under user_phone.
                        CheckMouse.getACache().put("user_phone", mPhoneNum);

                        if (!TextUtils.isEmpty(reservation) && TextUtils.equals("reservation", reservation)) {
                            finish();
                        }

                        if("fromgroup".equals(isFromGroup)){
                            Bundle bundle = new Bundle();
                            bundle.putString("isNew", "isnew");
                            EventBus.getDefault().post("group_bind_success", "BIND_PHONE");
                        }

                        if("bindBankCard".equals(bindBankCard)){
                            Bundle bundle0 = new Bundle();
                            bundle0.putInt("test_type", 2);
                            // The bank-card flow passes test_type 2 and the real-name branch below
                            // passes 3. Both post the same BIND_PHONE_FROM_BANK_CARD tag.
                            JumperUtils.JumpTo(BindingPhoneActivity.this, TestPhoneActivity.class, bundle0);
                            EventBus.getDefault().post("bindphonefromcard", "BIND_PHONE_FROM_BANK_CARD");
                        }

                        if("realNameIdentity".equals(realNameIdentity)){
                            Bundle bundle0 = new Bundle();
                            bundle0.putInt("test_type", 3);
                            JumperUtils.JumpTo(BindingPhoneActivity.this, TestPhoneActivity.class, bundle0);
                            EventBus.getDefault().post("bindphonefromcard", "BIND_PHONE_FROM_BANK_CARD");
                        }

                    } else {
                        ToastUtils.toastShort("绑定失败");
                    }
                    finish();
                }




            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toastShort("请检查当前网络");
            }
        });
    }


    private void checkUser() {

        // A true bool_result means the number already belongs to an account, so a dialog is shown
        // and no code is sent. False goes on to sendCode, and a missing result is reported as a
        // server error.
        subscribe(ObjectRequest.getInstance().checkUserExist(1, mPhoneNum), new HttpSubscriber<UserResponse>(this) {

            @Override
            public void onNext(UserResponse userResponse) {

                if(userResponse.bool_result_response != null){
                    if (userResponse.bool_result_response.bool_result) {
                        userDialog.showSingleButtonDialog("该手机号已被其他账号绑定~", "好的");
                    } else {
                        sendCode();
                    }
                }else{
                    ToastUtils.toastShort("服务器异常");
                }

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toastShort("请检查当前网络");
            }
        });

    }

    private void sendCode() {
        // Started before the request is sent, so the countdown runs even when sending fails.
        countDownTimer.start();
        // Label sent with the code request, taken from the first branch that matches. Every
        // non-default branch also needs a non-empty reservation, so bindBankCard=bindBankCard with
        // no reservation extra still sends the default label.
        String action = "手机";
        if(!TextUtils.isEmpty(reservation) && TextUtils.equals("bindBankCard", bindBankCard)){
            action = "绑定银行卡";
        }else if(!TextUtils.isEmpty(reservation) && TextUtils.equals("realNameIdentity", realNameIdentity)){
            action = "实名认证";
        }else if(!TextUtils.isEmpty(reservation) && TextUtils.equals("reservation", reservation)){
            action = "预定商品";
        }
        subscribe(ObjectRequest.getInstance().sendOtherCode(mPhoneNum, action), new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse userResponse) {
                // Any non-null string_result_response counts as sent; its content is not
                // inspected.
                if(userResponse.string_result_response != null){
                    ToastUtils.toastShort("发送成功");
                }else{
                    ToastUtils.toastShort("服务器异常");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.toastShort("请检查当前网络");
            }
        });
    }



    private SMSReceiver smsReceiver;
    /**
     * Receives EventBus posts tagged receiver_code, then moves the cursor to the end of the
     * filled-in code.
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
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, hides the soft keyboard when EditTextUtil.isShouldHideKeyboard
        // accepts the focused view and the event. The event is still passed to super, so normal
        // touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
