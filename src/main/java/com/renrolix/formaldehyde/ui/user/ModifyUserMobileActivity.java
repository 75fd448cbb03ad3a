/*
 * Screen for changing the user's phone number in three steps: request an SMS code for a valid
 * number that differs from the cached one, verify the entered code, then submit the number. Each
 * code request starts a CountDownTimerUtil on the code button (60000 ms total, 1000 ms ticks),
 * which onPause stops. initData registers an SMS_RECEIVED receiver and onDestroy unregisters it,
 * and the "receiver_code" EventBus subscriber fills in the code field. On success it posts
 * "modify_user_info" and caches the new number before closing.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 修改用户手机号码
 */

public class ModifyUserMobileActivity extends BaseActivity {
    @BindView(R.id.user_phone)
    EditText mUserPhone;
    @BindView(R.id.captcha_text)
    EditText mCaptchaText;
    @BindView(R.id.captcha_btn)
    TextView mCaptchaBtn;

    /**
     * Null until the first valid code request; each later request replaces it with a new timer.
     */
    CountDownTimerUtil countDownTimerUtil = null;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.right_text)
    TextView mRightText;
    /**
     * The phone number read from the cache in initData, compared against input so the unchanged
     * number is rejected.
     */
    private String mUserPhoneStr = null;
    private SMSReceiver smsReceiver;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_modify_phone_layout);
        // INVISIBLE hides the right text but keeps its layout space.
        mRightText.setVisibility(View.INVISIBLE);
        mTitle.setText("修改手机号");
    }

    @Override
    protected void initData() {
        mUserPhoneStr = mACache.getAsString("phone");
        RequestPermissionUtils.requestSMSpermissions(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE asks for this receiver to be ordered ahead of lower-priority receivers
        // of SMS_RECEIVED.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver= new SMSReceiver();
        // Paired with the unregister in onDestroy.
        registerReceiver(smsReceiver, filter);
    }

    @OnClick({R.id.iv_back, R.id.captcha_btn, R.id.confirm})
    public void onClick(View view) {

        // Read once before the switch so the code and confirm branches use the same text; the back
        // branch ignores it.
        String mPhoneStr = mUserPhone.getText().toString();

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.captcha_btn:

                // The checks run in order: non-empty, then checkPhoneString, then different from
                // the cached number. For example, typing the cached number passes the first two
                // checks and stops at the third with a toast. The countdown starts before the
                // request is sent.
                if (!TextUtils.isEmpty(mPhoneStr)) {
                    if (StringUtils.checkPhoneString(mPhoneStr)) {
                        // If no phone was cached, mUserPhoneStr is null and TextUtils.equals
                        // returns false, so any well-formed number goes ahead.
                        if (!TextUtils.equals(mUserPhoneStr, mPhoneStr)) {
                            countDownTimerUtil = new CountDownTimerUtil(this, mCaptchaBtn, 60000L, 1000L);
                            countDownTimerUtil.start();
                            getVerificationCode(mPhoneStr);
                        } else {
                            ToastUtils.toastSingle("不能修改为当前号码");
                        }
                    } else {
                        ToastUtils.toastSingle("手机号码不正确");
                    }
                } else {
                    ToastUtils.toastSingle("手机号码不能为空");
                }
                break;
            case R.id.confirm:
                String mCode = mCaptchaText.getText().toString();
                // Confirm only requires both fields to be non-empty; the format and
                // different-number checks are applied in the code branch.
                if (!TextUtils.isEmpty(mPhoneStr)) {
                    if (!TextUtils.isEmpty(mCode)) {
                        verifyVerificationCode(mPhoneStr, mCode);
                    } else {
                        ToastUtils.toastSingle("请输入验证码");
                    }
                } else {
                    ToastUtils.toastSingle("请输入手机号");
                }
                break;
        }
    }

    /**
     * The send counts as successful when string_result is present, whatever its value.
     */
    public void getVerificationCode(String mPhoneStr){
        StringRequest.getInstance().getPhoneVerificationCode(mPhoneStr, "修改手机号")
            .subscribe(new HttpSubscriber<PackResponse>(this) {
                @Override
                public void onNext(PackResponse packResponse) {

                    if (packResponse != null) {
                        // Any non-null string_result counts as sent; otherwise error_response.msg
                        // is shown when present.
                        if (packResponse.string_result_response != null && packResponse.string_result_response.string_result != null) {
                            ToastUtils.toastSingle("发送成功");
                        } else if (packResponse.error_response != null) {
                            ToastUtils.toastSingle(packResponse.error_response.msg);
                        } else {
                            ToastUtils.toastSingle("发送失败");
                        }


                    }

                }
            });
    }

    /**
     * Continues to modifyUserMobile only when bool_result is true. A false or missing result shows
     * the same retry toast, and any error shows the network toast without calling super.onError.
     */
    public void verifyVerificationCode(final String phone,String mCode) {

        subscribe(ObjectRequest.getInstance().verifyVerificationCode(phone, mCode), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse userResponse) {


                if (userResponse.bool_result_response!=null){
                    if (userResponse.bool_result_response.bool_result) {
                        modifyUserMobile(phone);
                    } else {
                        ToastUtils.toastShort("验证码错误，请重新输入");
                    }
                }else {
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
     * Submits the verified number; only a number_result of exactly "1" counts as success.
     */
    public void modifyUserMobile(final String mPhoneStr) {

        StringRequest.getInstance().modifyUserMobile(mPhoneStr).subscribe(new HttpSubscriber<PackResponse>(this) {
               @Override
               public void onNext(PackResponse packResponse) {
                   // Unlike the name screen, a null response here shows the failure toast.
                   if (packResponse == null) {
                       ToastUtils.toastSingle("修改失败");
                   } else {
                       if (packResponse.number_result_response!=null && packResponse.number_result_response.number_result != null) {
                           if (packResponse.number_result_response.number_result.equals("1")) {
                               ToastUtils.toastSingle("修改成功");
                               EventBus.getDefault().post(true,"modify_user_info");
                               // The cache gets the mPhoneStr argument, the number that was
                               // changed.
                               CheckMouse.getACache().put("phone",mPhoneStr.trim());
                               finish();
                           } else {
                               ToastUtils.toastSingle("修改失败");
                           }
                       } else {
                           ToastUtils.toastSingle("修改失败");
                       }

                       // This runs after the result branch whether it succeeded or not, so a
                       // sub_msg toast can follow the success or failure toast.
                       if (packResponse.error_response != null && packResponse.error_response.sub_msg!=null){
                           ToastUtils.toastSingle(packResponse.error_response.sub_msg);
                       }


                   }
               }
           });
    }


    /**
     * Puts the code received under the tag "receiver_code" into the field and moves the cursor
     * after it.
     */
    @Subscriber(tag = "receiver_code")
    public void resetCode(String code) {
        mCaptchaText.setText(code);
        mCaptchaText.setSelection(mCaptchaText.getText().length());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onFinish is called before cancel so the timer's finish step still runs when the
        // countdown is cut short by leaving the screen.
        if (countDownTimerUtil != null) {
            countDownTimerUtil.onFinish();
            countDownTimerUtil.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check plus reset keeps unregisterReceiver from running twice on the same
        // receiver.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { //点击EditText以外的区域关闭键盘

        // Same keyboard handling as the name screen: only ACTION_DOWN is checked, and the event is
        // always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(ModifyUserMobileActivity.this, v.getWindowToken());
            }

        }
        return super.dispatchTouchEvent(ev);

    }

}
