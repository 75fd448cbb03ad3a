/*
 * Lets the user pick one of their saved scenes, optionally correct its address, add a note, and
 * upload recently stored local readings tied to that scene. initData loads the list through
 * getScenes, which fills the tag flow layout; selecting a tag copies that scene's place and
 * location into the m* fields and reveals the note area and save button. Save first requests
 * permissions, then uploadLocalData sends the queued readings and, only if the server reports a
 * positive count, calls save to store the record and deletes the uploaded rows. A newly picked
 * address comes back through onActivityResult to updateScene, which edits the scene on the server
 * and reloads the list with the current tag re-checked.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeDataBean;
import com.renrolix.formaldehyde.model.bean.RealtimePlaceBean;
import com.renrolix.formaldehyde.model.bean.ScenesResponseBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.DbUtils;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class SaveDetectDataActivity extends BaseActivity {
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_checked_scene)
    TextView tvCheckedScene;
    @BindView(R.id.tv_scene_address)
    TextView tvSceneAddress;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.line)
    View line;

    /**
     * Last scene list received from the server; the adapter callbacks and the isSelected branch
     * index into it by tag position.
     */
    private List<RealtimePlaceBean> scenes;
    private String mUserID = null;
    private String macAddress = null;
    /**
     * Place fields of the selected scene: filled from the list on selection, overwritten by
     * updateScene after a successful edit, and sent by uploadLocalData and save as they stand at
     * click time.
     */
    private String mProvince ;
    private String mCity ;
    private String mDistrict ;
    private String mStreet ;
    private String mDetailAddress;
    private double mLongitude;
    private double mLatitude;
    private String mPlaceName;
    /**
     * Id of the selected scene; 0 means none chosen yet, and updateScene makes no request while it
     * is 0, so an address picked before any selection is dropped.
     */
    private int mPlaceId= 0;
    /**
     * Index of the checked tag, kept so getScenes(true) can re-check the same tag after the list
     * reloads; refreshScenes resets it to 0.
     */
    private int selectPosition;

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_scene_address, R.id.tv_create_scene})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Save asks for storage and location permissions on every click, and only when all
                // are granted does it upload, passing the trimmed note text as the localAddress
                // argument.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.ACCESS_COARSE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                uploadLocalData(etNote.getText().toString().trim());
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.toastSingle("拒绝权限将不能保存数据到服务器了");
                            }
                        });
                break;
            case R.id.tv_scene_address:
                // Request code 120 must match the case in onActivityResult that reads the picked
                // address back.
                JumperUtils.JumpToForResult(this, FetchLocationActivity.class, 120);
                break;
            case R.id.tv_create_scene:
                JumperUtils.JumpTo(this, SaveDetectSceneActivity.class);
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_save_detect_address);
        // The save button stays hidden until a scene tag is selected; onSelected and the
        // isSelected branch show it, and unSelected hides it again.
        tv_save.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The user id and the device address passed in the intent under "address" are read once
        // here; uploadLocalData refuses to upload when the address is empty.
        mUserID = mACache.getAsString("userId");
        macAddress = getIntent().getStringExtra("address");
        getScenes(false);

        // Runtime permission requests only apply from API 23; the grant callback is empty because
        // the save click requests the same permissions again before uploading.
        if (Build.VERSION.SDK_INT >= 23) {
            Acp.getInstance(this).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.toastSingle("拒绝权限将不能保存数据到服务器了");
                        }
                    });
        }
    }

    /**
     * Fetches the user's scenes and rebuilds the tag layout; isSelected is passed through so
     * callers that already had a selection (updateScene, refreshScenes) get the tag at
     * selectPosition re-applied. Without a stored userId no request is sent and the scene section
     * is hidden.
     */
    public void getScenes(final boolean isSelected) {
        String userId = CheckMouse.getACache().getAsString("userId");
        if (TextUtils.isEmpty(userId)) {
            tvHint.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        } else {
            subscribe(ObjectRequest.getInstance().getScenes(userId, true), new HttpSubscriber<ScenesResponseBean>() {
                @Override
                public void onNext(ScenesResponseBean responseBean) {
                    // A missing level anywhere in the response, or an empty list, takes the else
                    // branch and hides the hint, divider and tags together.
                    if (responseBean != null && responseBean.get_realtime_place_list_response != null
                            && responseBean.get_realtime_place_list_response.realtime_places != null
                            && responseBean.get_realtime_place_list_response.realtime_places.realtime_place != null
                            && responseBean.get_realtime_place_list_response.realtime_places.realtime_place.size() > 0) {
                        tvHint.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.VISIBLE);
                        if (scenes != null) scenes.clear();
                        scenes = responseBean.get_realtime_place_list_response.realtime_places.realtime_place;
                        initScenesFlowLayout(isSelected, scenes);
                    } else {
                        tvHint.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        flowLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed request hides the section just as an empty result does.
                    tvHint.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                }
            });

        }
    }

    /**
     * Installs a TagAdapter over lists and, when isSelected is true, checks the tag at
     * selectPosition and copies that scene's data the same way a user selection does.
     */
    private void initScenesFlowLayout(boolean isSelected, final List<RealtimePlaceBean> lists) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        flowLayout.setAdapter(new TagAdapter<RealtimePlaceBean>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, RealtimePlaceBean model) {
                // Inflated with attachToRoot false because the adapter returns the view and the
                // flow layout adds it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_layout_item, flowLayout, false);
                tv.setText(model.place_name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Remembered so a later reload through getScenes(true) can restore this tag.
                selectPosition = position;
                tv_save.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                tvCheckedScene.setText("\"" + lists.get(position).place_name + "\"" + "场景的地址");
                // Colours the scene name inside the quotes: for a name "Office" the text opens
                // with a quote at index 0 and closes with one at index 7, so the call receives 1
                // and 7.
                StringUtils.setTextContentStyle(SaveDetectDataActivity.this, tvCheckedScene, tvCheckedScene.getText().toString().trim(), R.color.c1ea5ff, 1, tvCheckedScene.getText().toString().trim().lastIndexOf("\""));
                // Unchecks every other tag so exactly one is shown checked; this relies on the
                // layout's children lining up one-to-one with lists.
                for (int i = 0; i < lists.size(); i++) {
                    TagView childAt = (TagView) flowLayout.getChildAt(i);
                    if (i != position) {
                        childAt.setChecked(false);
                    } else {
                        childAt.setChecked(true);
                    }
                }
                if (lists.get(position) != null) {
                    if (!TextUtils.isEmpty(lists.get(position).place_address)) {
                        tvSceneAddress.setText(lists.get(position).place_address);
                    } else {
                        tvSceneAddress.setText("");
                    }
                    // The hint shows in place of an empty address, prompting the user to set one.
                    tvSceneAddress.setHint(R.string.hint_no_address_of_scene);

                    mPlaceName = lists.get(position).place_name;
                    mPlaceId = lists.get(position).id;
                    mDetailAddress = lists.get(position).place_address;
                    mProvince = lists.get(position).province;
                    mCity = lists.get(position).city;
                    mDistrict = lists.get(position).area;
                    mStreet = lists.get(position).town;
                    // An empty longitude or latitude becomes "0" and so 0.0; a non-numeric string
                    // would make parseDouble throw NumberFormatException.
                    mLongitude = Double.parseDouble(TextUtils.isEmpty(lists.get(position).longitude) ? "0" : lists.get(position).longitude);
                    mLatitude = Double.parseDouble(TextUtils.isEmpty(lists.get(position).latitude) ? "0" : lists.get(position).latitude);

                    LogUtils.e("SaveDetectDataActivity:onSelected", "province:" + mProvince + ";city:" + mCity + ";district:" + mDistrict + ";street:" + mStreet
                            + ";detailAddress:" + mDetailAddress + ";latitude:" + mLatitude + ";longitude:" + mLongitude + ";placeName:" + mPlaceName + ";placeId:" + mPlaceId);
                }

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // Deselecting hides the note area and save button but leaves the m* fields holding
                // the last scene's values.
                llContent.setVisibility(View.GONE);
                tv_save.setVisibility(View.GONE);
                LogUtils.e("SaveDetectDataActivity", "unSelected:province:" + mProvince + ";city:" + mCity + ";district:" + mDistrict + ";street:" + mStreet
                        + ";detailAddress:" + mDetailAddress + ";latitude:" + mLatitude + ";longitude:" + mLongitude + ";placeName:" + mPlaceName + ";placeId:" + mPlaceId);

            }
        });

        // Runs after setAdapter so the tag views exist, then repeats the onSelected updates
        // directly for the stored index.
        if (isSelected) {
            TagView childAt = (TagView) flowLayout.getChildAt(selectPosition);
            childAt.setChecked(true);
            tv_save.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.VISIBLE);
            tvCheckedScene.setText("\"" + lists.get(selectPosition).place_name + "\"" + "场景的地址");
            StringUtils.setTextContentStyle(SaveDetectDataActivity.this, tvCheckedScene,
                    tvCheckedScene.getText().toString().trim(), R.color.c1ea5ff, 1, tvCheckedScene.getText().toString().trim().lastIndexOf("\""));
            if (lists.get(selectPosition) != null) {
                if (!TextUtils.isEmpty(lists.get(selectPosition).place_address)) {
                    tvSceneAddress.setText(lists.get(selectPosition).place_address);
                } else {
                    tvSceneAddress.setText("");
                }
                tvSceneAddress.setHint(R.string.hint_no_address_of_scene);

                mPlaceName = lists.get(selectPosition).place_name;
                mPlaceId = lists.get(selectPosition).id;
                mDetailAddress = lists.get(selectPosition).place_address;
                mProvince = lists.get(selectPosition).province;
                mCity = lists.get(selectPosition).city;
                mDistrict = lists.get(selectPosition).area;
                mStreet = lists.get(selectPosition).town;
                mLongitude = Double.parseDouble(TextUtils.isEmpty(lists.get(selectPosition).longitude) ? "0" : lists.get(selectPosition).longitude);
                mLatitude = Double.parseDouble(TextUtils.isEmpty(lists.get(selectPosition).latitude) ? "0" : lists.get(selectPosition).latitude);

                LogUtils.e("SaveDetectDataActivity:onSelected", "province:" + mProvince + ";city:" + mCity + ";district:" + mDistrict + ";street:" + mStreet
                        + ";detailAddress:" + mDetailAddress + ";latitude:" + mLatitude + ";longitude:" + mLongitude + ";placeName:" + mPlaceName + ";placeId:" + mPlaceId);
            }
        }//end--if (isSelected)

        // Both listeners do nothing beyond the click one returning true; selection handling lives
        // in the adapter's onSelected and unSelected above.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });
        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    /**
     * Uploads queued local readings for the selected scene, with localAddress carrying the note
     * text. It continues only when the cached open_status is exactly 0; an empty or any other
     * value opens DisconnectedActivity instead, and a non-numeric value makes Integer.parseInt
     * throw.
     */
    public void uploadLocalData(String localAddress) {
        String status = mACache.getAsString("open_status");
        if(TextUtils.isEmpty(status) || Integer.parseInt(status)!=0){
            JumperUtils.JumpTo(SaveDetectDataActivity.this, DisconnectedActivity.class);
            return;
        }
        // Cutoff = the current time as converted by DateUtil minus 3 * 60 = 180 of its units,
        // turned back into a string; the same timeS both selects the rows here and deletes them
        // after a successful upload, so both calls act on one window.
        String timeS = DateUtil.getDateToString(DateUtil.getStringToDate(DateUtil.getCurrentDate()) - 3 * 60);
        List<FormaldehtdeDataBean> dataBeanList = DbUtils.getQueryByWhere(timeS);
        LogUtils.e("SaveDetectDataActivity", "uploadLocalData--size = " + dataBeanList.size());
        LogUtils.e("SaveDetectDataActivity", "uploadLocalData--json = " + new Gson().toJson(dataBeanList));
        LogUtils.e("SaveDetectDataActivity", "uploadLocalData--province:" + mProvince + ";city:" + mCity + ";district:" + mDistrict + ";street:" + mStreet
                + ";detailAddress:" + mDetailAddress + ";longitude:" + mLongitude + ";latitude:" + mLatitude
                + ";placeName:" + mPlaceName + ";placeId:" + mPlaceId);
        // Without a device address nothing is sent and a failure toast shows; with an empty list
        // nothing is sent and no message appears.
        if (TextUtils.isEmpty(macAddress)) {
            LogUtils.e("SaveDetectDataActivity:uploadLocalData", "macAddress为空");
            ToastUtils.toastShort("保存失败");
        } else {
            if (dataBeanList.size() > 0) {
                // The readings go as one JSON array built by Gson, with an empty string in the
                // fourth argument.
                StringRequest.getInstance().realtimeDataUpload(new Gson().toJson(dataBeanList), mUserID, macAddress, "",
                        mProvince, mCity, mDistrict, mStreet, mDetailAddress, mLongitude, mLatitude, localAddress)
                        .subscribe(new HttpSubscriber<PackResponse>(SaveDetectDataActivity.this) {
                            @Override
                            public void onNext(PackResponse packResponse) {
                                if (packResponse == null) {
                                    LogUtils.e("SaveDetectDataActivity", "上传失败");
                                    ToastUtils.toastShort("保存失败");
                                } else {
                                    if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                        // A positive number_result counts as success: only then is
                                        // the scene record saved and the uploaded rows deleted;
                                        // otherwise the local rows are kept.
                                        if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                            // save sends its own request asynchronously, so the
                                            // delete on the next line does not wait for it.
                                            save(localAddress);
                                            DbUtils.deleteWhere(timeS);
                                            LogUtils.e("SaveDetectDataActivity", "上传完成");
                                        } else {
                                            LogUtils.e("SaveDetectDataActivity", "上传失败");
                                            ToastUtils.toastShort("保存失败");
                                        }
                                    } else {
                                        LogUtils.e("SaveDetectDataActivity", "上传失败");
                                        ToastUtils.toastShort("保存失败");
                                    }

                                    // An error_response adds a failure toast whichever branch
                                    // above ran.
                                    if (packResponse.error_response != null) {
                                        ToastUtils.toastShort("保存失败");
                                    }
                                }
                            }


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.toastShort("保存失败");
                            }
                        });
            }
        }
    }


    //保存并上传数据
    public void save(String localAddress) {
        // Sends the selected scene's place data and the note; a positive number_result shows a
        // success toast and closes the activity, while a null response, a missing or non-positive
        // result, or a request error shows the failure toast and leaves the screen open.
        StringRequest.getInstance().saveDataUpload(mUserID, macAddress, mProvince, mCity,
                mDistrict, mStreet, mDetailAddress, mLongitude, mLatitude, mPlaceName, mPlaceId, localAddress, true)
                .subscribe(new HttpSubscriber<PackResponse>(SaveDetectDataActivity.this) {
                    @Override
                    public void onNext(PackResponse packResponse) {
                        if (packResponse == null) {
                            ToastUtils.toastShort("保存失败");
                        } else {
                            if (packResponse.number_result_response != null && packResponse.number_result_response.number_result != null) {
                                if (Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                                    ToastUtils.toastShort("保存成功");
                                    finish();
                                } else {
                                    ToastUtils.toastShort("保存失败");
                                }
                            } else {
                                ToastUtils.toastShort("保存失败");
                            }

                            if (packResponse.error_response != null) {
                                ToastUtils.toastShort("保存失败");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toastShort("保存失败");
                    }
                });
    }

    /**
     * Saves an edited address for scene placeId on the server; placeId 0 makes no request. On a
     * positive number_result it shows the new address, stores the passed values in the m* fields
     * and reloads the list with isSelected so the current tag is re-checked; a failure is only
     * logged and the fields keep their old values.
     */
    public void updateScene(final boolean isSelected, int placeId, String placeName, String detailAddress,
                            final String province, String city, String district, String street,
                            double longitude, double latitude) {
        if (placeId != 0) {
            subscribe(ObjectRequest.getInstance().updateScene(placeId, CheckMouse.getACache().getAsString("userId"),
                    placeName, detailAddress, province, city, district, street, longitude, latitude),
                    new HttpSubscriber<PackResponse>() {
                        @Override
                        public void onNext(PackResponse response) {
                            if (response != null && response.number_result_response != null && response.number_result_response.number_result != null) {
                                if (Integer.parseInt(response.number_result_response.number_result) > 0) {
                                    LogUtils.e("SaveDetectDataActivity:updateScene", "修改成功");
                                    tvSceneAddress.setText(detailAddress);
                                    mProvince = province;
                                    mCity = city;
                                    mDistrict = district;
                                    mStreet = street;
                                    mDetailAddress = detailAddress;
                                    mLongitude = longitude;
                                    mLatitude = latitude;
                                    // The adapter is refreshed at once, and getScenes then
                                    // replaces the list and adapter when its reload answers.
                                    flowLayout.getAdapter().notifyDataChanged();
                                    getScenes(isSelected);

                                    LogUtils.e("SaveDetectDataActivity:updateScene", "province:" + mProvince + ";city:" + mCity + ";district:" + mDistrict + ";street:" + mStreet
                                            + ";detailAddress:" + mDetailAddress + ";latitude:" + mLatitude + ";longitude:" + mLongitude);
                                } else {
                                    LogUtils.e("SaveDetectDataActivity:updateScene", "修改失败");
                                }
                            } else {
                                LogUtils.e("SaveDetectDataActivity:updateScene", "修改失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.e("SaveDetectDataActivity:updateScene", "修改失败");
                        }
                    });
        }
    }

    /**
     * EventBus subscriber for the "refresh_Scenes" tag: selectPosition is reset to 0 before
     * getScenes(true), so the reloaded list comes up with its first scene selected.
     */
    @Subscriber(tag = "refresh_Scenes")
    public void refreshScenes(String flag) {
        selectPosition = 0;
        getScenes(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data carries no address and is ignored.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 120:
                // Reads the picked address from the bundle under "locate_the_address"; the scene
                // keeps its current id and name and only its location fields change.
                Bundle bundle = data.getBundleExtra("locate_the_address");
                String province = bundle.getString("province");
                String city = bundle.getString("city");
                String district = bundle.getString("district");
                String street = bundle.getString("street");
                String detailAddress = bundle.getString("detailAddress");
                double latitude = bundle.getDouble("latitude");
                double longitude = bundle.getDouble("longitude");
                LogUtils.e("SaveDetectDataActivity:onActivityResult", "province:" + province + ";city:" + city + ";district:" + district + ";street:" + street
                        + ";detailAddress:" + detailAddress + ";latitude:" + latitude + ";longitude:" + longitude);

                updateScene(true, mPlaceId, mPlaceName, detailAddress, province, city, district, street, longitude, latitude);
                break;
        }
    }

    //点击编辑框以外的地方隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, once per gesture; the event always continues to super so
        // the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(SaveDetectDataActivity.this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
