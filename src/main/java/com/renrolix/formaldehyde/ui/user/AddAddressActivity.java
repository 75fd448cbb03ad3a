/*
 * Collects a new delivery address and sends it to the server. The region comes from
 * SetCityActivity, opened for result with request code 1, and onActivityResult stores its extras
 * in the province, city, area, town and id fields. The name, phone and detail come from the edit
 * texts, and the default flag comes from taps on ivSetDefault. turnToAddAddress validates these in
 * order, sends them through mRequest.addAddress and closes the screen on a readable answer,
 * posting refresh_addresses on success. A touch that reaches the activity hides the keyboard,
 * using the manager created in initData.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.Intent;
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

public class AddAddressActivity extends BaseActivity {

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_user_name)
    EditText etUserName;//用户收件人姓名
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;//用户收件人手机
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;//用户详细地址
    @BindView(R.id.iv_set_default)
    ImageView ivSetDefault;//设为默认点击处理

    @BindView(R.id.set_address)
    TextView tvCity;//省市区
    /**
     * Holds 0 or 1, starts at 0, is flipped by each ivSetDefault tap and is sent to the server as
     * its string form.
     */
    private int isDefault = 0;//是否设置为默认地址
    private String province; //省
    private String city;     //市
    private String area;     //区
    private String town;     //镇/村
    /**
     * The ids stay 0 until a region is picked, and Bundle.getInt also returns 0 for a missing key.
     */
    private int cityId;      //市的id
    private int provinceId; //省的id
    private int areaId;     //区的id
    private int townId;     //镇/村的id
    private InputMethodManager manager;//软键盘工具类

    @OnClick({R.id.back, R.id.tv_add, R.id.set_address,R.id.iv_set_default})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.set_address:
                JumperUtils.JumpToForResult(this, SetCityActivity.class, 1);
                break;
            case R.id.iv_set_default:
                // Each tap flips the flag and swaps the icon together, so the image shown tracks
                // the value that will be sent.
                if (isDefault == 1) {
                    isDefault = 0;
                    ivSetDefault.setImageResource(R.drawable.shdz_a);
                } else {
                    isDefault = 1;
                    ivSetDefault.setImageResource(R.drawable.shdz_b);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_add:
                turnToAddAddress();
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_add_address);
        share.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        tvAdd.setText("完成");
        title.setText("新增收货地址");

        // The name field gets a TextContentFilter of 24 and the detail address one of 120.
        InputFilter[] filters = {new TextContentFilter(24)};
        etUserName.setFilters(filters);

        InputFilter[] addressFilter = {new TextContentFilter(120)};
        etDetailAddress.setFilters(addressFilter);


        // With multi-line input and horizontal scrolling off, a long detail address wraps instead
        // of scrolling sideways.
        etDetailAddress.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        etDetailAddress.setSingleLine(false);
        etDetailAddress.setHorizontallyScrolling(false);
    }

    @Override
    protected void initData() {
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    //点击完成提交添加地址
    public void turnToAddAddress() {
        // Checks run in order and only the first failure is shown: name, phone present, phone
        // format, region, detail. The region check looks at city alone, so a pick without a city
        // is rejected.
        if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
            ToastUtils.toastShort("收件人不能为空");
        } else if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
            ToastUtils.toastShort("手机号不能为空");
        } else if (!CheckTextUtil.CheckPhoneNumber(etUserPhone.getText().toString().trim())) {
            ToastUtils.toastShort("请输入正确的手机号");
        } else if (TextUtils.isEmpty(city)) {
            ToastUtils.toastShort("省市区不能为空");
        } else if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            ToastUtils.toastShort("详细地址不能为空");
        } else {
            // The full address joins province, city, area, town and the detail with no separators;
            // by Java string concatenation a null part is added as the text null.
            mRequest.addAddress("",
                    province,
                    city,
                    area,
                    town,
                    provinceId + "",
                    cityId + "",
                    areaId + "",
                    townId + "",
                    province + city + area + town + etDetailAddress.getText().toString().trim(),
                    etDetailAddress.getText().toString().trim(),
                    etUserName.getText().toString().trim(),
                    etUserPhone.getText().toString().trim(),
                    isDefault + "").subscribe(new HttpSubscriber<PackResponse>(this) {
                @Override
                public void onNext(PackResponse packResponse) {
                    // A null bool_result keeps the screen open with a server error toast; "true"
                    // and "false" both close it, and any other value closes it without a toast.
                    if (packResponse.bool_result_response.bool_result != null) {
                        switch (packResponse.bool_result_response.bool_result) {
                            case "true":
                                ToastUtils.toastShort("添加成功");
                                EventBus.getDefault().post(1, "refresh_addresses");
                                break;
                            case "false":
                                ToastUtils.toastShort("添加失败");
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
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with extras is used, so a pick that returns no data keeps the
        // earlier choice.
        if (requestCode == 1 && data != null && data.getExtras() != null) {
            province = data.getExtras().getString("province");//省
            city = data.getExtras().getString("city");//市
            area = data.getExtras().getString("area");//区
            town = data.getExtras().getString("town");//镇
            provinceId = data.getExtras().getInt("provinceid");//省id
            cityId = data.getExtras().getInt("cityid");//市id
            areaId = data.getExtras().getInt("areaid");//区id
            townId = data.getExtras().getInt("townId");//镇id
            tvCity.setTextColor(getResources().getColor(android.R.color.black));
            // Empty parts become blank while the spaces stay, so a result without a town shows
            // province, city and area followed by a trailing space.
            tvCity.setText((TextUtils.isEmpty(province) ? "" : province) + " " + (TextUtils.isEmpty(city) ? "" : city) + " " + (TextUtils.isEmpty(area) ? "" : area) + " " + (TextUtils.isEmpty(town) ? "" : town));
        }
    }


    //触摸屏幕时（非输入区域）隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The keyboard is hidden only when a focused view with a window token exists;
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // The event still goes on to the default handling, so hiding the keyboard does not consume
        // it.
        return super.onTouchEvent(event);
    }
}
