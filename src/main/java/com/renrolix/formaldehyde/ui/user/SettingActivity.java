/*
 * Settings screen that reflects the cached login state, toggles a server-side sound-alert setting,
 * checks for a newer app version and logs the user out. initUI sets the layout and calls
 * refreshUI, which reads the cached "user" JSON to pick the log-in or log-out label and, when
 * logged in, fetches the alert state; initData starts the version check. Clicks from the bound
 * views arrive in onclick, which opens another screen, toggles the alert or logs out. Screens that
 * need a login send the user to LoginActivity with request code 99, and onActivityResult refreshes
 * the UI when that call returns data. getIsPlay and setisPlay share the mIsClose flag and the
 * ivSetIsPlay icon.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserAuthResponseBean;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.renrolix.formaldehyde.utils.VersionUpdateUtil;

import io.rong.imkit.RongIM;

import org.simple.eventbus.EventBus;

public class SettingActivity extends BaseActivity {


    /**
     * These fields are filled in by the generated view binder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_set_is_play)
    ImageView ivSetIsPlay;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_login_or_exit)
    TextView tvLoginOrExit;
    /**
     * Parsed from the cached "user" JSON by refreshUI, and only used there to decide whether to
     * fetch the alert state.
     */
    private UserBean mUserBean;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_setting);
        refreshUI();

    }

    /**
     * Login is judged solely by a non-empty cached "user" string, which also decides whether the
     * alert icon is visible. onActivityResult calls this again, so it must leave the screen
     * consistent when run repeatedly.
     */
    public void refreshUI() {
        if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
            ivSetIsPlay.setVisibility(View.VISIBLE);
            tvLoginOrExit.setText("退出登录");
            isLogin = true;
            mUserBean = new Gson().fromJson(mACache.getAsString("user"), UserBean.class);

            // The alert state is fetched only when the parsed user has a user_id, even though
            // getIsPlay itself reads the separate "userId" cache key.
            if (mUserBean != null && mUserBean.login_response != null && mUserBean.login_response.user_id != null) {
                getIsPlay();
            }

        } else {
            ivSetIsPlay.setVisibility(View.GONE);
            tvLoginOrExit.setText("登录");
            isLogin = false;
        }
    }

    @Override
    protected void initData() {

        checkAppVersion();
    }

    @OnClick({R.id.tv_back, R.id.rl_real_time_detection_of_sound_alerts,
            R.id.tv_address_manager, R.id.tv_bind_vip_code, R.id.tv_feedback,
            R.id.rl_about_formaldehyde, R.id.tv_login_or_exit})
    public void onclick(View view) {
        // The shared bundle is reset to type 99 on every click. The log-in case overwrites it with
        // 109 just before use, and the next click resets it again.
        bundle.putInt("type", 99);

        // The alerts, addresses, VIP code and feedback entries check the cached user first.
        // Without one they open LoginActivity for a result with request code 99, which
        // onActivityResult watches for.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_about_formaldehyde:
                JumperUtils.JumpTo(this, AboutFormaldehydeActivity.class);
                break;
            case R.id.rl_real_time_detection_of_sound_alerts:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    // The flag and the icon change only when the server answers "true", so a
                    // failed request leaves both as they were.
                    LogUtils.e("mIsClose", !mIsClose + "");
                    // Passing the inverse of the current flag makes each tap a toggle: with
                    // mIsClose false, the request asks for true.
                    setisPlay(!mIsClose);
                } else {
                    JumperUtils.JumpToForResult(this, LoginActivity.class, 99, bundle);
                }
                break;
            case R.id.tv_address_manager:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(this, AddressManagerActivity.class);
                } else {
                    JumperUtils.JumpToForResult(this, LoginActivity.class, 99, bundle);
                }
                break;
            case R.id.tv_bind_vip_code:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(this, BindVipActivity.class);
                } else {
                    JumperUtils.JumpToForResult(this, LoginActivity.class, 99, bundle);
                }
                break;
            case R.id.tv_feedback:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(this, FeedbackActivity.class);
                } else {
                    JumperUtils.JumpToForResult(this, LoginActivity.class, 99, bundle);
                }
                break;
            case R.id.tv_login_or_exit:
                // isLogin comes from the last refreshUI rather than a fresh cache read, so this
                // branch follows the label currently shown.
                if (isLogin) {
                    exitLogin();
                } else {
                    bundle.putInt("type", 109);
                    JumperUtils.JumpTo(this, LoginActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * Holds the last alert state the server confirmed. getIsPlay sets it on load and setisPlay
     * sets it on a successful change; it is false until then.
     */
    private boolean mIsClose = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data intent for request 99 triggers a refresh; a null one leaves the
        // screen unchanged.
        if (data != null && requestCode == 99) {
            refreshUI();
        }
    }

    /**
     * Reused across clicks and passed to LoginActivity; onclick rewrites its "type" value each
     * time.
     */
    Bundle bundle = new Bundle();
    private boolean isLogin = false;

    /***
     * 设置声音和不设置
     */
    public void setisPlay(final boolean isclose) {
        // Without a cached userId, no request is made and nothing changes on screen.
        final String userId = mACache.getAsString("userId");
        if (!TextUtils.isEmpty(userId)) {
            ivSetIsPlay.setVisibility(View.VISIBLE);
            subscribe(ObjectRequest.getInstance().setIsPlay(userId, isclose), new HttpSubscriber<PackResponse>() {

                @Override
                public void onNext(PackResponse packResponse) {
                    if (packResponse != null && packResponse.bool_result_response != null) {
                        LogUtils.e("setisPlay", packResponse.bool_result_response.bool_result);
                        if (!TextUtils.isEmpty(packResponse.bool_result_response.bool_result) && TextUtils.equals(packResponse.bool_result_response.bool_result, "true")) {
                            ToastUtils.toastShort("设置成功");
                            // For example, isclose true with a "true" answer stores true and shows
                            // sz_icon_g, while isclose false shows sz_icon_k.
                            mIsClose = isclose;
                            if (isclose) {
                                ivSetIsPlay.setImageResource(R.drawable.sz_icon_g);
                            } else {
                                ivSetIsPlay.setImageResource(R.drawable.sz_icon_k);
                            }
                        } else {
                            ToastUtils.toastShort("设置失败");
                        }
                    } else {
                        ToastUtils.toastShort("设置失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.toastShort("设置失败");
                }
            });
        }
    }


    /***
     * 获取声音提醒状态
     */
    public void getIsPlay() {
        final String userId = mACache.getAsString("userId");
        if (!TextUtils.isEmpty(userId)) {
            ivSetIsPlay.setVisibility(View.VISIBLE);
            subscribe(ObjectRequest.getInstance().getIsPlay(userId), new HttpSubscriber<PackResponse>() {

                @Override
                public void onNext(PackResponse packResponse) {
                    if (packResponse != null && packResponse.bool_result_response != null) {
                        LogUtils.e("setisPlay", packResponse.bool_result_response.bool_result);
                        // A "true" or "false" string picks the icon, and any other non-empty value
                        // leaves the icon as it is. parseBoolean still sets the flag, to false
                        // unless the text equals "true" ignoring case.
                        if (!TextUtils.isEmpty(packResponse.bool_result_response.bool_result)) {
                            if (TextUtils.equals(packResponse.bool_result_response.bool_result, "true")) {
                                ivSetIsPlay.setImageResource(R.drawable.sz_icon_g);
                            } else if (TextUtils.equals(packResponse.bool_result_response.bool_result, "false")) {
                                ivSetIsPlay.setImageResource(R.drawable.sz_icon_k);
                            }
                            mIsClose = Boolean.parseBoolean(packResponse.bool_result_response.bool_result);
                        } else {
                            // An empty, missing or failed response shows sz_icon_k but leaves
                            // mIsClose unchanged.
                            ivSetIsPlay.setImageResource(R.drawable.sz_icon_k);
                        }
                    } else {
                        ivSetIsPlay.setImageResource(R.drawable.sz_icon_k);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ivSetIsPlay.setImageResource(R.drawable.sz_icon_k);

                }
            });
        }
    }


    public void exitLogin() {

        // Local state is cleared only after the server reports number_result "1". Any other
        // answer, or an error, just shows a failure toast and keeps the user logged in.
        subscribe(StringRequest.getInstance().getExit(), new HttpSubscriber<UserAuthResponseBean>(this, true) {

            @Override
            public void onNext(UserAuthResponseBean response) {
                if (response.number_result_response != null && response.number_result_response.number_result != null
                        && TextUtils.equals(response.number_result_response.number_result, "1")) {

                    ToastUtils.toastShort("退出成功");
                    // Removes the cached login keys, including the "user" and "userId" keys this
                    // screen checks. Other subscribers are then told through the "backHome" and
                    // "exit_login" events.
                    ACache.get(SettingActivity.this).put("close", "2");
                    CheckMouse.getACache().remove("user");
                    CheckMouse.getACache().remove("userId");
                    CheckMouse.getACache().remove("is_set_pay_password");
                    CheckMouse.getACache().remove("pay_account_id");
                    CheckMouse.getACache().remove("phone");
                    CheckMouse.getACache().remove("login");
                    CheckMouse.getACache().remove("token");
                    CheckMouse.getACache().remove("authenticated_state");
                    CheckMouse.getACache().remove("customerServiceUserId");
                    CheckMouse.getACache().remove("USER_RongToken");
                    EventBus.getDefault().post("true", "backHome");
                    EventBus.getDefault().post(true, "exit_login");
                    CheckMouse.getInstance().setShowFragment("0");
                    //退出融云
                    RongIM.getInstance().logout();
                    // Besides the cache writes, the chat client is logged out, and an open GATT
                    // connection is closed when isConnectStatus reports one.
                    mACache.put("close", "2");
                    CheckMouse.getACache().put("open_status",String.valueOf(1));
                   if(CheckMouse.getInstance().isConnectStatus()){
                       CheckMouse.getInstance().closeConnectGatt();
                   }


                    // finish only schedules this activity to close, so the LoginActivity launch
                    // that follows still runs with it as context.
                    SettingActivity.this.finish();
                    JumperUtils.JumpTo(SettingActivity.this, LoginActivity.class);
                } else {
                    ToastUtils.toastShort("退出失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastShort("退出失败");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * 检查应用版本
     */
    public void checkAppVersion() {
        // Compares versions component by component as integers, a missing component counting
        // as 0. For example, local "2.4.5" against an online "2.5.0" shows the new-version label.
        // Any non-digit left after removing dots makes parseInt throw.
        subscribe(StringRequest.getInstance().updateNewVersion(), new HttpSubscriber<MouseResponse>() {

            @Override
            public void onNext(MouseResponse mouseResponse) {
                // Nothing changes on screen unless the response carries a version object.
                if (mouseResponse != null && mouseResponse.get_the_latest_version_request != null && mouseResponse.get_the_latest_version_request.version != null) {

                    int version = Integer.parseInt("2.4.5".replace(".", ""));
                    int onlineVersion = Integer.parseInt(mouseResponse.get_the_latest_version_request.version.version.replace(".", ""));
                    LogUtils.e("onlineVersion", onlineVersion + "");
                    LogUtils.e("version", version + "");
                    // A positive compare of the online string against "2.4.5" hides the
                    // current-version text and shows the new-version label. Any other result shows
                    // "V2.4.5" instead.
                    if (VersionUpdateUtil.compare(mouseResponse.get_the_latest_version_request.version.version, "2.4.5") > 0) {
                        tvVersion.setVisibility(View.GONE);
                        tvNewVersion.setVisibility(View.VISIBLE);
                    } else {
                        tvVersion.setVisibility(View.VISIBLE);
                        tvNewVersion.setVisibility(View.GONE);
                        tvVersion.setText("V2.4.5");
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed check leaves both version labels as the layout set them.
                super.onError(e);
            }
        });
    }


}
