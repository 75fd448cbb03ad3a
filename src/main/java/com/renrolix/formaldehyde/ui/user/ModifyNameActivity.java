/*
 * Screen for editing the user's name. initData limits the input with a TextContentFilter of 20,
 * then fetches the current user and prefills the field with real_name. Save checks that the text
 * is non-empty and sends modifyName. When the result is the string "1", it posts true under the
 * tag "modify_user_info" on EventBus and closes; other outcomes show a failure toast. A down touch
 * outside the focused input hides the keyboard.
 */
package com.renrolix.formaldehyde.ui.user;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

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
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.TextContentFilter;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_modify_name_layout);
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("2");
        // setFilters replaces any filters already on etName, so TextContentFilter(20) is the only
        // filter applied.
        InputFilter[] editable = {new TextContentFilter(20)};
        etName.setFilters(editable);
        // If the cached userId is null or empty, getUserInfo requests user id 0.
        getUserInfo(CheckMouse.getACache().getAsString("userId"));
    }

    @OnClick({R.id.tv_save,R.id.tv_title_back})
    public void onClick(View view) {
        // Rapid repeat clicks return here before any branch runs, on top of the binder's
        // debouncing listener.
        if (ToastUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.tv_save:
                // Only emptiness is checked, so text of spaces alone is still sent, while length
                // is already bounded by the input filter.
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    modifyName(etName.getText().toString());
                } else {
                    ToastUtils.toastSingle("请输入昵称");
                }
                break;
            case R.id.tv_title_back:
                finish();
                break;
        }
    }


    public void getUserInfo(String userId){
        // An empty id is replaced by "0" before parsing, so "" is requested as user 0.
        ObjectRequest.getInstance().getUserInfo(Integer.parseInt(TextUtils.isEmpty(userId) ? "0" : userId))
                .subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse userResponse) {
                        // Every level of the nested response is null-checked, and the field is
                        // left unchanged when any level is missing or real_name is empty.
                        if (userResponse != null && userResponse.get_user_response!= null && userResponse.get_user_response.user != null) {
                            if (!TextUtils.isEmpty(userResponse.get_user_response.user.real_name)) {
                                etName.setText(userResponse.get_user_response.user.real_name);
                                // Puts the cursor after the prefilled name.
                                etName.setSelection(etName.getText().toString().length());
                            }
                        }
                    }
                });
    }

    public void modifyName(final String name) {

        subscribe(StringRequest.getInstance().modifyName(name), new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                // A null response shows no toast and leaves the screen open.
                if (packResponse != null) {
                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                        // Only the exact string "1" counts as success. Any other value, or a
                        // missing result, shows the failure toast and keeps the screen open.
                        if (packResponse.number_result_response.number_result.equals("1")) {
                            ToastUtils.toastSingle("修改成功");
                            EventBus.getDefault().post(true,"modify_user_info");
                            finish();
                        } else {
                            ToastUtils.toastSingle("修改失败");
                        }
                    } else {
                        ToastUtils.toastSingle("修改失败");
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the failure toast is shown.
                super.onError(e);
                ToastUtils.toastSingle("修改失败");
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) { //点击EditText以外的区域关闭键盘

        // The check runs only on ACTION_DOWN against the currently focused view. The event is
        // still passed to super afterwards, so hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(ModifyNameActivity.this, v.getWindowToken());
            }

        }
        return super.dispatchTouchEvent(ev);
    }
}
