/*
 * Collects a feedback message, checks it locally, sends it through StringRequest and closes the
 * screen on a positive result. submitFeedBackText rejects empty text and anything over 100
 * characters with a toast; otherwise userFeedback sends the request. A numeric result above zero
 * means success. A result posted on the "UserFeedback" event tag is handled the same way, and a
 * touch outside the focused field hides the keyboard.
 */
package com.renrolix.formaldehyde.ui.user;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.SosoEditText;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.feedback_text)
    SosoEditText mFeedbackText;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_feedback_layout);
        // INVISIBLE hides the right-hand header text but keeps its space in the header layout.
        mRightText.setVisibility(View.INVISIBLE);
        mTitle.setText("意见反馈");
        // initUI and initData both set the shared CheckMouse value to "2".
        CheckMouse.getInstance().setShowFragment("2");

    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("2");

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.submit_btn)
    public void submitFeedBackText() {

        String feedbackText = mFeedbackText.getText().toString();

        if (!TextUtils.isEmpty(feedbackText)) {

            // length counts UTF-16 units, so 100 Chinese characters pass and 101 are rejected with
            // a toast.
            if (feedbackText.length() <= 100) {
                userFeedback(feedbackText);
            } else {
                ToastUtils.toastSingle("内容不能超过100字");
            }

        } else {
            ToastUtils.toastSingle("内容不能为空");
        }

    }

    @Subscriber(tag = "UserFeedback")
    public void setFeedback(String mess){
        // For example, "1" shows success and closes the screen, while "0" or "-1" does nothing.
        if (Integer.parseInt(mess)>0){
            ToastUtils.toastSingle("提交成功");
            finish();
        }


    }

    public void userFeedback(String feedbackText){
        StringRequest.getInstance().UserFeedback(feedbackText).subscribe(new HttpSubscriber<PackResponse>(FeedbackActivity.this){

            @Override
            public void onNext(PackResponse packResponse) {

                // A null response shows nothing. A missing result field shows failure, and a
                // result of 0 or less also shows failure.
                if (packResponse != null) {

                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {

                            if (Integer.parseInt(packResponse.number_result_response.number_result)>0){
                                ToastUtils.toastSingle("提交成功");
                                FeedbackActivity.this.finish();
                            }else {
                                ToastUtils.toastSingle("提交失败");
                            }

                    } else {

                        ToastUtils.toastSingle("提交失败");
                    }
                }

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            // On each touch down the current focus is checked, so a tap outside the edit text
            // hides the keyboard while the touch still reaches its view through super.
            if(EditTextUtil.isShouldHideKeyboard(v, ev)){
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
