/*
 * Renders one bar of a bar chart of formaldehyde averages from a ViewDataBean: a date label, the
 * average printed with two decimals, and a bar whose height is proportional to that average.
 * onSetViews caches the root's vertical padding, and onUpdateViews uses it when sizing the bar.
 * The hosting FormaldehydeGatherActivity keeps the selected position. Binding highlights the bar
 * at that position, and a click moves the selection there and posts the bean on the event bus.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ViewDataBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem;
import com.renrolix.formaldehyde.ui.user.mydata.FormaldehydeGatherActivity;

import java.util.Locale;

import org.simple.eventbus.EventBus;

public class ViewDateItem1 extends SimpleItem<ViewDataBean> {

    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.bar)
    View mBar;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.root)
    RelativeLayout mRoot;

    int valuePadding;
    /**
     * An average equal to this value fills the whole height minus padding, and other averages
     * scale linearly from it.
     */
    double maxValue = 0.45;
    /**
     * 0 selects the week label format and 1 the month format; any other value falls through to the
     * year format.
     */
    int type = 0;
    int height;

    FormaldehydeGatherActivity mActivity;

    public ViewDateItem1(int height, int type, FormaldehydeGatherActivity mActivity) {
        this.height = height;
        this.type = type;
        this.mActivity = mActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_barchart;
    }

    @Override
    public void onSetViews() {
        // onUpdateViews subtracts this from the height, so it counts as zero until this runs.
        valuePadding = mRoot.getPaddingBottom() + mRoot.getPaddingTop();
    }

    @Override
    public void onUpdateViews(ViewDataBean value, final int position) {
        //不论是本周，本月，本年，都用这个类表示mBar中的一个
        value.type = type;
        if (type == 0) {//本周
            // Expects at least three dash-separated parts, so "Y-MM-DD" shows as "MM/DD".
            String[] timeStr = value.record_date.split("-");
            mText.setText(timeStr[1] + "/" + timeStr[2]);
        } else if (type == 1) {//本月
            // Expects a start and an end date joined by a comma: "Y-MM-DD,Y-MM-DD" becomes
            // "MM/DD-DD", showing only the start month.
            String[] splitStr = value.record_date.split(",");
            String[] mStr = splitStr[0].split("-");
            String[] dStr = splitStr[1].split("-");
            mText.setText(mStr[1] + "/" + mStr[2] + "-" + dStr[2]);
        } else {//本年
            String[] monthStr = value.record_date.split("-");
            mText.setText(monthStr[1] + "月");
        }
        mDate.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(value.avg_concentration)));

        // Example: a height of 200 and padding of 20 give 180 / 0.45 = 400 pixels per unit, so an
        // average of 0.09 yields a 36-pixel bar, and the int cast below truncates.
        double heightMultiplier = (height - valuePadding) / maxValue;
        double h = Double.valueOf(value.avg_concentration) * heightMultiplier;
        ViewGroup.LayoutParams layoutParams = mBar.getLayoutParams();
        layoutParams.height = (int) h;
        mBar.setLayoutParams(layoutParams);
        if (position == mActivity.getInitPosition()) {
            mBar.setBackgroundColor(0xFF009DFF);
        } else {
            mBar.setBackgroundColor(0xFF8DCAF3);
        }
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.setInitPosition(position);
                EventBus.getDefault().post(value, "dayViewClick");
                // Only this bar is recolored here; any other bar regains the lighter color only
                // when onUpdateViews runs for it again.
                mBar.setBackgroundColor(0xFF009DFF);
            }
        });
    }

}
