/*
 * Shows a formaldehyde device's concentration history as a horizontal bar chart that can switch
 * between day, week and month views. It also back-fills days the server reports missing by reading
 * them from the device over Bluetooth. Each view request refills the shared chartBars list and
 * calls updateUI, which rebuilds the bar adapter and fills the header from the newest entry; the
 * day view also lists that day's hourly values. Sync walks dayList with the index i: refresh asks
 * the device for day i, historyData collects the readings it reports, and histroyDataRunnable
 * uploads them six seconds later, then either calls refresh again or reloads the day view.
 * historyLock guards the list, counter and index shared with the async event thread, and Bluetooth
 * events trigger reconnects, the enable prompt and hint screens only while the activity is in the
 * foreground.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DayViewBean;
import com.renrolix.formaldehyde.model.bean.DeficiencyDay;
import com.renrolix.formaldehyde.model.bean.FormaldehtdeUploadDataBean;
import com.renrolix.formaldehyde.model.bean.ResponseBean;
import com.renrolix.formaldehyde.model.bean.ViewDataBean;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.ExRcvAdapterWrapper;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.DayViewItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ViewDateItem;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ScrollSpeedLinearLayoutManger;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FormaldehydeGatherActivity extends BaseActivity {
    /**
     * Ten seconds: how long after a reconnect attempt runnable waits before checking whether the
     * link came back.
     */
    private static int TIME_OUT_SCAN = 10 * 1000;   /*监听连接状态超时时间*/
    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView mTitle;

    /**
     * 日
     */
    @BindView(R.id.day_img)
    ImageView mDayImg;
    /**
     * 周
     */
    @BindView(R.id.month_img)
    ImageView mMonthImg;
    /**
     * 月
     */
    @BindView(R.id.year_img)
    ImageView mYearImg;
    /**
     * 更新时间-月
     */
    @BindView(R.id.month)
    TextView mMonth;
    /**
     * 更新时间-日
     */
    @BindView(R.id.day)
    TextView mDay;
    /**
     * 平均浓度
     */
    @BindView(R.id.date)
    TextView mDate;
    /**
     * 甲醛状态
     */
    @BindView(R.id.environment)
    TextView mEnvironment;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * mAdapter draws the bars; mAdapterWrapper wraps the hourly list shown in mRecyclerView for
     * the day view.
     */
    CommonRcvAdapter<ViewDataBean> mAdapter;
    ExRcvAdapterWrapper<ViewDataAdapter> mAdapterWrapper;
    /**
     * Shared by mRecyclerView in updateUI and dayViewClick; the bar chart instead gets a new
     * horizontal manager on every updateUI.
     */
    private LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.time_line)
    View mTimeLine;
    @BindView(R.id.barchartView)
    RecyclerView mBarchartView;
    @BindView(R.id.month_text)
    TextView mMonthText;
    @BindView(R.id.day_text)
    TextView mDayText;
    @BindView(R.id.status)
    TextView mStatus;
    /**
     * 记录加载的日期及数据
     */
    private List<ViewDataBean> chartBars = new ArrayList<>();

    /**
     * 设备地址
     */
    private String address = null;
    /**
     * 实时数据界面初始时显示的位置
     */
    public static int initPosition = 0;
    /**
     * Set once the disconnected screen has been opened, so runnable opens it at most once per
     * activity instance.
     */
    private boolean jumpHintAty = false;
    /**
     * Index in dayList of the day being synced; read and written under historyLock by the upload
     * runnable and the async historyData subscriber, and advanced only after that day's readings
     * are copied for upload.
     */
    int i;
    int tempIndex;
    private String monthStr = "0";
    private String dayStr = "0";
    /**
     * 查询日数据的起始时间
     */
    String startDay = "2016-01-01 00:00:00";
    /**
     * Cleared after the low-battery screen opens, so it appears at most once.
     */
    private boolean showLowBatter = true;
    private boolean isShow;
    private int type; //为1时不同步缺失数据

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_formaldehyde_gather_layout);
        // The hourly list's layout manager is created once here and reused by every day view.
        mLinearLayoutManager = LayoutManagerUtils.getLinearLayoutManager(this);
        mTitle.setText("甲醛汇总");
    }

    private Handler mHandler;
    /**
     * Sync progress in percent; everyPercent is each missing day's share of the total.
     */
    private double percent = 0;
    private double everyPercent = 0;

    @Override
    protected void initData() {
        // A no-argument Handler posts to the current thread's looper, so every delayed runnable
        // below runs on the thread that ran initData.
        mHandler = new Handler();
        CheckMouse.getLiveDateAtys().add(this);
        // getExtras() is used without a null check, so the launching intent must carry an extras
        // bundle.
        address = getIntent().getExtras().getString("address");
        type = getIntent().getExtras().getInt("type");
        // Without an address nothing loads and the view buttons do nothing; type 1 shows the
        // charts without syncing missing days.
        if (address != null) {
            initDayView();
            if (type != 1) {
                getDeficiencyData();
            }
        }
    }

    @OnClick({R.id.day_layout, R.id.month_layout, R.id.year_layout, R.id.back})
    public void onClick(View view) {
        // showImg runs for every click, including back, which falls into its day branch.
        showImg(view);
        switch (view.getId()) {
            case R.id.back:
                isShow = false;
                this.finish();
                break;
            case R.id.day_layout:
                if (address != null) {
                    initDayView();
                }
                break;
            case R.id.month_layout: //周
                if (address != null) {
                    initWeekView();
                }

                break;
            case R.id.year_layout:
                if (address != null) {
                    initMonthView();
                }
                break;
            default:
                break;
        }
    }

    public void showImg(View view) {
        // Exactly one of the three indicators is visible afterwards; any id other than year or
        // month selects the day indicator.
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
     * 更新ui
     *
     * @param position
     * @param list
     * @param type
     */
    public void updateUI(int position, final List<ViewDataBean> list, int type) {
        // A new layout manager and adapter are built on each call, so switching views discards the
        // previous scroll state.
        ScrollSpeedLinearLayoutManger linearLayoutManger = new ScrollSpeedLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, false);
        mBarchartView.setLayoutManager(linearLayoutManger);
        // The adapter is backed by chartBars, not by list; every caller passes chartBars, so both
        // are the same list.
        mAdapter = new CommonRcvAdapter<ViewDataBean>(chartBars) {
            @Override
            public AdapterItem<ViewDataBean> getItemView(Object o) {
                // The anonymous adapter captures the type parameter, which shadows the activity's
                // type field, and sizes each bar item to the chart's current height.
                return new ViewDateItem(mBarchartView.getHeight(), type,FormaldehydeGatherActivity.this);
            }
        };
        // initPosition is static, so this value is shared by every instance of the activity.
        initPosition = position;
        mBarchartView.setAdapter(mAdapter);
        // Scrolling to the last bar happens before the empty check, so the chart is reset even
        // when there is no data.
        mBarchartView.scrollToPosition(chartBars.size() - 1);
        // With no entries the header keeps its previous text and level.
        if (list.isEmpty()) {
            return;
        }
        // Only the day view lists hourly values, taken from the newest day; if that day has no
        // hour list, the previous hourly adapter stays.
        if (type == 0) { //日
            if (list.get(list.size() - 1).hour_dates.hour_date != null) {
                mAdapterWrapper = new ExRcvAdapterWrapper<ViewDataAdapter>(new ViewDataAdapter(list.get(list.size() - 1).hour_dates.hour_date), mLinearLayoutManager);
                mRecyclerView.scrollToPosition(list.size() - 1);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mRecyclerView.setAdapter(mAdapterWrapper);
            }
        }
        if (type == 0) {
            // A day record_date splits on dashes as year-month-day, so xxxx-03-07 shows 03 in
            // mMonth and 07 in mDay.
            String[] timeStr = list.get(list.size() - 1).record_date.split("-");
            mMonth.setText(timeStr[1]);
            mDay.setText(timeStr[2]);
        } else if (type == 1) { //周
            mMonthText.setVisibility(View.GONE);
            mDayText.setVisibility(View.GONE);
            String str = list.get(list.size() - 1).record_date;
            // A week record_date holds start and end dates joined by a comma;
            // xxxx-03-07,xxxx-03-13 becomes 03/07-13, with mDay left empty.
            String[] splitStr = str.split(",");
            String[] mStr = splitStr[0].split("-");
            String[] dStr = splitStr[1].split("-");
            mMonth.setText(mStr[1] + "/" + mStr[2] + "-" + dStr[2]);
            mDay.setText("");
        } else {
            mMonthText.setVisibility(View.GONE);
            mDayText.setVisibility(View.GONE);
            // A month record_date splits as year-month, and the month number is followed by the
            // month character.
            String[] monthStr = list.get(list.size() - 1).record_date.split("-");
            mMonth.setText(monthStr[1]);
            mDay.setText("月");
        }

        // avg_concentration is a string: it is shown with two decimals in the default locale, and
        // its parsed value picks the level, so a non-numeric value throws here.
        mDate.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(list.get(list.size() - 1).avg_concentration)));

        level(Double.parseDouble(list.get(list.size() - 1).avg_concentration));


    }

    public void level(double data) {
        // Bands include their upper bound: 0.02 gets the first label, 0.08 falls in (0.05, 0.1],
        // and anything above 0.25 gets the last; NaN matches no branch and keeps the first label.
        String level = "优秀";
        if (data <= 0.02) {
            level = "优秀";
        } else if (data > 0.02 && data <= 0.05) {
            level = "良好";
        } else if (data > 0.05 && data <= 0.1) {
            level = "微污染";
        } else if (data > 0.1 && data <= 0.15) {
            level = "轻度污染";
        } else if (data > 0.15 && data <= 0.2) {
            level = "中度污染";
        } else if (data > 0.2 && data <= 0.25) {
            level = "重度污染";
        } else if (data > 0.25) {
            level = "极重度污染";
        }
        mEnvironment.setText(level);
    }

    /**
     * Adapter for one day's hourly values; each row is drawn by a DayViewItem.
     */
    public class ViewDataAdapter extends CommonRcvAdapter<DayViewBean> {
        protected ViewDataAdapter(List<DayViewBean> dataList) {
            super(dataList);

        }

        @NonNull
        @Override
        public AdapterItem<DayViewBean> getItemView(Object o) {
            return new DayViewItem();
        }
    }

    public int getInitPosition() {
        return initPosition;
    }

    /**
     * Writes the static field through this, so the change applies to every instance.
     */
    public void setInitPosition(int position) {
        this.initPosition = position;
    }

    public void initDayView() {
        // Requests every day from startDay up to today; on success the bars are rebuilt even when
        // the response holds no days, giving an empty chart.
        mRequest.getHistroyDayViewData(startDay, DateUtil.getCurrentDate(), address).subscribe(new HttpSubscriber<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                LogUtils.e("测试", "获取日数据");
                mRecyclerView.setVisibility(View.VISIBLE);
                mTimeLayout.setVisibility(View.VISIBLE);
                mTimeLine.setVisibility(View.VISIBLE);
                mMonthText.setVisibility(View.VISIBLE);
                mDayText.setVisibility(View.VISIBLE);
                // chartBars is reused by every view mode and cleared before refilling. Since the bar
                // adapter holds chartBars itself, it sees the new contents.
                if (chartBars != null && chartBars.size() > 0) {
                    chartBars.clear();
                }
                int position = 0;

                // position ends as the last index whose record_date is a substring of today's date
                // string, and stays 0 when no day matches.
                ResponseBean.GetDayViewResponseBean dataBean = responseBean.get_day_view_response;
                if (dataBean != null) {
                    // Errors while copying are only printed; bars added before the failure remain,
                    // and updateUI still runs.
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


    public void initWeekView() {
        // The week view hides the hourly list and time strip, which stay hidden until the day view
        // shows them again.
        mRequest.getWeekViewData(100, address).subscribe(new HttpSubscriber<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
                mRecyclerView.setVisibility(View.INVISIBLE);
                mTimeLayout.setVisibility(View.INVISIBLE);
                mTimeLine.setVisibility(View.INVISIBLE);
                mMonthText.setVisibility(View.GONE);
                mDayText.setVisibility(View.GONE);
                if (chartBars != null && chartBars.size() > 0) {
                    chartBars.clear();
                }

                int position = 0;
                // Weeks are read from week_views inside get_month_view_response.
                ResponseBean.GetDayViewResponseBean dataBean = responseBean.get_month_view_response;
                if (dataBean != null) {
                    try {
                        if (dataBean.week_views != null && dataBean.week_views.week_view != null && dataBean.week_views.week_view.size() > 0) {
                            for (int i = 0; i < dataBean.week_views.week_view.size(); i++) {
                                String temp = dataBean.week_views.week_view.get(i).record_date;
                                // A week matches when its record_date contains dayStr or monthStr;
                                // the last match becomes the position.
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

    public void initMonthView() {
        // The month view also hides the hourly list; updateUI hides the month and day labels for
        // this type.
        mRequest.getMonthViewData(address).subscribe(new HttpSubscriber<ResponseBean>() {
            @Override
            public void onNext(ResponseBean responseBean) {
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

    /**
     * Advances the shown progress while a day is being read. refresh sets the counter to 1, so
     * this runs up to seven times one second apart, each time adding a seventh of everyPercent.
     * With everyPercent 25 the figure climbs about 3.57 per second. It stops when the counter
     * passes 7 or when a successful upload removes it.
     */
    Runnable percentRunnable = new Runnable() {
        @Override
        public void run() {
            if (percentRunnableNum <= 7) {
                percentRunnableNum++;
                percent = percent + everyPercent / 7;
                mStatus.setText("正在同步" + DateUtil.getObjToString(percent, "0.00") + "%");
                mHandler.postDelayed(percentRunnable, 1000);
            }
        }
    };
    Runnable histroyDataRunnable = new Runnable() {
        @Override
        public void run() {
            final List<FormaldehtdeUploadDataBean> uploadList;
            // The lock keeps historyData from adding readings while the list is padded, the index
            // advanced and the list copied.
            synchronized (historyLock) {
                try {
                    // Each uploaded day has at least 24 hourly entries: hours after the received
                    // ones get zero concentration, so with 20 readings, hours 20 to 23 are added.
                    if (mList.size() < 24) { //不足24条时补足
                        int received = mList.size();
                        for (int j = 0; j < 24 - received; j++) {
                            FormaldehtdeUploadDataBean bean = new FormaldehtdeUploadDataBean();
                            bean.macaddress = address;
                            bean.concentration = 0.0;
                            bean.create_time = DateUtil.getHourDateByIndex(dayList.get(i).date_value, received + j);
                            mList.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.e("i++前", i + "");
                // i advances before the upload result is known; the success branch compares it
                // with dayList's size to decide whether another day follows.
                i = i + 1;
                LogUtils.e("i++后", i + "");
                // The copy is uploaded outside the lock so arriving readings are not blocked by
                // the network call; refresh later replaces mList with a new list.
                uploadList = new ArrayList<>(mList);
            }
            if (uploadList.size() > 0) {
                mRequest.uploadHistoryData(uploadList).subscribe(new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {
                        if (response != null) {
                            if (response.number_result_response != null && response.number_result_response.number_result != null) {
                                // A number_result of at least 1 counts as success; any other
                                // outcome is only logged, and no further day is requested.
                                if (Integer.parseInt(response.number_result_response.number_result) >= 1) {
                                    LogUtils.e("sample.formaldehydedetector.history.multipleupload", "上传成功");
                                    mHandler.removeCallbacks(percentRunnable);
                                    if (i < dayList.size()) {
                                        // Progress snaps to whole days done: with 4 missing days
                                        // and everyPercent 25, percent becomes 50 after the second
                                        // upload.
                                        if (percent != everyPercent * i) {
                                            percent = everyPercent * i;
                                        }
                                        LogUtils.e("percent", "上传成功" + percent);

                                        mStatus.setText("正在同步" + DateUtil.getObjToString(percent, "0.00") + "%");
                                        // refresh starts the device read for the next day, so days
                                        // are fetched one after another, never in parallel.
                                        refresh();
                                    } else {
                                        LogUtils.e("percent", "全部上传完成" + percent);

                                        percent = 100;
                                        mStatus.setText("正在同步" + percent + "%");
                                        // The completion text is set one second later and checks
                                        // mStatus first, since the view may be gone by then.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mStatus != null) {
                                                    mStatus.setText("同步完成");
                                                }
                                            }
                                        }, 1000);
                                        // Reloads the day view so the newly uploaded days appear
                                        // in the chart.
                                        initDayView();
                                    }
                                } else {
                                    LogUtils.e("sample.formaldehydedetector.history.multipleupload", "上传失败");
                                }
                            } else {
                                LogUtils.e("sample.formaldehydedetector.history.multipleupload", "上传失败");
                            }

                            if (response.error_response != null) {
                                LogUtils.e("sample.formaldehydedetector.history.multipleupload", "上传失败1");
                            }
                        } else {
                            LogUtils.e("sample.formaldehydedetector.history.multipleupload", "上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        }
    };


    public void getDeficiencyData() {
        // Sync starts only while the device is connected; otherwise only the status text changes.
        if (CheckMouse.getInstance().isConnectStatus()) {
            mRequest.getDeficiencyData(address).subscribe(new HttpSubscriber<DeviceResponse>() {
                @Override
                public void onNext(DeviceResponse response) {
                    if (response != null) {
                        if (response.get_none_datetime_response != null && response.get_none_datetime_response.missing_dates != null) {
                            if (response.get_none_datetime_response.missing_dates.missing_date != null && response.get_none_datetime_response.missing_dates.missing_date.size() > 0) {
                                dayList = response.get_none_datetime_response.missing_dates.missing_date;
                                mStatus.setText("正在获取缺失日志...");
                                LogUtils.e("dayList.size()", dayList.size() + "");
                                everyPercent = 100 / dayList.size();
                                LogUtils.e("everyPercent", everyPercent + "");
                                // i restarts at 0 so refresh requests the first missing day;
                                // refresh is skipped if the activity is already finishing.
                                i = 0;
                                if (!isFinishing()) {
                                    refresh();
                                }
                            } else {
                                mStatus.setText("暂无数据需要同步");
                            }
                        } else {
                            mStatus.setText("获取缺失日志失败");
                        }

                        // An error_response overrides whatever status text was set above.
                        if (response.error_response != null) {
                            mStatus.setText("获取缺失日志失败");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    mStatus.setText("获取缺失日志失败");
                }
            });
        } else {
            mStatus.setText("设备未连接");
        }
    }

    /**
     * Counts percentRunnable's ticks for the current day; refresh resets it to 1.
     */
    private int percentRunnableNum;
    /**
     * Days the server reports missing; replaced on each getDeficiencyData and indexed by i.
     */
    List<DeficiencyDay> dayList = null;
    /**
     * Hour index for the next reading of the current day, reset by refresh.
     */
    private int histroyCount = 0;
    private List<FormaldehtdeUploadDataBean> mList = null;
    private final Object historyLock = new Object();

    public void refresh() {
        // The list and hour counter are reset together under the lock, so historyData sees either
        // the old day's state or the new empty one, never a mix.
        synchronized (historyLock) {
            mList = new ArrayList<>();
            histroyCount = 0;
        }
        String open_status = mACache.getAsString("open_status");
        // The device is asked for day i only when the cached open_status is 0; otherwise no
        // progress or upload is scheduled for this day.
        if (!TextUtils.isEmpty(open_status) && Integer.parseInt(open_status) == 0) {
            LogUtils.e("读取仪器历史数据", dayList.get(i).date_value);
            WriteBleUtil.writeHistory(dayList.get(i).date_value);

            percentRunnableNum = 1;
            // Progress ticks start after one second and the upload after six, leaving time for
            // readings to arrive through historyData.
            mHandler.postDelayed(percentRunnable, 1000);
            mHandler.postDelayed(histroyDataRunnable, 6000);
        }
    }

    @Subscriber(mode = ThreadMode.ASYNC, tag = "historyDataResult")
    public void historyData(double result) {
        synchronized (historyLock) {
            if (mList == null || dayList == null || i >= dayList.size()) {
                return;
            }
            FormaldehtdeUploadDataBean bean = new FormaldehtdeUploadDataBean();
            bean.macaddress = address;
            bean.concentration = result;
            bean.create_time = DateUtil.getHourDateByIndex(dayList.get(i).date_value, histroyCount);
            mList.add(bean);
            LogUtils.e("测试", result + "");
            histroyCount = histroyCount + 1;
        }

    }


    @Subscriber(tag = "dayViewColor")
    public void dayViewColor(View view) {
        // Resets the color of the bar at tempIndex; the view argument is not used.
        chartBars.get(tempIndex).color = 0;
    }


    @Subscriber(tag = "dayViewClick")
    public void dayViewClick(ViewDataBean bean) {
        if (bean != null) {
            if (bean.type == 0) { //日
                mAdapterWrapper = new ExRcvAdapterWrapper<ViewDataAdapter>(new ViewDataAdapter(bean.hour_dates.hour_date), mLinearLayoutManager);
                mRecyclerView.setLayoutManager(mLinearLayoutManager);
                mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                mRecyclerView.setAdapter(mAdapterWrapper);
                String[] timeStr = bean.record_date.split("-");
                mMonth.setText(timeStr[1]);
                mDay.setText(timeStr[2]);
            } else if (bean.type == 1) { //周
                mRecyclerView.setVisibility(View.INVISIBLE);
                mMonthText.setVisibility(View.GONE);
                mDayText.setVisibility(View.GONE);
                String str = bean.record_date;
                String[] splitStr = str.split(",");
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

        mDate.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(bean.avg_concentration)));
        level(Double.parseDouble(bean.avg_concentration));
        // Redraws every bar after the selection changes.
        mAdapter.notifyDataSetChanged();
    }


    @Subscriber(tag = "lowBattery")
    public void lowBattery(String mP) {
        // Opens the low-battery screen once per activity instance, and only while the activity is
        // in the foreground.
        if (showLowBatter) {
            if (isShow) {
                showLowBatter = false;
                JumperUtils.JumpTo(this, LowBatteryActivity.class); //跳转到低电量界面
            }
        }
    }


    @Subscriber(tag = "gattDisconnected")
    public void gattDisconnected(String d) {
        // A cached close value of 1 suppresses reconnects; otherwise a visible, disconnected
        // activity retries the connection and checks again after TIME_OUT_SCAN.
        if (!mACache.getAsString("close").equals("1")) {
            if (isShow) {
                if (!CheckMouse.getInstance().isConnectStatus()) { //当断开连接时,超时未连接弹出未连接界面
                    CheckMouse.getInstance().connectGatt(mBluetoothAdapter, address);
                    mHandler.postDelayed(runnable, TIME_OUT_SCAN);
                }
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If the link is still down after the timeout and the activity is not finishing, the
            // disconnected screen opens, at most once.
            if (!isFinishing() && !CheckMouse.getInstance().isConnectStatus()) {
                if (!jumpHintAty) {
                    jumpHintAty = true;
                    JumperUtils.JumpTo(FormaldehydeGatherActivity.this, DisconnectedActivity.class); //跳到未连接界面

                }
            }
        }
    };

    @Subscriber(tag = "gattConnected")
    public void gattConnected(String d) {

    }

    @Subscriber(tag = "stateOff")
    public void stateOff(String d) {
        if (isShow) {
            // Unless close is 2, a Bluetooth state-off event while visible asks the user to enable
            // Bluetooth with request code 1, which onActivityResult handles.
            if (!TextUtils.equals(mACache.getAsString("close"), "2")) { //非关闭界面
                Intent enableBtIntent1 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent1, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the Bluetooth enable prompt, and RESULT_CANCELED means the user declined. Storing
        // "close" as "2" stops stateOff from prompting again before the connection is closed.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "请开启蓝牙", Toast.LENGTH_SHORT).show();
            mACache.put("close", "2");
            CheckMouse.getInstance().closeConnectGatt();
            CheckMouse.getInstance().backLiveDataToHome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShow gates every prompt and screen jump triggered by Bluetooth events, so events
        // received in the background change nothing visible.
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removing the three runnables stops pending progress, upload and timeout work from
            // running after destruction; the one-second completion runnable is not removed and
            // checks mStatus itself.
            if (mHandler != null) {
                mHandler.removeCallbacks(runnable);
                mHandler.removeCallbacks(percentRunnable);
                mHandler.removeCallbacks(histroyDataRunnable);
            }
            isShow = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //点击物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The hardware back key finishes directly, clearing isShow first just as the on-screen
            // back button does.
            isShow = false;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
