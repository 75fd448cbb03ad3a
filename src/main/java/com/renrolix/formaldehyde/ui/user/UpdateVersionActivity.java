/*
 * Shows the installed version number and lets the user request a newer release. A tap on the
 * update view reaches updateVersion. On API 23 and above it first asks for write access to
 * external storage and calls update only once that is granted; on older versions update runs at
 * once. update subscribes to the server's latest-version request, passes the returned version to
 * VersionUpdateUtil and caches the string it gives back under the key "version".
 */
package com.renrolix.formaldehyde.ui.user;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.MouseResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.VersionUpdateUtil;

import java.util.List;

public class UpdateVersionActivity extends BaseActivity{

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.share)
    ImageView mShare;

    @BindView(R.id.version)
    TextView mVersion;
    @BindView(R.id.new_version)
    TextView mNewVersion;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_version_layout);
        mTitle.setText("版本信息");
        // INVISIBLE hides the share icon but keeps its space in the layout.
        mShare.setVisibility(View.INVISIBLE);

        CheckMouse.getInstance().setShowFragment("2");
        // Hidden on entry.
        mNewVersion.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        // Set here as well as in initUI, so the value is "2" whichever of the two runs last.
        CheckMouse.getInstance().setShowFragment("2");
        // The displayed version is a fixed literal, not a value read from the installed package.
        mVersion.setText("甲醛检测鼠 2.3.6");
    }

    @OnClick(R.id.back)
    public void onBack(){
        finish();
    }

    @OnClick(R.id.update)
    public void updateVersion() {
        // Runtime permission requests exist only from API 23 (M). Below that, the manifest grant
        // applies, so update can run directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断是否需要动态申请权限
            Acp.getInstance(UpdateVersionActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    //权限申请同意以后执行的方法
                    update();
                }

                // On denial nothing happens, so the tap leaves the screen unchanged.
                @Override
                public void onDenied(List<String> permissions) {
                }
            });
        } else {
            update();
        }
    }

    public void update(){

        StringRequest.getInstance().updateNewVersion().subscribe(new HttpSubscriber<MouseResponse>(this){
            @Override
            public void onNext(MouseResponse mouseResponse) {
                // Each level of the response is null-checked, so a missing or partial reply is
                // ignored rather than throwing.
                if(mouseResponse != null && mouseResponse.get_the_latest_version_request != null && mouseResponse.get_the_latest_version_request.version != null){
                    VersionUpdateUtil versionUpdateUtil = new VersionUpdateUtil(UpdateVersionActivity.this);
                    String version = versionUpdateUtil.checkForUpdate(mouseResponse.get_the_latest_version_request.version, false);
                    // mACache comes from BaseActivity. The string returned by checkForUpdate
                    // replaces any earlier value stored under "version".
                    UpdateVersionActivity.this.mACache.put("version",version);
                }
            }
        });
    }
}
