/*
 * Shows the app's about screen: a fixed version label, the official weibo and customer phone
 * fetched from the server, and a row that either starts an update or reports that the app is
 * current. initUI sets the layout and version label. initData creates the VersionUpdateUtil and
 * then fires two requests, getContactInfo and checkAppVersion, whose results fill the views and
 * install the row's listener. Clicks on the four bound ids all arrive in onclick, and the phone
 * click reads its number back from the text that getContactInfo wrote.
 */
package com.renrolix.formaldehyde.ui.user;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.GetAppContactInfoResponseBean;
import com.renrolix.formaldehyde.model.bean.VersionUpdate;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ReadSimStatusUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.renrolix.formaldehyde.utils.VersionUpdateUtil;

import java.util.List;

public class AboutFormaldehydeActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;//当前软件版本号
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;//微博号
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;//服务热线
    @BindView(R.id.tv_version)
    TextView tvVersion;//版本号
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;//新版本
    @BindView(R.id.rl_about_formaldehyde)
    RelativeLayout rlAboutFormaldehyde;//关于甲醛下载新版本
    /**
     * Created in initData before checkAppVersion runs, so it exists by the time the update row's
     * listener can use it.
     */
    private VersionUpdateUtil versionUpdateUtil;//版本更新工具类
    /**
     * Set by checkAppVersion from the latest server response and read when the update row is
     * tapped; it stays null until a usable response arrives.
     */
    public VersionUpdate versionBean = null;//线上最新版本信息



    @OnClick({R.id.tv_back, R.id.tv_customer_phone, R.id.tv_user_agreement, R.id.tv_new_features})
    public void onclick(View view) {
        // Every id listed in @OnClick arrives here; an id that matches no case is ignored.
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                JumperUtils.JumpTo(this, UserAgreementActivity.class);
                break;
            case R.id.tv_new_features:
                JumperUtils.JumpTo(this, FeaturesIntrouctionActivity.class);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_customer_phone:
                // This is the whole text of tvCustomerPhone, label included, as last set by
                // getContactInfo or by the layout if that request has not filled it.
                final String servicesPhone = tvCustomerPhone.getText().toString();
                // From API 23 CALL_PHONE is a runtime permission, so the call waits for Acp to
                // report it granted, and a denial does nothing; older versions grant it at install
                // and call directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Acp.getInstance(this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    callPhone(servicesPhone);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
                } else {
                    callPhone(servicesPhone);
                }

                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_about_formaldehyde);
        // The label is a fixed string that matches the "2.4.5" checkAppVersion compares against.
        tvVersionName.setText("V2.4.5");
    }

    @Override
    protected void initData() {
        versionUpdateUtil = new VersionUpdateUtil(this);

        // Neither request depends on the other's result; each updates its own views when it
        // returns.
        getContactInfo();

        checkAppVersion();
    }

    private void getContactInfo() {
        subscribe(ObjectRequest.getInstance().getContactInfo(), new HttpSubscriber<GetAppContactInfoResponseBean>() {

            @Override
            public void onNext(GetAppContactInfoResponseBean getAppContactInfoResponseBean) {
                // If any level of the response is missing, the weibo and phone views keep the text
                // the layout gave them.
                if (null == getAppContactInfoResponseBean || null == getAppContactInfoResponseBean.get_app_contact_info_response
                        || null == getAppContactInfoResponseBean.get_app_contact_info_response.contact) {
                    return;
                }
                // An empty value still shows the label with nothing after it.
                tvWeibo.setText("官方微博：" + (TextUtils.isEmpty(getAppContactInfoResponseBean.get_app_contact_info_response.contact.weibo)
                        ? "" : getAppContactInfoResponseBean.get_app_contact_info_response.contact.weibo));

                tvCustomerPhone.setText("客服电话：" + (TextUtils.isEmpty(getAppContactInfoResponseBean.get_app_contact_info_response.contact.phone)
                        ? "" : getAppContactInfoResponseBean.get_app_contact_info_response.contact.phone));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void checkAppVersion() {
        subscribe(StringRequest.getInstance().updateNewVersion(), new HttpSubscriber<MouseResponse>() {
            @Override
            public void onNext(MouseResponse mouseResponse) {
                // Without a version the row gets no listener, so tapping it does nothing.
                if (mouseResponse == null || mouseResponse.get_the_latest_version_request == null || mouseResponse.get_the_latest_version_request.version == null) {
                    return;
                }

                //更新新版本
                versionBean = mouseResponse.get_the_latest_version_request.version;

                String currentVersion = "2.4.5";
                // Versions are compared by dropping the dots and reading the rest as one integer:
                // "2.4.5" gives 245, an online "2.5.0" gives 250, and 250 > 245 takes the update
                // branch. A version string holding anything but digits and dots makes parseInt
                // throw NumberFormatException.
                int version = Integer.parseInt(currentVersion.replace(".", ""));
                int onlineVersion = Integer.parseInt(versionBean.version.replace(".", ""));

                LogUtils.e("onlineVersion", "" + onlineVersion);
                LogUtils.e("version", "" + version);

                // An online version equal to or lower than 245 takes the else branch and shows the
                // up-to-date label.
                if (onlineVersion > version) {
                    tvVersion.setVisibility(View.GONE);
                    tvNewVersion.setVisibility(View.VISIBLE);

                    rlAboutFormaldehyde.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // versionBean is read when the row is tapped, so the version passed is
                            // the one from the latest response.
                            versionUpdateUtil.checkForUpdate(versionBean, true);
                        }
                    });

                } else {
                    tvVersion.setVisibility(View.VISIBLE);
                    tvNewVersion.setVisibility(View.GONE);
                    rlAboutFormaldehyde.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.toastShort("您已是最新版本");
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //拨打电话
    public void callPhone(String phoneNum) {
        // Any exception from the SIM check or from startActivity, such as a SecurityException when
        // CALL_PHONE is missing, is printed and the call is dropped.
        try {
            // The call is placed only when ReadSimStatusUtils reports a usable SIM; otherwise a
            // toast asks the user to make sure the phone can place calls.
            if (ReadSimStatusUtils.readSIMCard(this)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneNum));
                startActivity(intent);
            } else ToastUtils.toastSingle("请先确保手机可以拨打电话");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
