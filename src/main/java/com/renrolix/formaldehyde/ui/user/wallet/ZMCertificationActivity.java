/*
 * Runs identity certification through an external payment app. Each onResume refreshes
 * mIsCerfication from the cached user's authenticated_state. When the activity was opened with URI
 * data and a business number is stored, onResume also asks the server for the result. Clicking the
 * button when not yet certified chains three calls. getBizno keeps the number in the static
 * MouseHttp.ZMBIZNO, getZhimaUrl fetches the URL, and doVerify launches the app or offers its
 * download page. A result of "1" posts the identitysuccess event and finishes, and the
 * identitysuccess subscriber also finishes.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.model.util.MouseHttp;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ZMCertificationActivity extends BaseActivity {

    @BindView(R.id.tv_action_bar)
    TextView tvActionBar;
    @BindView(R.id.bt_certification)
    TextView btCertification;
    /**
     * 芝麻认证业务号
     */
    private String mMBizno;
    private UserDialog mUserDialog;
    /**
     * False until getUserInfo sees a state above 1; once true, the button only shows a toast
     * instead of starting certification.
     */
    private boolean mIsCerfication;

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_zhima_certification);
    }

    @Override
    protected void initData() {

    }

    public void getUserInfo(String userId) {

        // An empty or missing cached user id is sent as user 0.
        ObjectRequest.getInstance().getUserInfo(Integer.parseInt(TextUtils.isEmpty(userId) ? "0" : userId)).subscribe(new HttpSubscriber<UserResponse>() {

            @Override
            public void onNext(UserResponse response) {

                if (response != null && response.get_user_response != null && response.get_user_response.user != null) {

                    UserBean user = response.get_user_response.user;

                    // An empty state leaves mIsCerfication as it was; for example, "2" sets it
                    // true and "1" sets it false.
                    if (!TextUtils.isEmpty(user.authenticated_state)) {

                        // 认证状态大于1表示已认证
                        if (Integer.parseInt(user.authenticated_state) > 1) {

                            mIsCerfication = true;
                        } else {

                            mIsCerfication = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void doVerify(String url) {

        // With the app present, the server URL is URL-encoded and passed as the url parameter of
        // an alipays: link, so the app opens that page.
        if (hasApplication()) {
            Intent action = new Intent();
            action.setAction("android.intent.action.VIEW");
            action.setData(Uri.parse("alipays://platformapi/startapp" + "?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
        } else {
            // Otherwise a confirm dialog offers a browser page for getting the app; the click acts
            // only while the dialog is still showing, and dismisses it afterwards.
            mUserDialog = new UserDialog(this, 0);
            mUserDialog.showDialog("是否下载并安装支付宝完成认证?", "确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserDialog != null && mUserDialog.isShowing()) {
                        Intent action = new Intent();
                        action.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("https://m.alipay.com");
                        action.setData(content_url);
                        startActivity(action);
                        mUserDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo(CheckMouse.getACache().getAsString("userId"));

        //认证成功回调
        Uri uri = getIntent().getData();
        if (uri != null && !TextUtils.isEmpty(MouseHttp.ZMBIZNO)) {
            getQuery(MouseHttp.ZMBIZNO);
        }
    }

    private void getQuery(String bizno) {

        subscribe(StringRequest.getInstance().realNameApply(bizno), new HttpSubscriber<WalletInfoResponse>(this, true) {
            @Override
            public void onNext(WalletInfoResponse walletInfoResponse) {

                if (walletInfoResponse != null && walletInfoResponse.number_result_response != null
                        && walletInfoResponse.number_result_response.number_result != null) {
                    // Only the string "1" counts as success; any other non-null result shows the
                    // failure toast, and a null result shows neither.
                    if ("1".equals(walletInfoResponse.number_result_response.number_result)) {
                        EventBus.getDefault().post("identitysuccess", "identitysuccess");
                        ToastUtils.toastShort("认证成功");
                        finish();

                    } else {

                        ToastUtils.toastShort("认证失败");
                    }
                }

                // Checked independently of the result above, so a server sub_msg can be shown in
                // addition to either toast.
                if (walletInfoResponse != null && walletInfoResponse.error_response != null
                        && walletInfoResponse.error_response.sub_msg != null) {
                    ToastUtils.toastShort(""+walletInfoResponse.error_response.sub_msg);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                ToastUtils.toastShort("认证信息提交失败");
            }

        });


    }

    /**
     * Asks the package manager for activities that handle a VIEW intent on the alipays: scheme;
     * any match means an app for the link is installed.
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent();
        action.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("alipays://");
        action.setData(content_url);
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @OnClick({R.id.tv_action_bar, R.id.bt_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_action_bar:

                finish();
                break;
            case R.id.bt_certification:
                // mIsCerfication keeps its previous value until the asynchronous lookup started in
                // onResume answers.
                if (mIsCerfication) {
                    ToastUtils.toastShort("您已通过芝麻认证");
                } else {
                    getBizno();
                }
                break;
        }
    }

    private void getBizno() {
        subscribe(ObjectRequest.getInstance().getZhimaBizno(), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse != null && packResponse.string_result_response != null
                        && packResponse.string_result_response.string_result != null) {
                    mMBizno = packResponse.string_result_response.string_result;
                    // Also stored statically so that onResume can query this number later; the
                    // number is then used at once to fetch the verification URL.
                    MouseHttp.ZMBIZNO = mMBizno;
                    getZhimaUrl(mMBizno);
                }

            }
        });
    }

    private void getZhimaUrl(String bizno) {
        subscribe(ObjectRequest.getInstance().getZhimaURL(bizno), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {

                // Only a non-null string_result is passed to doVerify; otherwise nothing happens.
                if (packResponse.string_result_response != null
                        && packResponse.string_result_response.string_result != null) {

                    String url = packResponse.string_result_response.string_result;

                    doVerify(url);
                }
            }
        });
    }

    /**
     * Receives the event posted with tag identitysuccess, as getQuery does on success, and closes
     * the activity.
     */
    @Subscriber(tag = "identitysuccess")
    public void identitysuccess(String message){
        finish();
    }
}
