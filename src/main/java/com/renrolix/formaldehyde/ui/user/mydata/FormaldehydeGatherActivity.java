/*
 * Screen that shows formaldehyde readings for one bound device as a bar chart by day, week or
 * month, with a header giving the selected period, its average concentration and a pollution
 * level. initData loads the user's bound devices, takes the first device's MAC address and
 * requests the day view. The day, month and year tabs call onClick, and the device picker result
 * in onActivityResult sets a new address and reloads. Each load clears and refills the shared
 * chartBars list and passes it to updateUI. A "dayViewClick" event from the chart redraws the
 * header for the tapped bar without a new request.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.DayViewBean;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.bean.ViewDataBean;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.ExRcvAdapterWrapper;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.DayViewItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ViewDateItem1;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.ScrollSpeedLinearLayoutManger;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * Formaldehyde collection
 */
public class FormaldehydeGatherActivity extends BaseActivity {
    @BindView(R.id.action_bar)
    ActionBar action_bar;

    @BindView(R.id.day_img)
    ImageView mDayImg;
    @BindView(R.id.month_img)
    ImageView mMonthImg;
    @BindView(R.id.year_img)
    ImageView mYearImg;
    @BindView(R.id.month)
    TextView mMonth;
    @BindView(R.id.day)
    TextView mDay;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.environment)
    TextView mEnvironment;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.time_line)
    View mTimeLine;
    @BindView(R.id.month_text)
    TextView mMonthText;
    @BindView(R.id.day_text)
    TextView mDayText;

    @BindView(R.id.barchartView)
    RecyclerView mBarchartView;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fl_middle)
    FrameLayout flMiddle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.no_content)
    TextView no_content;

    /**
     * Single list backing every chart adapter built in updateUI; the loaders clear and refill it
     * in place, so the same instance is always what the adapter sees.
     */
    private List<ViewDataBean> chartBars = new ArrayList<>();
    /**
     * Created in initData before any load. The day view's hourly list reuses this one manager each
     * time its adapter is rebuilt.
     */
    private LinearLayoutManager mLinearLayoutManager;
    ExRcvAdapterWrapper<ViewDataAdapter> mAdapterWrapper;
    CommonRcvAdapter<ViewDataBean> mAdapter;

    //数据，设备相关
    private List<DeviceInfo> bind_device = new ArrayList<>();
    /**
     * Stays null until the device list or the picker supplies one; every loader and onClick checks
     * it before sending a request.
     */
    private String macAddress = null;
    /**
     * Set by updateUI to the index picked by the loader's date match; 0 when nothing matched.
     */
    public int initPosition = 0;
    private String monthStr = "0";
    private String dayStr = "0";
    /**
     * Fixed lower bound of the day history request; the upper bound is the current date.
     */
    String startDay = "2016-01-01 00:00:00";


    @OnClick({R.id.day_layout, R.id.month_layout, R.id.year_layout})
    public void onClick(View view) {
        // The tab indicator moves before the address check, so tapping a tab without a device
        // still highlights it even though no data loads.
        showImg(view);
        if (TextUtils.isEmpty(macAddress)) {
            return;
        }
        switch (view.getId()) {
            case R.id.day_layout:
                initDayView();
                break;
            case R.id.month_layout:
                // The month tab loads the week view and the year tab loads the month view.
                initWeekView();
                break;
            case R.id.year_layout:
                initMonthView();
                break;
        }

    }

    @Override
    protected void initUI() {
        // The content view must be set first, because the action bar and every bound view come
        // from this layout.
        setContentView(R.layout.activity_formaldehyde_gather);
        action_bar.addLeftTextView(R.string.formaldehyde_gather, R.drawable.back);
        action_bar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right text is a device picker. It is hidden until getDeviceList finds at least one
        // bound device.
        action_bar.addRightTextView(R.string.device_selection);
        action_bar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The current address and the full device list go to the picker. Its reply comes
                // back in onActivityResult under request code 1000 and the key "mac_address".
                bundle.putString("macAddress",macAddress);
                Intent intent = new Intent(FormaldehydeGatherActivity.this, MyDeviceListActivity.class);
                intent.putExtra("deviceLists", (Serializable) bind_device);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1000);
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
            }
        });
    }

    @Override
    protected void initData() {

        mLinearLayoutManager = LayoutManagerUtils.getLinearLayoutManager(this);
        getDeviceList();
    }

    /**
     * Shows the indicator under the tapped tab and hides the other two. Any view that is not the
     * year or month layout, including the day layout, selects the day indicator.
     */
    public void showImg(View view) {
        if (view.getId() == R.id.year_layout) {
            mDayImg.setVisibility(View.INVISIBLE);
            mMonthImg.setVisibility(View.INVISIBLE);
            mYearImg.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.month_layout) {
            mDayImg.setVisibility(View.INVISIBLE);
            mMonthImg.setVisibility(View.VISIBLE);
            mYearImg.setVisibility(View.INVISIBLE);
        } else {
            mDayImg.setVisibility(View.VISIBLE);
            mMonthImg.setVisibility(View.INVISIBLE);
            mYearImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the bar chart from chartBars and fills the header from the last record in list. Callers
     * always pass chartBars as list, so the chart and header share one data set. type is 0 for day, 1
     * for week and 2 for month.
     */
    public void updateUI(int position, List<ViewDataBean> list, final int type) {
        // A new horizontal layout manager and adapter are built on every call, so switching views
        // resets the chart's scroll state; the scroll then jumps to the last bar.
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false);
        mBarchartView.setLayoutManager(linearLayoutManger);

        mAdapter = new CommonRcvAdapter<ViewDataBean>(chartBars) {
            @Override
            public AdapterItem<ViewDataBean> getItemView(Object obj) {
                // Each bar item gets the chart's current height, so the chart has to be laid out
                // before this adapter binds its items.
                return new ViewDateItem1(mBarchartView.getHeight(), type, FormaldehydeGatherActivity.this);
            }
        };
        initPosition = position;
        mBarchartView.setAdapter(mAdapter);
        mBarchartView.scrollToPosition(chartBars.size()-1);

        // For the day view only, the hourly readings of the last record fill mRecyclerView. When
        // that record has no hourly list, the previous adapter is left in place.
        if (type == 0 && list.get(list.size() - 1).hour_dates.hour_date != null) {
            mAdapterWrapper = new ExRcvAdapterWrapper<>(new ViewDataAdapter(list.get(list.size() - 1).hour_dates.hour_date), mLinearLayoutManager);
            mRecyclerView.scrollToPosition(list.size() - 1);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mRecyclerView.setAdapter(mAdapterWrapper);

        }

        if (type == 0) {
            // Day record dates look like "YYYY-MM-DD", so parts 1 and 2 are the month and the day.
            String[] timeStr = list.get(list.size() - 1).record_date.split("-");
            mMonth.setText(timeStr[1]);
            mDay.setText(timeStr[2]);
        } else if (type == 1) {
            mMonthText.setVisibility(View.GONE);
            mDayText.setVisibility(View.GONE);
            // Week record dates hold two dates split by a comma; "YYYY-MM-DD,YYYY-MM-DD" is shown
            // as "MM/DD-DD", the start month and day followed by the end day.
            String[] splitStr = list.get(list.size() - 1).record_date.split(",");
            String[] mStr = splitStr[0].split("-");
            String[] dStr = splitStr[1].split("-");
            mMonth.setText(mStr[1] + "/" + mStr[2] + "-" + dStr[2]);
            mDay.setText("");
        } else {
            mMonthText.setVisibility(View.GONE);
            mDayText.setVisibility(View.GONE);
            // Month record dates are split the same way, and only the month number is shown,
            // followed by the month character.
            String[] monthStr = list.get(list.size() - 1).record_date.split("-");
            mMonth.setText(monthStr[1]);
            mDay.setText("月");
        }

        // avg_concentration is a numeric string; for example "0.0834" shows as "0.08" and rates as
        // the third level in level.
        mDate.setText(String.format(Locale.getDefault(),"%.2f",Double.valueOf(list.get(list.size() - 1).avg_concentration)));
        level(Double.parseDouble(list.get(list.size() - 1).avg_concentration));
    }

    /**
     * TODO 获取设备列表
     */
    private void getDeviceList() {
        subscribe(StringRequest.getInstance().getDeviceList(CheckMouse.getACache().getAsString("userId"), "timedesc"), new HttpSubscriber<DeviceResponse>() {
            @Override
            public void onNext(DeviceResponse deviceResponse) {
                // Content is shown only when the response has a non-empty bound device list; a
                // null at any level, or an empty list, takes the else branch that shows
                // no_content.
                if(deviceResponse!=null &&deviceResponse.get_bind_device_response!=null&&deviceResponse.get_bind_device_response.bind_device_list != null&&deviceResponse.get_bind_device_response.bind_device_list.bind_device != null && deviceResponse.get_bind_device_response.bind_device_list.bind_device.size() > 0) {
                    if (bind_device != null) {
                        bind_device.clear();
                    }
                    // The field now points at the response's own list, which is the one passed to
                    // the device picker.
                    bind_device = deviceResponse.get_bind_device_response.bind_device_list.bind_device;
                    DeviceInfo deviceInfo = deviceResponse.get_bind_device_response.bind_device_list.bind_device.get(0);
                    if (deviceInfo != null) {
                        // The first device in the list, requested in "timedesc" order, becomes the
                        // selected device. A null entry leaves the previous address unchanged.
                        macAddress = deviceInfo.mac_address;
                    }
                    action_bar.getRightTextView().setVisibility(View.VISIBLE);

                    llTop.setVisibility(View.VISIBLE);
                    flMiddle.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    no_content.setVisibility(View.GONE);

                    // The day view is always the first view loaded, which matches showImg's
                    // default day indicator.
                    initDayView();
                }else {
                    action_bar.getRightTextView().setVisibility(View.GONE);
                    llTop.setVisibility(View.GONE);
                    flMiddle.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    no_content.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                action_bar.getRightTextView().setVisibility(View.GONE);
                // initDayView runs even on failure; with no address yet it only shows no_content,
                // and with an earlier address it reloads that device.
                initDayView();
            }
        });
    }

    /**
     * TODO 获取日数据
     */
    public void initDayView() {
        if (TextUtils.isEmpty(macAddress)) {
            //TODO 异常处理
            llTop.setVisibility(View.GONE);
            flMiddle.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            no_content.setVisibility(View.VISIBLE);
        } else {
            // Requests history from startDay up to the current date. Only onNext is overridden
            // here, so failures are left to HttpSubscriber's own handling.
            mRequest.getHistroyDayViewData(startDay, DateUtil.getCurrentDate(), macAddress).subscribe(new HttpSubscriber<ResponseBean>() {
                @Override
                public void onNext(ResponseBean responseBean) {
                    LogUtils.e("测试", "获取日数据");
                    // These views are shown again because the week and month loaders hide them.
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTimeLayout.setVisibility(View.VISIBLE);
                    mTimeLine.setVisibility(View.VISIBLE);
                    mMonthText.setVisibility(View.VISIBLE);
                    mDayText.setVisibility(View.VISIBLE);
                    // chartBars is shared by the chart adapter, so it is cleared in place instead of
                    // being replaced.
                    if (chartBars != null && chartBars.size() > 0) {
                        chartBars.clear();
                    }

                    // The bar whose record_date appears inside the current date string is
                    // recorded. If several match, the last one wins, and if none match it stays 0.
                    int position = 0;
                    ResponseBean.GetDayViewResponseBean dataBean = responseBean.get_day_view_response;

                    if (dataBean != null) {
                        try {
                            if (dataBean.day_views != null && dataBean.day_views.day_view != null && dataBean.day_views.day_view.size() > 0) {
                                for (int i = 0; i < dataBean.day_views.day_view.size(); i++) {

                                    String temp = dataBean.day_views.day_view.get(i).record_date;
                                    if (DateUtil.getCurrentDate().contains(temp)) {
                                        position = i;
                                    }

                                    chartBars.add(dataBean.day_views.day_view.get(i));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateUI(position, chartBars, 0);

                }
            });
        }
    }

    /**
     * TODO 获取周数据
     */
    public void initWeekView() {
       if (TextUtils.isEmpty(macAddress)) {
            //TODO 异常处理
            llTop.setVisibility(View.GONE);
            flMiddle.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            no_content.setVisibility(View.VISIBLE);
        } else {
            // Only onNext is overridden, so request failures leave the current chart in place.
            mRequest.getWeekViewData(100, macAddress).subscribe(new HttpSubscriber<ResponseBean>() {
                @Override
                public void onNext(ResponseBean responseBean) {

                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mTimeLayout.setVisibility(View.INVISIBLE);
                    mTimeLine.setVisibility(View.INVISIBLE);
                    // The unit labels are hidden for weeks because the header shows a date range.
                    mMonthText.setVisibility(View.GONE);
                    mDayText.setVisibility(View.GONE);
                    if (chartBars != null && chartBars.size() > 0) {
                        chartBars.clear();
                    }

                    int position = 0;
                    ResponseBean.GetDayViewResponseBean dataBean = responseBean
                            .get_month_view_response;
                    if (dataBean != null) {
                        try {
                            if (dataBean.week_views != null && dataBean.week_views.week_view != null && dataBean.week_views.week_view.size() > 0) {
                                for (int i = 0; i < dataBean.week_views.week_view.size(); i++) {
                                    String temp = dataBean.week_views.week_view.get(i).record_date;
                                    // monthStr and dayStr are not reassigned anywhere here, so
                                    // position is the last week whose record_date contains "0", or
                                    // 0 if none does.
                                    if (temp.contains(dayStr) || temp.contains(monthStr)) {
                                        position = i;
                                    }

                                    chartBars.add(dataBean.week_views.week_view.get(i));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    updateUI(position, chartBars, 1);
                }
            });
        }
    }

    /**
     * TODO 获取月数据
     */
    public void initMonthView() {
        if (TextUtils.isEmpty(macAddress)) {
            //TODO 异常处理
            llTop.setVisibility(View.GONE);
            flMiddle.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            no_content.setVisibility(View.VISIBLE);
        } else {
            mRequest.getMonthViewData(macAddress).subscribe(new HttpSubscriber<ResponseBean>() {
                @Override
                public void onNext(ResponseBean responseBean) {
                    // The hourly list and timeline are hidden for months. Unlike the week loader,
                    // this path leaves the unit labels' visibility unchanged, and updateUI then
                    // hides them for type 2.
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    mTimeLayout.setVisibility(View.INVISIBLE);
                    mTimeLine.setVisibility(View.INVISIBLE);
                    if (chartBars != null && chartBars.size() > 0) {
                        chartBars.clear();
                    }

                    int position = 0;

                    ResponseBean.GetDayViewResponseBean dataBean = responseBean.get_month_view_response;
                    if (dataBean != null) {
                        try {
                            if (dataBean.month_views != null && dataBean.month_views.month_view != null && dataBean.month_views.month_view.size() > 0) {
                                for (int i = 0; i < dataBean.month_views.month_view.size(); i++) {
                                    String temp = dataBean.month_views.month_view.get(i).record_date;
                                    // Same match on monthStr as the week loader: the last month
                                    // whose record_date contains it sets position.
                                    if (temp.contains(monthStr)) {
                                        position = i;
                                    }

                                    chartBars.add(dataBean.month_views.month_view.get(i));
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    updateUI(position, chartBars, 2);
                }
            });
        }
    }

    public int getInitPosition() {
        return initPosition;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    /**
     * Maps an average concentration to a level label by upper-inclusive bands: 0.02, 0.05, 0.1,
     * 0.15, 0.2, 0.25, and above. For example 0.05 falls in the second band and 0.0501 in the
     * third. Negative values get the first label, and so does NaN, because every comparison fails
     * and the default stays.
     */
    public void level(double data) {
        String laevl = "优秀";
        if (data <= 0.02) {
            laevl = "优秀";
        } else if (data > 0.02 && data <= 0.05) {
            laevl = "良好";
        } else if (data > 0.05 && data <= 0.1) {
            laevl = "微污染";
        } else if (data > 0.1 && data <= 0.15) {
            laevl = "轻度污染";
        } else if (data > 0.15 && data <= 0.2) {
            laevl = "中度污染";
        } else if (data > 0.2 && data <= 0.25) {
            laevl = "重度污染";
        } else if (data > 0.25) {
            laevl = "极重度污染";
        }
        mEnvironment.setText(laevl);
    }

    /**
     * 日视图
     */
    public class ViewDataAdapter extends CommonRcvAdapter<DayViewBean> {
        protected ViewDataAdapter(List<DayViewBean> data) {
            super(data);
        }

        @Override
        public AdapterItem<DayViewBean> getItemView(Object type) {
            return new DayViewItem();
        }
    }

    /**
     * Receives the bar chosen on the chart through the event bus tag "dayViewClick" and redraws
     * only the header from that bar's data, without a new request.
     */
    @Subscriber(tag = "dayViewClick")
    public void dayViewClick(ViewDataBean bean) {
        //设置详情界面
        if (bean != null) {
            if (bean.type == 0) {
                // The hourly list is rebuilt from the selected day's own hour data, reusing the
                // shared layout manager.
                mAdapterWrapper = new ExRcvAdapterWrapper<>(new ViewDataAdapter(bean.hour_dates.hour_date), mLinearLayoutManager);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mRecyclerView.setAdapter(mAdapterWrapper);

                String[] timeStr = bean.record_date.split("-");
                mMonth.setText(timeStr[1]);
                mDay.setText(timeStr[2]);
            } else if (bean.type == 1) {

                // Week and month selections hide the hourly list and format record_date the same
                // way updateUI does.
                mRecyclerView.setVisibility(View.INVISIBLE);

                mMonthText.setVisibility(View.GONE);
                mDayText.setVisibility(View.GONE);
                String[] splitStr = bean.record_date.split(",");
                String[] mStr = splitStr[0].split("-");
                String[] dStr = splitStr[1].split("-");
                mMonth.setText(mStr[1] + "/" + mStr[2] + "-" + dStr[2]);
                mDay.setText("");
            } else {
                mRecyclerView.setVisibility(View.INVISIBLE);

                mMonthText.setVisibility(View.GONE);
                mDayText.setVisibility(View.GONE);
                String[] monthStr = bean.record_date.split("-");
                mMonth.setText(monthStr[1]);
                mDay.setText("月");
            }
        }

        // Uses the same format and level rating as updateUI, so the header looks the same whether
        // it was filled by a load or by a tap.
        mDate.setText(String.format(Locale.getDefault(),"%.2f",Double.valueOf(bean.avg_concentration)));
        level(Double.parseDouble(bean.avg_concentration));

        // The chart adapter must already exist from an earlier updateUI; refreshing it lets the
        // bars redraw with the new selection.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any result code is accepted as long as the picker returned an Intent. A missing
            // "mac_address" extra leaves macAddress empty, and initDayView then shows no_content.
            if (requestCode == 1000) {
                macAddress = data.getStringExtra("mac_address");
                // The day view is reloaded for the new device, but showImg is not called, so the
                // tab indicator keeps its last position.
                initDayView();
            }
        }
    }
}
