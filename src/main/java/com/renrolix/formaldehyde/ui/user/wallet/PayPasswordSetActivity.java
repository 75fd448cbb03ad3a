/*
 * Drives a six-digit pay password screen in two modes, chosen by the "password_type" extra. In
 * mode 1 the user enters the password, the screen switches to a confirm step, and a matching
 * second entry is sent to the server. In mode 2 the entry is checked on the server as the old
 * password. On success the same screen opens in mode 1 and this one closes. isFirst and firstEt
 * carry the first entry between onClick and onKeyDown, so back returns from the confirm step to
 * the first step.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.PasswordView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class PayPasswordSetActivity extends BaseActivity {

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

    private int type;//1 设置密码（输入两次确认）
    //2 修改密码（先校验原密码）
    private boolean isFirst = true;//首次输入标识
    /**
     * Holds the first entry in mode 1 so the confirm step can compare against it and back can
     * refill it.
     */
    private String firstEt;
    private UserDialog userDialog;

    @Override
    protected void initUI() {

        setContentView(R.layout.pay_password_set);

        actionBar.addLeftTextView(R.string.pay_password_setting, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        userDialog = new UserDialog(this);
    }

    @Override
    protected void initData() {

        if (getIntent() != null) {
            // A missing extra gives 0, which matches neither mode, so the button then only
            // validates the entry.
            type = getIntent().getIntExtra("password_type", 0);
            if (type == 2) {
                actionBar.setLeftViewText(R.string.pay_password_modify);
                contentTv.setVisibility(View.GONE);
            }
        }
    }


    @OnClick(R.id.next_btn)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.next_btn:
                String pwd = passwordEt.getText().toString();
                // Both checks run in every mode and step, so an invalid entry never reaches the
                // server or moves to the next step; any length other than 6, including empty,
                // fails here.
                if (pwd.length() != 6) {

                    userDialog.showSingleButtonDialog("支付密码输入有误，请重试", "好的");
                    return;
                }

                // The rule lives in StringUtils.checkPayPassword; the dialog text says it rejects
                // consecutive or repeated digits.
                if (!StringUtils.checkPayPassword(pwd)) {
                    userDialog.showSingleButtonDialog("支付密码不能是连续，重复的数字", "好的");
                    return;
                }

                if (type == 1) {
                    if (isFirst) {
                        firstEt = passwordEt.getText().toString();
                        isFirst = false;

                        titleTv.setText("请确认支付密码");
                        nextBtn.setText("完成");
                        contentTv.setVisibility(View.GONE);
                        // Clearing the field and reopening the keyboard starts the confirm entry
                        // fresh.
                        passwordEt.updateText("");
                        EditTextUtil.openKeyboarf(PayPasswordSetActivity.this, passwordEt);
                    } else {
                        // On a mismatch the field and firstEt are left as they are, so the user
                        // can retry the confirm step.
                        if (pwd.equals(firstEt)) {
                            setPassword(pwd);
                        } else {
                            userDialog.showSingleButtonDialog("两次密码输入不一致，请重试", "好的");
                        }
                    }
                } else if (type == 2) {
                    modifyPassword(pwd);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first press is handled, not key repeats, and it is consumed in both branches.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

            // In mode 2, and in mode 1 before the first entry, isFirst is true, so back closes the
            // screen.
            if (isFirst) {
                finish();
            } else {
                isFirst = true;

                titleTv.setText("请输入支付密码");
                nextBtn.setText("下一步");
                contentTv.setVisibility(View.VISIBLE);
                // Refills the first entry so the user can edit it instead of typing it again.
                passwordEt.updateText(firstEt);
                EditTextUtil.openKeyboarf(this, passwordEt);
            }

            return true;
        }

        return false;
    }


    private void modifyPassword(String pwd) {
        subscribe(StringRequest.getInstance().checkPayPassword(pwd), new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse userResponse) {

                // Success needs a positive number_result. Otherwise the server's sub_msg is shown
                // when present, and a wrong-old-password dialog is shown when it is not.
                if (userResponse != null
                        && userResponse.number_result_response != null
                        && userResponse.number_result_response.number_result > 0) {

                    Bundle bundle = new Bundle();
                    // Reopens this screen in set mode so the new password goes through the
                    // enter-and-confirm flow, and finish removes the check screen.
                    bundle.putInt("password_type", 1);
                    JumperUtils.JumpTo(PayPasswordSetActivity.this, PayPasswordSetActivity.class, bundle);
                    finish();

                } else if (userResponse != null && userResponse.error_response != null && !TextUtils.isEmpty(userResponse.error_response.sub_msg)) {
                    userDialog.showSingleButtonDialog(userResponse.error_response.sub_msg, "好的");
                } else {
                    userDialog.showSingleButtonDialog("原支付密码不正确", "好的");
                }
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                ToastUtils.toastSingle(R.string.network_load_error);
            }
        });
    }



    private void setPassword(String pwd) {

        subscribe(StringRequest.getInstance().setPayPassword(pwd), new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse userResponse) {

                if (userResponse != null && userResponse.number_result_response != null && userResponse.number_result_response.number_result > 0) {
                    ToastUtils.toastSingle("设置成功");
                    // The cached flag and the tagged event let other screens learn that a pay
                    // password now exists; both happen before finish.
                    CheckMouse.getACache().put("is_set_pay_password", "true");

                    EventBus.getDefault().post(true, "setPayPwdSuccess");
                    finish();
                } else if (userResponse != null && userResponse.error_response != null && !TextUtils.isEmpty(userResponse.error_response.sub_msg)) {
                    ToastUtils.toastSingle(userResponse.error_response.sub_msg);
                } else {
                    ToastUtils.toastSingle("设置失败");
                }
            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                ToastUtils.toastSingle(R.string.network_load_error);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch down, the keyboard is hidden when EditTextUtil judges the touch to be
        // outside the focused view, and the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }



}
