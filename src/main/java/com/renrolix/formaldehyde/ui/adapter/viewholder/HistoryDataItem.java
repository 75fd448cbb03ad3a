/*
 * Fills one measurement-history row from a HistoryData record: start and end times, highest,
 * lowest and average concentration, test address and an optional remark. The fields are bound from
 * the getLayoutResId layout before handleData runs. Every branch sets its view's text or
 * visibility, so a reused row never keeps values from the previous record.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.HistoryData;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.DateUtil;

public class HistoryDataItem extends SimpleItem1<HistoryData> {

    @BindView(R.id.uplaoa_name)
    TextView mUplaoaName;
    @BindView(R.id.start_time)
    TextView mStartTime;
    @BindView(R.id.end_time)
    TextView mEndTime;
    @BindView(R.id.top)
    TextView mTop;
    @BindView(R.id.average_text)
    TextView mAverageText;
    @BindView(R.id.minimum_text)
    TextView mMinimumText;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.line6)
    View line6;


    @Override
    public int getLayoutResId() {
        // The layout returned here must contain every id bound on the fields above.
        return R.layout.item_upload_details_layout;
    }

    @Override
    public void handleData(HistoryData historyData, int position) {
        // start_time must hold a whole number, which is parsed to a long before DateUtil formats
        // it; non-numeric text makes Long.parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(historyData.start_time)) {
            mStartTime.setText("开始时间：" + DateUtil.getDateToString1(Long.parseLong(historyData.start_time)));
        } else {
            // An empty value still writes the bare label, which overwrites any time left from an
            // earlier record.
            mStartTime.setText("开始时间：");
        }

        if (!TextUtils.isEmpty(historyData.end_time)) {
            mEndTime.setText("结束时间：" + DateUtil.getDateToString1(Long.parseLong(historyData.end_time)));
        } else {
            mEndTime.setText("结束时间：");
        }

        if (!TextUtils.isEmpty(historyData.max_concentration)) {
            // The value is shown as received with the unit appended, e.g. "0.08" gives
            // "最高：0.08mg/m³".
            mTop.setText("最高：" + historyData.max_concentration + "mg/m³");
        } else {
            mTop.setText("最高：");
        }

        if (!TextUtils.isEmpty(historyData.min_concentration)) {
            mMinimumText.setText("最低：" + historyData.min_concentration + "mg/m³");
        } else {
            mMinimumText.setText("最低：");
        }

        if (!TextUtils.isEmpty(historyData.avg_concentration)) {
            mAverageText.setText("平均：" + historyData.avg_concentration + "mg/m³");
        } else {
            mAverageText.setText("平均：");
        }

        // With no site_detail the row reads that no address was chosen.
        if (TextUtils.isEmpty(historyData.site_detail)) {
            mUplaoaName.setText("检测地址：未选择地址");
        } else {
            mUplaoaName.setText("检测地址：" + historyData.site_detail);
        }
        // The remark text and line6 are hidden or shown together, so the divider appears only when
        // there is a remark.
        if (TextUtils.isEmpty(historyData.remark)) {
            tv_remark.setVisibility(View.GONE);
            line6.setVisibility(View.GONE);
        } else {
            tv_remark.setVisibility(View.VISIBLE);
            line6.setVisibility(View.VISIBLE);
            tv_remark.setText("备注：" + historyData.remark);
        }
    }
}
