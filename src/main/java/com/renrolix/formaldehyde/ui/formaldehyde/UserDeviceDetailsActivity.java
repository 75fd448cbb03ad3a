/*
 * Shows one paired device's details, using the address, name and remote name read from the
 * launching intent, and offers three rows plus a delete action. Tapping the name row opens a
 * rename screen with request code 15, and onActivityResult copies back the new name if one is
 * returned. The instruction and after-sales rows open their own screens, the latter with the
 * address. Delete goes through a confirmation dialog, then a server request keyed by the cached
 * user id and the address; a positive result count closes the screen and posts a refresh_device
 * event.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.AfterSalesActivity;
import com.renrolix.formaldehyde.ui.user.InstructionActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class UserDeviceDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.ll_after_sales)
    LinearLayout mJqhzLayout;
    @BindView(R.id.ll_instruction)
    LinearLayout mLlInstruction;
    @BindView(R.id.action_bar)
    ActionBar actionBar;
    String address = null;
    String name = null;
    String remoteName = null;
    UserDialog userDialog = null;

    @Override
    protected void initUI() {
        setContentView(R.layout.user_device_layout);
        actionBar.addLeftTextView(R.string.action_bar_title,R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow records "4" under jumper_type in the shared cache before closing.
                mACache.put("jumper_type", String.valueOf(4));
                finish();
            }
        });
        actionBar.addRightImageView(R.drawable.ic_del);
        actionBar.setRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userDialog is created in initData, so this listener relies on initData having
                // run before the delete icon is tapped.
                userDialog.showDialog("你确定要删除此设备吗？", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userDialog != null && userDialog.isShowing()) {
                            userDialog.dismiss();
                        }
                        // The dialog is closed first if showing; deletion then proceeds either
                        // way.
                        deleteDevice();
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("2");
        // getExtras() is used without a check, so this screen expects to be started with a bundle
        // carrying address, device_name and remoteDevice.
        address = this.getIntent().getExtras().getString("address");
        name = this.getIntent().getExtras().getString("device_name");
        remoteName = this.getIntent().getExtras().getString("remoteDevice");
        // The name is set as a hint, so the field shows no real text until a rename result sets
        // it.
        mName.setHint(name);
        mNameLayout.setOnClickListener(this);
        mLlInstruction.setOnClickListener(this);
        mJqhzLayout.setOnClickListener(this);
        userDialog = new UserDialog(this);
    }

    @Override
    public void onClick(View v) {
        // The address is always added, but the instruction screen is opened without the bundle,
        // and only the rename row adds name and remote name.
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        switch (v.getId()) {
            case R.id.name_layout:
                bundle.putString("device_name", name);
                bundle.putString("remoteDevice", remoteName);
                // Request code 15 is matched in onActivityResult to pick up the new name.
                JumperUtils.JumpToForResult(this, ModifyDeviceNameActivity.class, 15, bundle);
                break;
            case R.id.ll_instruction:
                JumperUtils.JumpTo(this, InstructionActivity.class);
                break;
            case R.id.ll_after_sales:
                JumperUtils.JumpTo(this, AfterSalesActivity.class, bundle);
                break;
        }
    }

    /**
     * 删除设备
     */
    public void deleteDevice() {
        // With no address there is nothing to delete, so the method does nothing.
        if (!TextUtils.isEmpty(address)) {
            String userId = CheckMouse.getACache().getAsString("userId");
            subscribe(StringRequest.getInstance().deleteDevice(userId, address), new HttpSubscriber<PackResponse>() {
                @Override
                public void onNext(PackResponse response) {
                    // Success means number_result parses to a count above zero: "1" deletes, while
                    // "0" or an empty or missing result shows the failure toast.
                    if (response != null && response.number_result_response != null && !TextUtils.isEmpty(response.number_result_response.number_result) && Integer.parseInt(response.number_result_response.number_result) > 0) {
                        ToastUtils.toastSingle("删除成功");
                        CheckMouse.getInstance().setShowFragment("2");
                        // finish() is requested before the refresh_device event is posted;
                        // listeners receive true under that tag.
                        UserDeviceDetailsActivity.this.finish();
                        EventBus.getDefault().post(true, "refresh_device");
                    } else {
                        ToastUtils.toastSingle("删除失败");
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.toastSingle("删除失败");
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with code 15 redraws the name, even a cancelled one; without a returned
        // bundle the old name is set as real text in place of the hint.
        if (requestCode == 15) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("reName");
                String name_temp = bundle.getString("newName");
                if (!TextUtils.isEmpty(name_temp)) {
                    name = name_temp;
                }
            }
            mName.setText(name);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }

}
