/*
 * Screen where the user enters a cardholder name and card number, which are sent through three
 * network calls run in a fixed chain. Tapping the bind button validates the input, then
 * getBankCardInfo fetches the bank name. Next, checkBankCard verifies the name, card number,
 * cached ID number and phone together, and only a result of "1" leads on to bindBankCard. Each
 * step starts the next from its onNext and reads fields set earlier: the name and digits-only card
 * number come from onClick, the bank name from the first reply, and the account, ID and phone from
 * the cache read in initData. A text watcher keeps the card number grouped in fours, and an SMS
 * receiver stays registered from initData until onDestroy.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.content.IntentFilter;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.SMSReceiver;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.CheckTextUtil;
import com.renrolix.formaldehyde.utils.CountDownTimerUtil;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.RequestPermissionUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class BindCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView actionBar;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_bank_num)
    EditText mEtBankNum;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.et_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_code_get)
    TextView mTvCodeGet;
    @BindView(R.id.btn_bind)
    Button mBtnBind;
    private String mUserName;
    private String mPhoneNum;
    private String mVerifyCode;
    private String mBankNum;
    private SMSReceiver smsReceiver;
    private CountDownTimerUtil countDownTimer;
    private UserDialog userDialog;
    private String payaccountid;
    private String userCertId;
    private String mBankName;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    protected void initData() {
        // These three cached values are not checked for null here and are sent as they are in the
        // verify and bind requests.
        payaccountid = CheckMouse.getACache().getAsString("payaccountid");
        userCertId = CheckMouse.getACache().getAsString("id_card");
        mPhoneNum = CheckMouse.getACache().getAsString("phone");
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCodeGet.setOnClickListener(this);
        mBtnBind.setOnClickListener(this);

        RequestPermissionUtils.requestSMSpermissions(this);

        // Formats the card number into groups of four digits separated by spaces
        mEtBankNum.addTextChangedListener(new TextWatcher() {

            // The lengths before and during an edit are compared, and an edit that leaves the
            // length unchanged is not reformatted.
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            // buffer is emptied in beforeTextChanged and refilled with the whole new text in
            // onTextChanged. afterTextChanged therefore works on a copy of the full field.
            private StringBuffer buffer = new StringBuffer();

            private char[] tempChar;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();

                buffer.append(s.toString());
                // Reformatting is skipped when the length is unchanged, when the text has 3
                // characters or fewer, or when isChanged is already true. isChanged is still true
                // during the setText in afterTextChanged, so that nested call only resets the
                // flag, its own afterTextChanged does nothing, and the watcher does not recurse.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            // Count of spaces in the text before the edit, used to shift the cursor.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


                if (isChanged) {
                    location = mEtBankNum.getSelectionEnd();
                    int index = 0;
                    // Removes every space. index advances only when nothing was deleted, so runs
                    // of consecutive spaces are removed in full.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    // Inserts a space at indexes 4, 9, 14 and 19, which already count the spaces
                    // inserted before them, giving groups of four and at most four spaces.
                    // Example: "123456789" becomes "1234 56789" at index 4, then "1234 5678 9" at
                    // index 9, so konggeNumberC is 2.
                    while (index < buffer.length()) {
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            konggeNumberC++;
                            buffer.insert(index, ' ');
                        }
                        index++;
                    }

                    // The cursor only moves right, by the number of spaces added. Typing "5" after
                    // "1234" leaves the cursor at 5, one space is added, and it lands at 6 in
                    // "1234 5".
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped to the bounds of the new text so setSelection never gets an index
                    // outside it.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher, and the isChanged check in onTextChanged
                    // stops that nested pass.
                    mEtBankNum.setText(str);
                    Selection.setSelection(mEtBankNum.getText(), location);
                    isChanged = false;
                }

            }
        });
        userDialog = new UserDialog(this);
        // The countdown is tied to the get-code text view, with 60000 and 1000 as its span and
        // step.
        countDownTimer = new CountDownTimerUtil(this, mTvCodeGet, 60000, 1000);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Listens for incoming SMS broadcasts at the highest priority; onDestroy unregisters the
        // receiver.
        filter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new SMSReceiver();
        registerReceiver(smsReceiver, filter);
    }

    @Override
    public void onClick(View view) {
        // Only the bind button has a branch; any other id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_bind:
                mUserName = mEtName.getText().toString().trim();

                // Spaces added by the formatter are removed so that mBankNum holds only digits.
                // checkBankCard and bindBankCard later send it together with mUserName.
                String banknum = mEtBankNum.getText().toString().trim();
                if (banknum.contains(" ")){
                    mBankNum = banknum.replace(" ", "");
                }else {
                    mBankNum = banknum;
                }
                // A name that is empty or one character long after trimming is rejected with a
                // dialog, and no request is sent.
                if (TextUtils.isEmpty(mUserName) || mUserName.length() < 2){
                    userDialog.showSingleButtonDialog("请输入持卡人姓名","好的");
                    return;
                }
                if (!CheckTextUtil.CheckBankCard(mBankNum)){
                    userDialog.showSingleButtonDialog("请输入正确的银行卡号","好的");
                    return;
                }
                getBankCardInfo(mBankNum);

                break;
            default:
                break;
        }
    }

    private void getBankCardInfo(String bankno) {
            // The response, its inner response and the card information must all be non-null. The
            // bank name is then stored for bindBankCard and verification starts. A missing level
            // or an error shows a toast and ends the chain.
            subscribe(StringRequest.getInstance().getBankCradInfo(bankno), new HttpSubscriber<WalletInfoResponse>() {
                @Override
                public void onNext(WalletInfoResponse walletInfoResponse) {
                    if (walletInfoResponse != null
                            && walletInfoResponse.get_bankcard_information_response != null
                            && walletInfoResponse.get_bankcard_information_response.bankcard_information != null){
                        mBankName = walletInfoResponse.get_bankcard_information_response.bankcard_information.bank_name;

                        checkBankCard();
                    }else {
                        ToastUtils.toastShort("银行卡信息核对失败，请重新输入");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    ToastUtils.toastShort("银行卡信息核对失败，请重新输入");
                }
            });

    }

    private void checkBankCard() {
        // Only a number_result equal to "1" continues to bindBankCard. Any other value, a null at
        // any level, or an error shows a toast instead.
        subscribe(StringRequest.getInstance().checkBankCardSecurity(mUserName,mBankNum,userCertId,mPhoneNum)
                , new HttpSubscriber<WalletInfoResponse>(BindCardActivity.this){

            @Override
            public void onNext(WalletInfoResponse walletInfoResponse) {
                if (walletInfoResponse != null
                &&walletInfoResponse.number_result_response != null
                &&walletInfoResponse.number_result_response.number_result != null){
                    if ("1".equals(walletInfoResponse.number_result_response.number_result)){
                        bindBankCard();
                    }else {
                        ToastUtils.toastShort("银行卡信息核对失败，请重新输入");
                    }
                }else {
                    ToastUtils.toastShort("银行卡信息核对失败，请重新输入");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastShort("银行卡信息核对失败，请重新输入");
            }
        });
    }

    private void bindBankCard() {
                // number_result is parsed as an integer, and any value above zero counts as
                // success. On success a toast is shown, a "bindcardsuccess" event is posted on the
                // default EventBus and the screen finishes.
                subscribe(StringRequest.getInstance().addUserBankCrad(mUserName,mBankName,mBankNum,mPhoneNum,payaccountid),
                        new HttpSubscriber<WalletInfoResponse>(BindCardActivity.this , true) {

                    @Override
                    public void onNext(WalletInfoResponse walletInfoResponse) {
                        if (walletInfoResponse!=null
                                &&walletInfoResponse.number_result_response != null ) {
                            if (Integer.valueOf(walletInfoResponse.number_result_response.number_result) > 0) {
                                ToastUtils.toastShort("绑定成功");
                                EventBus.getDefault().post("bindcardsuccess", "bindcardsuccess");
                                finish();
                            }else {
                                ToastUtils.toastShort("绑定失败，请重试");
                            }
                        } else {
                            ToastUtils.toastShort("绑定失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toastShort("绑定失败，请重试");
                    }
                });
    }

    /**
     * Receives a String posted on EventBus under the tag "receiver_code", puts it in the code
     * field and moves the cursor to the end.
     */
    @Subscriber(tag = "receiver_code")
    public void resetCode(String code) {
        mEtVerifyCode.setText(code);
        mEtVerifyCode.setSelection(mEtVerifyCode.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set to null after unregistering, so a repeated call skips the unregister.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down the keyboard is hidden if the focused view and the event call for it.
        // The event always continues to super, so normal touch handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
