/*
 * Lets the user edit an existing delivery address. initData fills the form from the intent extras,
 * the region field opens SetCityActivity, and onActivityResult stores the chosen region names and
 * IDs. The finish button validates the form and sends it with the address ID through
 * mRequest.addAddress. A true result posts an EventBus event tagged refresh_addresses, and the
 * screen finishes whenever the result flag is non-null.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.CheckTextUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.TextContentFilter;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 类描述：修改地址
 */

public class EditAddressActivity extends BaseActivity {
    /**
     * Obtained in initData and used by onTouchEvent to hide the keyboard.
     */
    private InputMethodManager manager;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_add_address);
        // share is hidden and tvAdd is shown with finish text, since tvAdd triggers the save.
        share.setVisibility(View.GONE);
        tvAdd .setVisibility(View.VISIBLE);
        tvAdd.setText("完成");
        title.setText("修改收货地址");

        // Each field gets its own TextContentFilter, with 24, 11 and 120 passed for name, phone
        // and detail address.
        InputFilter[] nameFilter = {new TextContentFilter(24)};
        etUserName.setFilters(nameFilter);

        InputFilter[] nFilter = {new TextContentFilter(11)};
        etUserPhone.setFilters(nFilter);

        InputFilter[] addressFilter = {new TextContentFilter(120)};
        etDetailAddress.setFilters(addressFilter);
        // The detail address wraps over several lines instead of scrolling horizontally.
        etDetailAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etDetailAddress.setSingleLine(false);
        etDetailAddress.setHorizontallyScrolling(false);

    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @OnClick({R.id.back, R.id.tv_add,R.id.set_address, R.id.iv_set_default})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.set_address:
                // Request code 2 is the code onActivityResult checks to pick up the chosen region.
                JumperUtils.JumpToForResult(this,SetCityActivity.class,2);
                break;
            case R.id.iv_set_default:
                // isDefault is 1 for the default address and 0 otherwise; the image follows it
                // (shdz_b for 1, shdz_a for 0), as in initData.
                if (isDefault==1) {
                    isDefault=0;
                    ivSetDefault.setImageResource(R.drawable.shdz_a);
                } else {
                    isDefault=1;
                    ivSetDefault.setImageResource(R.drawable.shdz_b);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                turnToModifyAddress();
                break;
            default:
                break;
        }
    }

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.set_address)
    TextView tvCity;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.iv_set_default)
    ImageView ivSetDefault;

    private int isDefault = 0;
    /**
     * Identifies the address to update; Bundle.getInt gives 0 if the extra is absent.
     */
    private int addressId;

    /**
     * Region IDs are set only in onActivityResult; if the user keeps the region from the intent,
     * they stay 0 and are sent as "0".
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private int townId;
    private String city;
    private String province;
    private String area;
    private String town;

    @Override
    protected void initData() {
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without extras the form stays empty and addressId stays 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            addressId = bundle.getInt("addressId");
            province = bundle.getString("province");
            city = bundle.getString("city");
            area= bundle.getString("area");
            town= bundle.getString("town");
            etUserName.setText(bundle.getString("name"));
            etUserPhone.setText(bundle.getString("mobile"));
            tvCity.setTextColor(getResources().getColor(android.R.color.black));
            // Missing parts become empty but their separating spaces remain; for example, province
            // "A" and city "B" alone give "A B  ".
            tvCity.setText((TextUtils.isEmpty(province)?"":province)+" "+(TextUtils.isEmpty(city)?"":city)+" "+(TextUtils.isEmpty(area)?"":area)+" "+(TextUtils.isEmpty(town)?"":town));
            etDetailAddress.setText(bundle.getString("street"));
            if (bundle.getBoolean("is_default")) {
                isDefault=1;
                ivSetDefault.setImageResource(R.drawable.shdz_b);
            } else {
                isDefault=0;
                ivSetDefault.setImageResource(R.drawable.shdz_a);
            }
            etUserName.setSelection(etUserName.getText().toString().trim().length());
        }
    }

    private void turnToModifyAddress() {
        // When isFastClick reports a fast repeat, the click is ignored and nothing is validated or
        // sent.
        if (!ToastUtils.isFastClick()) {
            if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                ToastUtils.toastShort("收件人不能为空");
                return;
            }
            if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
                ToastUtils.toastShort("手机号不能为空");
                return;
            }
            if (!CheckTextUtil.CheckPhoneNumber(etUserPhone.getText().toString().trim())) {
                ToastUtils.toastShort("请输入正确的手机号");
                return;
            }
            // Only city is checked for the region; it comes from the intent or from
            // SetCityActivity.
            if (TextUtils.isEmpty(city)) {
                ToastUtils.toastShort("省市区不能为空");
                return;
            }
            if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
                ToastUtils.toastShort("详细地址不能为空");
                return;
            }

            // The full address argument joins province, city, area, town and the trimmed detail
            // with no separators; isDefault is sent as "0" or "1".
            mRequest.addAddress(addressId + "", province, city, area, town, provinceId + "", cityId + "", areaId + "", townId + "", province + city + area + town + etDetailAddress.getText().toString().trim(), etDetailAddress.getText().toString().trim(), etUserName.getText().toString().trim(), etUserPhone.getText().toString().trim(), isDefault+"").subscribe(new HttpSubscriber<PackResponse>(this) {
                @Override
                public void onNext(PackResponse packResponse) {
                    // A null flag toasts a server error and keeps the screen open. Any non-null
                    // value, even one other than true or false, closes it.
                    if (packResponse.bool_result_response.bool_result != null) {
                        switch (packResponse.bool_result_response.bool_result) {
                            case "true":
                                ToastUtils.toastShort("修改成功");
                                // Subscribers to the refresh_addresses tag are notified with the
                                // value 1.
                                EventBus.getDefault().post(1, "refresh_addresses");
                                break;
                            case "false":
                                ToastUtils.toastShort("修改失败");
                                break;
                            default:
                                break;
                        }
                        finish();
                    } else {
                        ToastUtils.toastShort("服务器异常");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result with extras for request 2 replaces the region
        // names, IDs and label.
        if (requestCode == 2) {
            if (data != null&&data.getExtras()!=null){
                province=data.getExtras().getString("province");
                city=data.getExtras().getString("city");
                area= data.getExtras().getString("area");
                town=data.getExtras().getString("town");
                provinceId=data.getExtras().getInt("provinceid");
                cityId=data.getExtras().getInt("cityid");
                areaId=data.getExtras().getInt("areaid");
                townId=data.getExtras().getInt("townId");
                tvCity.setTextColor(getResources().getColor(android.R.color.black));
                tvCity.setText((TextUtils.isEmpty(province)?"":province)+" "+(TextUtils.isEmpty(city)?"":city)+" "+(TextUtils.isEmpty(area)?"":area)+" "+(TextUtils.isEmpty(town)?"":town));
            }
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity receives only touches that no child view consumed; on ACTION_DOWN the soft
        // keyboard is hidden for the focused window.
        if (event.getAction()==MotionEvent.ACTION_DOWN){
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken()!= null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
