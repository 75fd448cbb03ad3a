/*
 * Fills one row of the measurement history list with a date range, a two-digit row number, the
 * address, the average concentration and the data source. Tapping the row opens the history detail
 * screen with the whole record. The views are set by the companion binder and must be bound before
 * handleData runs.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.HistoryData;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.mydata.HistoricalRecordDetaiActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class HistoricalRecordItem extends SimpleItem1<HistoryData> {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_avg)
    TextView tvAvg;
    @BindView(R.id.tv_data_source)
    TextView tvDataSource;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    Activity mActivity;

    public HistoricalRecordItem(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_historical_records_item;
    }

    @Override
    public void handleData(final HistoryData model, int position) {
        if (!TextUtils.isEmpty(model.start_time) && !TextUtils.isEmpty(model.end_time)) {
            // The range is shown only when both times are present. Each time is parsed as a long
            // before formatting, so non-numeric text throws NumberFormatException.
            tvDate.setText(DateUtil.getDateToString(Long.parseLong(model.start_time)) + "—" + DateUtil.getDateToString(Long.parseLong(model.end_time)));
        } else {
            tvDate.setText("");
        }

        if (!TextUtils.isEmpty(model.avg_concentration)) {
            tvAvg.setText("平均值：" + model.avg_concentration + "mg/m³");
        } else {
            // Missing values keep their label with an empty value, except the address, which falls
            // back to a "no address selected" text.
            tvAvg.setText("平均值：");
        }
        if (TextUtils.isEmpty(model.site_detail)) {
            tvAddress.setText("检测地址：未选择地址");
        } else {
            tvAddress.setText("检测地址：" + model.site_detail);
        }
        if (model.device_detail != null && !TextUtils.isEmpty(model.device_detail.device_name)) {
            tvDataSource.setText("数据来源：" + model.device_detail.device_name);
        } else {
            tvDataSource.setText("数据来源：");
        }
        // Pad the displayed (1-based) number to two digits
        if (((position + 1) + "").length() == 1) {
            // Example: position 0 shows "01", position 9 shows "10" and position 99 shows "100".
            tvNum.setText("0" + (position + 1));
        } else {
            tvNum.setText((position + 1) + "");
        }
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // putSerializable requires HistoryData to be Serializable. The detail screen
                // receives the full record under the key "deviceInfo", so the key must match what
                // that screen reads.
                bundle.putSerializable("deviceInfo", model);
                JumperUtils.JumpTo(mActivity, HistoricalRecordDetaiActivity.class, bundle);
            }
        });
    }


}
