package com.renrolix.formaldehyde.ui.user;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserAuthResponseBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.SignoutUtils;

import io.rong.imkit.RongIM;

import org.simple.eventbus.EventBus;

/**
 * Dialog-style screen shown when the account is signed in elsewhere. The button, the back key and
 * a destroy the screen did not ask for all lead to exit().
 */
public class SignoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_btn_dialog);
        getIntent().getStringExtra("msg");
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        Drawable drawable = getResources().getDrawable(R.drawable.bg_mall_shape);
        // Width comes from the drawable's intrinsic width. A drawable with no intrinsic size
        // returns -1, which equals MATCH_PARENT.
        lp.width = drawable.getIntrinsicWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        TextView login = (TextView) findViewById(R.id.login);
        TextView setDlText = (TextView) findViewById(R.id.content);
        setDlText.setText("您的账号已在其他设备登录，如不是\n本人操作，请及时修改密码");
        login.setText("重新登录");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    public void exit(){
        // Local sign-out runs only when the server answers number_result "1". A null field, any
        // other value or an error leaves cached data and this screen as they are.
        StringRequest.getInstance().getExit().subscribe(new HttpSubscriber<UserAuthResponseBean>() {

            @Override
            public void onNext(UserAuthResponseBean responseBean) {
                if(responseBean.number_result_response!=null&&responseBean.number_result_response.number_result!=null){
                    if(TextUtils.equals(responseBean.number_result_response.number_result,"1")){
                        // The "close" flag is written to this activity's ACache as well as to
                        // CheckMouse's cache, and the login-related keys below are removed.
                        ACache.get(SignoutActivity.this).put("close","2");
                        CheckMouse.getInstance().closeConnectGatt();
                        CheckMouse.getACache().remove("user");
                        CheckMouse.getACache().remove("userId");
                        CheckMouse.getACache().remove("pay_account_id");
                        CheckMouse.getACache().remove("phone");
                        CheckMouse.getACache().remove("login");
                        CheckMouse.getACache().remove("token");
                        CheckMouse.getACache().remove("USER_RongToken");
                        CheckMouse.getACache().remove("customerServiceUserId");
                        CheckMouse.getACache().remove("authenticated_state");
                        // Subscribers to the "backHome" tag get the string "true".
                        EventBus.getDefault().post("true", "backHome");
                        CheckMouse.getInstance().setShowFragment("0");
                        CheckMouse.getACache().put("close","2");
                        CheckMouse.getACache().put("open_status",1+"");
                        if(CheckMouse.getInstance().isConnectStatus()){
                            CheckMouse.getInstance().closeConnectGatt();
                        }
                        RongIM.getInstance().logout();
                        // SignoutUtils.exit() is called only when it holds entries.
                        if(SignoutUtils.getInstance().size()>0){
                            SignoutUtils.getInstance().exit();
                        }
                        // Finishes before opening LoginActivity, so this dialog does not remain
                        // under the login screen.
                        finish();
                        JumperUtils.JumpTo(SignoutActivity.this, LoginActivity.class);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back does not just close the dialog: it runs exit() and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            result = true;
        } else
            result = super.onKeyDown(keyCode, event);
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy that neither exit() nor a configuration change caused still signs out.
        if (!isFinishing() && !isChangingConfigurations()) {
            exit();
        }
    }
}
