/*
 * Screen for creating a scene or editing an existing one, chosen by the integer "type" extra: 1
 * edits the RealtimePlaceBean passed as "sceneItem", 2 adds a new one. initData fills the name
 * box, address label and location fields from that extra. Tapping the address launches
 * FetchLocationActivity with request code 119, and onActivityResult overwrites the location fields
 * with its result. The save button checks the name and calls updateScene or addScene, which send
 * the fields to the server. On a positive number_result they close the screen and post a
 * "refresh_Scenes" event so scene lists reload.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.RealtimePlaceBean;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.FetchLocationActivity;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.TextContentFilter;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class AddSceneActivity extends BaseActivity {

    @BindView(R.id.et_scene_name)
    EditText etSceneName;

    @BindView(R.id.tv_scene_address)
    TextView tvSceneAddress;

    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Location of the scene, set either from the edited item in initData or from the picker in
     * onActivityResult; all of these are sent with the save request.
     */
    String province;
    String city;
    String district;
    /**
     * Stays null until an address is picked, which updateScene uses to tell whether the label
     * still shows stored or placeholder text.
     */
    String detailAddress;
    String street;
    double longitude;
    double latitude;

    /**
     * Server id of the edited scene; it stays 0 when adding or when no item arrived, and
     * updateScene refuses to send in that case.
     */
    private int sceneId;
    /**
     * Copied from the intent in initData; any value other than 1 or 2 leaves the title unset and
     * makes save do nothing after the name check.
     */
    private int type;

    private RealtimePlaceBean sceneItem = null;

    @OnClick({R.id.iv_back, R.id.tv_scene_address, R.id.tv_save})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_save:
                // A blank name stops both add and edit before any request is sent.
                if (TextUtils.isEmpty(etSceneName.getText().toString())){
                    ToastUtils.toastShort("场景名称不能为空哦");
                    return;
                }
                switch (type) {
                    case 1:
                        updateScene();
                        break;
                    case 2:
                        addScene();
                        break;
                }
                break;

            case R.id.tv_scene_address:
                // Request code 119 must match the check in onActivityResult, otherwise the picked
                // address is ignored.
                JumperUtils.JumpToForResult(AddSceneActivity.this, FetchLocationActivity.class, 119);
                break;

        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_add_scene);
        //调用这个过滤器类，设定长度
        InputFilter[] filters = {new TextContentFilter(18)};
        etSceneName.setFilters(filters);

    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                sceneItem = (RealtimePlaceBean) getIntent().getSerializableExtra("sceneItem");
                if (sceneItem != null) {
                    sceneId = sceneItem.id;
                    province = sceneItem.province;
                    city = sceneItem.city;
                    district = sceneItem.area;
                    street = sceneItem.town;
                    String longitudeStr = sceneItem.longitude;
                    String latitudeStr = sceneItem.latitude;

                    // Empty coordinate strings become 0, e.g. longitude "" gives 0.0 while "116.4"
                    // gives 116.4; a non-numeric string makes parseDouble throw.
                    longitude = Double.parseDouble(TextUtils.isEmpty(longitudeStr) ? "0" : longitudeStr);
                    latitude = Double.parseDouble(TextUtils.isEmpty(latitudeStr) ? "0" : latitudeStr);
                    // The label shows a placeholder when the item has no address; updateScene
                    // later checks for this case so the placeholder is not sent.
                    tvSceneAddress.setText(TextUtils.isEmpty(sceneItem.place_address) ? "该场景未设置详细地址" : sceneItem.place_address);
                    etSceneName.setText(TextUtils.isEmpty(sceneItem.place_name) ? "" : sceneItem.place_name);
                    // Puts the cursor after the prefilled name.
                    etSceneName.setSelection(etSceneName.getText().toString().length());
                }
                tv_title.setText(R.string.scene_manager);
                break;

            case 2:
                tv_title.setText(R.string.add_scene);
                break;
        }
    }

    /**
     * 添加场景
     */
    public void addScene() {
        // The user id is read from the shared cache under "userId" on each save.
        String userId = CheckMouse.getACache().getAsString("userId");
        String sceneName = etSceneName.getText().toString();
        // Unlike updateScene, the address comes from the last picker result, so it is null if no
        // address was picked.
        String sceneAddress = detailAddress;
        subscribe(ObjectRequest.getInstance().addScene(userId, sceneName, sceneAddress, province, city, district, street, longitude, latitude), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse o) {
                // Success needs every link of the response chain present and number_result parsing
                // to a value above 0, e.g. "1" succeeds while "0" falls through to the error
                // branches.
                if (o != null && o.number_result_response != null && o.number_result_response.number_result != null && Integer.parseInt(o.number_result_response.number_result) > 0) {
                    ToastUtils.toastShort("添加成功");
                    finish();
                    // The refresh event is posted after finish is requested; finish only schedules
                    // the close, so the post still runs.
                    EventBus.getDefault().post(true, "refresh_Scenes");// 刷新情景下列表
                } else if (o != null && o.error_response != null) {
                    // The sub_code "isv.placename" gets its own toast about a duplicate name; any
                    // other error, or a response with neither part, gets the generic failure
                    // toast.
                    if (!TextUtils.isEmpty(o.error_response.sub_code) && TextUtils.equals(o.error_response.sub_code, "isv.placename")) {
                        ToastUtils.toastShort("该场景名称已存在");
                    } else {
                        ToastUtils.toastShort("添加失败");
                    }
                } else {
                    ToastUtils.toastShort("添加失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.toastShort("添加失败");
            }
        });
    }

    /**
     * 修改场景
     */
    public void updateScene() {
        if (sceneId == 0) {
            ToastUtils.toastShort("修改失败");
            return;
        }
        String userId = CheckMouse.getACache().getAsString("userId");
        // The label holds either the stored address, the placeholder, or the picked detailAddress,
        // so reading it covers all three cases.
        String sceneAddress = tvSceneAddress.getText().toString();
        // sceneItem is non-null here because sceneId is only nonzero when initData copied it from
        // a present item.
        if (detailAddress == null && TextUtils.isEmpty(sceneItem.place_address)) {
            // The placeholder text shown for a scene without an address is not sent.
            sceneAddress = "";
        }
        String sceneName = etSceneName.getText().toString();
        subscribe(ObjectRequest.getInstance().updateScene(sceneId, userId, sceneName, sceneAddress, province, city, district, street, longitude, latitude), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                // Same success rule as addScene, but every other outcome, including server error
                // codes, shows the one failure toast.
                if (packResponse != null && packResponse.number_result_response != null && packResponse.number_result_response.number_result != null && Integer.parseInt(packResponse.number_result_response.number_result) > 0) {
                    ToastUtils.toastShort("修改成功");
                    finish();
                    EventBus.getDefault().post(true, "refresh_Scenes");// 刷新情景下列表
                } else {
                    ToastUtils.toastShort("修改失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.toastShort("修改失败");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned intent under request code 119 replaces all seven location fields, whatever
        // the result code.
        if (data!=null&&requestCode == 119) {
            Bundle bundle = data.getBundleExtra("locate_the_address");

            province = bundle.getString("province");
            city = bundle.getString("city");
            district = bundle.getString("district");
            street = bundle.getString("street");
            detailAddress = bundle.getString("detailAddress");
            latitude = bundle.getDouble("latitude");
            longitude = bundle.getDouble("longitude");
            LogUtils.e("AddSceneActivity", "province:" + province + ";city:" + city + ";district:" + district + ";street:" + street + ";detailAddress:" + detailAddress
                    + ";latitude:" + latitude + ";longitude:" + longitude);
            // The label now shows the picked address and detailAddress is no longer null, so
            // updateScene sends this text.
            tvSceneAddress.setText(detailAddress);
        }
    }
    /**
     * 点击输入框以外区域时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so the keyboard is hidden once per tap
        // rather than on every move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the tap itself.
        return super.dispatchTouchEvent(ev);
    }
}
