/*
 * Fills one row of a detection-record list from a DateRecordBean. It shows a divider on every row
 * except the first, the concentration with its unit, and a quality label whose text and background
 * come from concentration bands. It also shows the device name, the start time and the measured
 * duration, parsed from the bean's time strings. getLayoutResId supplies the row layout, and
 * onUpdateViews is the per-row entry point that calls level.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DataAggregationDayViewBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.utils.DateUtil;

public class DetectRecordsItem extends SimpleItem<DataAggregationDayViewBean.DateRecordBean> {

    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_density)
    TextView tvDensity;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_vertical_line)
    View tvVerticalLine;
    @BindView(R.id.tv_how_long)
    TextView tvHowLong;

    /**
     * The three time fields are working values for one bind and are overwritten whenever
     * start_time is non-empty.
     */
    private long startTime;
    private long endTime;
    private long interval;

    @Override
    public int getLayoutResId() {
        return R.layout.layout_detect_record_item;
    }

    @Override
    public void onUpdateViews(DataAggregationDayViewBean.DateRecordBean model, int position) {
        // INVISIBLE, unlike GONE, keeps the divider's space, so the first row stays aligned with
        // the rest.
        if(position == 0){
            line.setVisibility(View.INVISIBLE);
        }else{
            line.setVisibility(View.VISIBLE);
        }

        // The number is concatenated as is, e.g. 0.03 shows as "0.03mg/m³".
        tvDensity.setText(model.concentration+"mg/m³");
        level(model.concentration);
        // An empty device_name leaves only the prefix and colon.
        tvDeviceName.setText(TextUtils.isEmpty(model.device_name)? "设备"+"：":"设备"+"："+model.device_name);

        if (!TextUtils.isEmpty(model.start_time)) {
            startTime = DateUtil.getStringToDate(model.start_time, "yyyy-MM-dd HH:mm:ss");
            if (!TextUtils.isEmpty(model.end_time)) {
                endTime = DateUtil.getStringToDate(model.end_time, "yyyy-MM-dd HH:mm:ss");
            } else {
                // With no end_time the end equals the start, so the interval is 0.
                endTime = startTime;
            }
            // The interval is in whatever unit DateUtil.getStringToDate returns, and it is
            // narrowed to int before being formatted.
            interval = endTime - startTime;
            tvStartTime.setText("开始于" + DateUtil.getDateToString(startTime, "yyyy/MM/dd HH:mm:ss"));
            tvHowLong.setText("共检测" + DateUtil.formatTime1((int) interval));
        }else {
            // Without a start time neither label has a value, so both are set to empty text.
            tvStartTime.setText("");
            tvHowLong.setText("");
        }
    }

    /**
     * The bands are inclusive at the top: 0.05 gives 良好 and 0.051 gives 微污染, and any negative
     * value falls in the first band. Only NaN fails every comparison, which leaves the default
     * label and SwitchStateRes at 0.
     */
    public void  level(double data){
        String status="优秀";
        int SwitchStateRes=0;

        if(data<=0.02){
            status="优秀";
            SwitchStateRes= R.drawable.bg_you_shape;

        } else if(data>0.02&&data<=0.05){
            status="良好";
            SwitchStateRes= R.drawable.bg_liang_shape;
        }
        else if(data>0.05&&data<=0.10){
            status="微污染";
            SwitchStateRes= R.drawable.bg_weiwuran_shape;
        }
        else if(data>0.10&&data<=0.15){
            status="轻度污染";
            SwitchStateRes= R.drawable.bg_qdwr_shape;
        }
        else if(data>0.15&&data<=0.20){
            status="中度污染";
            SwitchStateRes= R.drawable.bg_zdwr_shape;
        }
        else if(data>0.20&&data<=0.25){
            status="重度污染";
            SwitchStateRes= R.drawable.bg_zdwr1_shape;
        }
        else if(data>0.25){
            status="极重度污染";
            SwitchStateRes= R.drawable.bg_jizhongduwr_shape;
        }
        tvStatus.setText(status);

        // The background is only replaced when a band matched, so a NaN reading keeps the previous
        // background.
        if(SwitchStateRes!=0){
            tvStatus.setBackgroundResource(SwitchStateRes);
        }
    }

}
