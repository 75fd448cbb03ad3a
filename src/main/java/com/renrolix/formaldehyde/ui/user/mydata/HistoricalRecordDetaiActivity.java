/*
 * Read-only detail screen for one historical measurement record, passed as a serialized
 * HistoryData in the "deviceInfo" extra. initUI sets the layout and adds a back entry to the
 * action bar that closes the screen. initData copies each record field into its text view, using
 * an empty string when a value is missing, or a placeholder for the address.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.HistoryData;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.DateUtil;

public class HistoricalRecordDetaiActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    ActionBar action_bar;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.tv_device_time)
    TextView tvDeviceTime;

    @BindView(R.id.tv_device_address)
    TextView tvDeviceAddress;

    @BindView(R.id.tv_the_highest)
    TextView tvTheHighest;

    @BindView(R.id.tv_device_avg)
    TextView tvDeviceAvg;

    @BindView(R.id.tv_device_lowest)
    TextView tvDeviceLowest;

    @BindView(R.id.tv_device_note)
    TextView tvDeviceNote;

    @BindView(R.id.tv_device_data_source)
    TextView tvDeviceDataSource;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_historical_record_detail);
        action_bar.addLeftTextView(R.string.histrical_records, R.drawable.back);
        action_bar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // With no record in the intent every view keeps its layout text.
        HistoryData deviceInfo = (HistoryData) getIntent().getSerializableExtra("deviceInfo");
        if (deviceInfo != null) {

            // device_detail is checked before its name, so a record without device details blanks
            // the row instead of failing.
            if (deviceInfo.device_detail != null && !TextUtils.isEmpty(deviceInfo.device_detail.device_name))//设备名称
                tvDeviceName.setText(deviceInfo.device_detail.device_name);
            else tvDeviceName.setText("");
            // Both times must be present; each is parsed as a long, formatted by DateUtil and
            // joined with a dash into one range, and a non-numeric value makes parseLong throw.
            if (!TextUtils.isEmpty(deviceInfo.start_time) && !TextUtils.isEmpty(deviceInfo.end_time))//设备时间
                tvDeviceTime.setText(DateUtil.getDateToString(Long.parseLong(deviceInfo.start_time)) + "—" + DateUtil.getDateToString(Long.parseLong(deviceInfo.end_time)));
            else tvDeviceTime.setText("");

            // The address is the only field with a visible fallback; the other fields are blanked.
            if (TextUtils.isEmpty(deviceInfo.site_detail))//设备地址
                tvDeviceAddress.setText("未选择地址");
            else
                tvDeviceAddress.setText(deviceInfo.site_detail);

            // Concentrations are shown as the raw string with a unit appended, e.g. "0.08" becomes
            // "0.08mg/m³".
            if (!TextUtils.isEmpty(deviceInfo.max_concentration))//设备最高浓度
                tvTheHighest.setText(deviceInfo.max_concentration + "mg/m³");
            else tvTheHighest.setText("");

            if (!TextUtils.isEmpty(deviceInfo.avg_concentration))//设备平均浓度
                tvDeviceAvg.setText(deviceInfo.avg_concentration + "mg/m³");
            else tvDeviceAvg.setText("");

            if (!TextUtils.isEmpty(deviceInfo.min_concentration))//设备最低浓度
                tvDeviceLowest.setText(deviceInfo.min_concentration + "mg/m³");
            else tvDeviceLowest.setText("");

            if (!TextUtils.isEmpty(deviceInfo.remark))//设备备注
                tvDeviceNote.setText(deviceInfo.remark);
            else tvDeviceNote.setText("");

            // The data-source row repeats the device name, with the same null check on
            // device_detail as the name row.
            if (deviceInfo.device_detail != null && !TextUtils.isEmpty(deviceInfo.device_detail.device_name))//设备数据源
                tvDeviceDataSource.setText(deviceInfo.device_detail.device_name);
            else tvDeviceDataSource.setText("");

        }
    }
}
