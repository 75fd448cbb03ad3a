/*
 * Shows a centred, full-width dialog-style screen where the user types a scene name and saves it.
 * onCreate sizes the window, binds the views, registers with the event bus and attaches an input
 * filter. onDestroy undoes the binding and the registration. The save click calls addScene, which
 * sends the name to the server. On a positive result it closes the screen and posts a
 * "refresh_Scenes" event for listeners. The close targets and the back key both finish, but with
 * different exit animations.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.utils.TextContentFilter;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class SaveDetectSceneActivity extends Activity {
    @BindView(R.id.et_input)
    EditText mEtInput;


    @OnClick({R.id.view1, R.id.view2, R.id.iv_close, R.id.tv_save})
    public void onclick(View view) {
        // Returns early when isFastClick reports a rapid repeat, on top of the binder's
        // debouncing.
        if (ToastUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.view1:
            case R.id.view2:
            case R.id.iv_close:
                finish();
                // The exit animation is set right after finish so that it applies to this close.
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            case R.id.tv_save:
                addScene();
                break;
        }


    }

    /**
     * The binding is held from onCreate until onDestroy releases it.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.layout_dialog_input_and_one_btn);
        // The window is full width, its height follows the content, and it is set once the content
        // view is in place.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Binding must come before setFilters, because mEtInput is null until bound.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        InputFilter nameFilter = new TextContentFilter(18);
        InputFilter[] filters = {nameFilter};
        mEtInput.setFilters(filters);
    }

    public void addScene() {

        // The text is not trimmed, so a name made only of spaces passes this check and is sent.
        if (TextUtils.isEmpty(mEtInput.getText().toString())){
            ToastUtils.toastShort("请先输入场景名称");
            return;
        }

        // Only the user id and the name carry data, with the other text arguments empty and both
        // numeric arguments 0.0.
        ObjectRequest.getInstance().addScene(CheckMouse.getACache().getAsString("userId"), mEtInput.getText().toString(), "", "", "", "", "", 0.0, 0.0)
                .subscribe(new HttpSubscriber<PackResponse>(SaveDetectSceneActivity.this) {
                    @Override
                    public void onNext(PackResponse data) {
                        // Success needs number_result to parse to a value above zero. For example
                        // "1" succeeds and "0" falls through to the branches below.
                        if (data != null && data.number_result_response != null
                                && data.number_result_response.number_result != null && Integer.parseInt(data.number_result_response.number_result)>0) {
                            ToastUtils.toastShort("添加成功");
                            finish();
                            // The refresh event is posted with tag "refresh_Scenes" after finish
                            // is requested.
                            EventBus.getDefault().post("refresh_Scenes","refresh_Scenes");
                        }else if(data != null && data.error_response != null) {
                            if (!TextUtils.isEmpty(data.error_response.sub_code)
                                    && TextUtils.equals(data.error_response.sub_code, "isv.placename")) {
                                ToastUtils.toastShort("该场景名称已存在");
                            }
                        }else{
                            ToastUtils.toastShort("添加失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toastShort("添加失败");

                    }

                });
    }

    //这里可以截取返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and closes with the activity_close animation instead of
        // the close-button animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs once per binding, because a second unbind would throw.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
