/*
 * An activity where the user confirms the location of the current test record and saves it to the
 * server. On start it asks for location permission (on Android M and later) and requests a fix
 * through AMapLoactionUtil. The fix arrives through the EventBus subscriber getMapLocation, which
 * fills the address fields. The user can instead pick a place in SearchAddressActivity, which is
 * returned through onActivityResult. Pressing confirm goes through the permissions dispatcher to
 * readLocalData. When auto-upload is on, that method uploads recent local readings and, after they
 * succeed, reaches readLocal to save the record. Both location paths write the shared address
 * fields, and both uploads read them.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeDataBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.DeviceHintDialog;
import com.renrolix.formaldehyde.utils.AMapLoactionUtil;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.DbUtils;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class SettingAddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.et_specific_address)
    EditText etSpecificAddress;
    @BindView(R.id.confirm)
    TextView mConfirm;
    private DeviceHintDialog mHintDialog = null;
    private String mUserID = null;
    private String address = null;
    /**
     * These location fields start as null or 0.0 and stay that way until a fix or a search result
     * arrives. Both uploads send them as they are.
     */
    String province;
    String city;
    String district;
    String street;
    String streetNum;
    String detailAddress;
    double longitude;
    double latitude;

    @Override
    public void onClick(View v) {
        // When ToastUtils.isFastClick reports a quick repeat, the click is ignored.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.confirm:
                String localAddress = etSpecificAddress.getText().toString().trim();
                // The entered detail text is trimmed and handed to the permission dispatcher, not
                // to readLocalData directly.
                SettingAddressActivityPermissionsDispatcher.readLocalDataWithCheck(this,localAddress);
                break;
            case R.id.address_layout:
                // Request code 11 starts the search screen. onActivityResult accepts the reply by
                // result code 12, not by this request code.
                JumperUtils.JumpToForResult(this, SearchAddressActivity.class, 11);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.save_data_layout);
        mRightText.setVisibility(View.GONE);
        mTitle.setText("保存本次检测记录");
    }

    @Override
    protected void initData() {
        CheckMouse.getLiveDateAtys().add(this);
        mAddressLayout.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        mRightText.setOnClickListener(this);
        mHintDialog = new DeviceHintDialog();
        //userID
        mUserID = mACache.getAsString("userId");
        //设备编号
        address = mACache.getAsString("address");

        // Below Android M the location is requested directly. If permission is denied, nothing is
        // requested and the fields stay unset until a search result arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            AMapLoactionUtil.getLocation(SettingAddressActivity.this);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                        }
                    });
        }else {
            AMapLoactionUtil.getLocation(this);
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 is handled. The bundle under "search" supplies every field except
        // streetNum, which keeps its earlier value. With null data, the label is reset to whatever
        // detailAddress already held.
        if (resultCode == 12) {
            if (data != null) {
                Bundle bundle = data.getBundleExtra("search");
                province = bundle.getString("province");
                city = bundle.getString("city");
                district = bundle.getString("district");
                street = bundle.getString("street");
                detailAddress = bundle.getString("detailAddress");
                latitude = bundle.getDouble("latitude");
                longitude = bundle.getDouble("longitude");
            }
            mAddress.setText(detailAddress);
        }
    }

    @Subscriber(tag = "AMapLocation")
    public void getMapLocation(AMapLocation amapLocation) {
        //设置地址，例如北京市南礼士路
        mAddress.setText(amapLocation.getDistrict()+amapLocation.getStreet());
        // Each fix overwrites every location field, including a search result picked earlier,
        // while the label shows only district plus street.
        province = amapLocation.getProvince();//省份
        city = amapLocation.getCity();//城市
        district = amapLocation.getDistrict();//城区
        street = amapLocation.getStreet();//街道
        streetNum = amapLocation.getStreetNum();//门牌号
        detailAddress = amapLocation.getAddress();//详细地址
        longitude = amapLocation.getLongitude();// 获取经度
        latitude = amapLocation.getLatitude();// 获取纬度

        LogUtils.e("ceshi","AMapLocation——"+"province:"+province
                +";city:"+city+";district:"+district
                +";street:"+street+";streetNum:"+streetNum
                +";detailAddress:"+detailAddress);
    }


    public void readLocal(String localAddress) {

        // streetNum is not sent. The uploaded location comes from the last fix or search result.
        mRequest.saveDataUpload(mUserID, address, province, city, district, street, detailAddress, longitude, latitude, localAddress)
                .subscribe(new HttpSubscriber<PackResponse>(this) {
                    @Override
                    public void onNext(PackResponse packResponse) {

                        if (packResponse == null) {
                            ToastUtils.toastShort("保存失败");
                        } else {
                            if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                // Success requires number_result to parse to a positive integer.
                                // For example, "1" shows the success toast and closes the screen,
                                // while "0" shows the failure toast. A non-numeric value makes
                                // parseInt throw NumberFormatException.
                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                    ToastUtils.toastShort("保存成功");
                                    finish();
                                } else {
                                    ToastUtils.toastShort("保存失败");
                                }
                            } else {
                                ToastUtils.toastShort("保存失败");
                            }


                            // error_response is checked separately, so it adds a failure toast
                            // whatever number_result said.
                            if (packResponse.error_response != null) {
                                ToastUtils.toastShort("保存失败");
                            }
                        }
                    }
                });
    }

    public void readLocalData(String localAddress) {
        //获取开关状态 0 为自动上传
        String status = mACache.getAsString("open_status");
        // Only status "0" enables the upload. An empty or missing value skips everything, so no
        // record is saved. A non-numeric value makes parseInt throw.
        if (!TextUtils.isEmpty(status) && Integer.parseInt(status) == 0) {
            //当前时间
            long currentTime = DateUtil.getStringToDate(DateUtil.getCurrentDate());
            //查询本地三分钟数据
            final String timeS = DateUtil.getDateToString(currentTime - 180);
            List<FormaldehtdeDataBean> dataBeanList = DbUtils.getQueryByWhere(timeS);
            LogUtils.e("测试", "size = " + dataBeanList.size());
            Gson gson = new Gson();
            LogUtils.e("测试", "json = " + gson.toJson(dataBeanList));
            LogUtils.e("测试","readLocalData"+ "---province:"+province+";city:"+city+";district:"+district+";street:"+street+";detailAddress:"+detailAddress
            +";longitude:"+longitude+";latitude:"+latitude);
            // With no local rows, nothing is uploaded and readLocal is never reached, so the
            // record is not saved.
            if (dataBeanList.size() > 0) {
                mRequest.realtimeDataUpload(gson.toJson(dataBeanList), mUserID, address, "", province, city, district, street, detailAddress, longitude, latitude,localAddress)
                        .subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse packResponse) {

                                if (packResponse == null) {
                                    LogUtils.e("上传失败", "上传失败");
                                } else {
                                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                            // On a positive result the record save runs next, and
                                            // then the rows from the window are deleted locally.
                                            // On any failure the local rows are kept.
                                            SettingAddressActivityPermissionsDispatcher.readLocalWithCheck(SettingAddressActivity.this,localAddress);
                                            //删除3分钟数据
                                            DbUtils.deleteWhere(timeS);
                                            LogUtils.e("上传完成", "上传完成");
                                        } else {
                                            LogUtils.e("上传失败", "上传失败");
                                        }
                                    } else {
                                        LogUtils.e("上传失败", "上传失败");
                                    }
                                }
                            }
                        });
            }
        }

    }

    /**
     * 是否触摸范围在EditText
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture is checked, and the event is then always passed on to
        // normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, event)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
