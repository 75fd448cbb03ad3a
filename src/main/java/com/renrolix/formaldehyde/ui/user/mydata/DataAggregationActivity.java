/*
 * Shows aggregated readings for one of the user's scenes as a day chart (24 hourly points), a
 * month chart (one point per day) or a year chart (12 monthly points), plus a detail table and
 * record list for one chart entry. initData starts the flow: getScenes picks a scene, puts its
 * name in tvTitle and loads today's day view, and every later data request sends that title text
 * as the place. The shared field type (0 day, 1 month, 2 year) decides how the back and forward
 * buttons shift mTvTimeSelect, which range is requested and which rules the text watcher applies
 * to those buttons. Responses are drawn by changeUIOfDataAggregation, which then hands one entry
 * to getDataTableAndDetectRecords for the table and record list.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.DataAggregationDayViewBean;
import com.renrolix.formaldehyde.model.bean.GetDayViewResponse;
import com.renrolix.formaldehyde.model.bean.GetMonthViewResponse;
import com.renrolix.formaldehyde.model.bean.GetRealtimeCountResponse;
import com.renrolix.formaldehyde.model.bean.RealtimePlaceBean;
import com.renrolix.formaldehyde.model.bean.ScenesResponseBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.ExRcvAdapterWrapper;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.DetectRecordsItem;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.formaldehyde.ShareLiveDataActivity;
import com.renrolix.formaldehyde.ui.view.CustomeCombinedChart;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.MPChartHelper;
import com.renrolix.formaldehyde.utils.ScreenShot;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class DataAggregationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;
    @BindView(R.id.tv_scene_address)
    TextView tvSceneAddress;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_table_name)
    TextView tvTableName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.rl_table)
    RelativeLayout rlTable;
    @BindView(R.id.tv_detect_record)
    TextView tvDetectRecord;
    @BindView(R.id.recycle_view_detect_records)
    NoScrollRecyclerView recycleViewDetectRecords;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tv_pack_up)
    TextView tvPackUp;
    @BindView(R.id.tv_no_scenes)
    TextView tvNoScenes;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_no_records)
    TextView tv_no_records;
    @BindView(R.id.scroll_view_scene)
    ScrollView scroll_view_scene;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_bottom_no_data)
    TextView mTvBottomNoData;

    @BindView(R.id.linechart)
    CustomeCombinedChart mLinechart;

    @BindView(R.id.linechart_month)
    CustomeCombinedChart mLinechartMonth;
    @BindView(R.id.linechart_year)
    CustomeCombinedChart mLinechartYear;
    /**
     * Replaced with a new wrapper each time a chart entry with records is shown.
     */
    private ExRcvAdapterWrapper<DetectRecordsAdapter> mAdapterWrapper;
    @BindView(R.id.tv_backward)
    TextView mTvBackward;
    @BindView(R.id.tv_forward)
    TextView mTvForward;
    @BindView(R.id.tv_time_select)
    TextView mTvTimeSelect;

    /**
     * Start and end of the range the back and forward buttons request, built as "yyyy-MM-dd
     * HH:mm:ss" strings from mTvTimeSelect; only those two handlers assign them.
     */
    private String mEndTime;
    private String mStartTime;
    /**
     * Date pattern and Calendar field for the current mode; both are reassigned on every back or
     * forward click before mTvTimeSelect is parsed, so earlier values never carry over.
     */
    private String pattern;
    private int field;

    /**
     * True while the scene picker (scroll_view_scene) is collapsed. The title click, tv_pack_up
     * and choosing a scene each flip it, so each of them must also set the picker's visibility to
     * match.
     */
    private boolean sceneListHidden = true;

    /**
     * Scene whose name is shown in tvTitle; getScenes chooses the default or the first scene, and
     * tag selection replaces it.
     */
    private RealtimePlaceBean sceneModel = null;


    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set when getScenes finds a scene flagged as default, which skips the fall-back to the first
     * scene.
     */
    private boolean is_default;
    /**
     * Read once in initData; while it is empty the data loaders send no request.
     */
    private String userid = null;
    public int initPosition = 0;
    /**
     * Chart buffers shared by every render. changeUIOfDataAggregation clears and refills them, and
     * the month and year chart listeners read lineValues when a point is tapped, so it must stay
     * filled until the next render.
     */
    private List<String> xAxisValues = new ArrayList<>();
    private List<DataAggregationDayViewBean> lineValues = new ArrayList<>();
    private List<Float> hourLineValues = new ArrayList<>();

    /**
     * Current mode: 0 day, 1 month, 2 year. It must be set before mTvTimeSelect changes, because
     * the text watcher chooses its button rules from it, and the back and forward handlers branch
     * on it.
     */
    private int type = 0;

    /**
     * Handles the seven ids listed above. The day, month and year tabs do nothing when
     * ToastUtils.isFastClick reports a rapid repeat, so a fast double tap starts only one request.
     */
    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.iv_share, R.id.tv_pack_up})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                Drawable nav_up;
                // Opening the picker: show the scene list with an up arrow and hide the two
                // empty-state texts that would overlap it.
                if (sceneListHidden) {
                    nav_up = getResources().getDrawable(R.drawable.ic_top);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    scroll_view_scene.setVisibility(View.VISIBLE);
                    tvNoScenes.setVisibility(View.GONE);
                    tv_no_records.setVisibility(View.GONE);
                } else {
                    // Closing the picker from the title points the arrow down again and resets the
                    // chart to today's day view for the scene now named in tvTitle.
                    nav_up = getResources().getDrawable(R.drawable.ic_bottom);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    scroll_view_scene.setVisibility(View.GONE);

                    type = 0;
                    getDayViewData();
                }

                // The flag flips after the branch, so the branch always acts on the state from
                // before the click.
                sceneListHidden = !sceneListHidden;
                tvTitle.setCompoundDrawables(null, null, nav_up, null);
                break;
            case R.id.tv_day:
                if (!ToastUtils.isFastClick()) {
                    changeUI(R.id.tv_day);
                    tvTableName.setText("日   报");
                    type = 0;
                    getDayViewData();
                }
                break;
            case R.id.tv_week:
                if (!ToastUtils.isFastClick()) {
                    // tv_week switches to mode 1, the per-day chart of the current month.
                    changeUI(R.id.tv_week);
                    tvTableName.setText("月   报");
                    type = 1;
                    getMonthViewData();
                }
                break;
            case R.id.tv_month:
                if (!ToastUtils.isFastClick()) {
                    changeUI(R.id.tv_month);
                    tvTableName.setText("年   报");
                    type = 2;
                    // type is already 2 when this label is set, so the text watcher applies the
                    // year rules to it.
                    mTvTimeSelect.setText(DateUtil.getCurrentDate("yyyy年"));
                    LogUtils.e("年:mCurrentYear", DateUtil.getCurrentDate("yyyy"));
                    // The current year is parsed for the request; if getCurrentDate returns an
                    // empty string, year 0 is sent instead of a parse failure.
                    getDataAggregationMonthViewData(true, 2, Integer.parseInt(TextUtils.isEmpty(DateUtil.getCurrentDate("yyyy")) ? "0" : DateUtil.getCurrentDate("yyyy")));
                }
                break;
            case R.id.iv_share:
                // Scrolling to the top first makes the screenshot start from the top of the page;
                // ScreenShot.shoot returns a file path that ShareLiveDataActivity receives under
                // "imagePath".
                scrollView.scrollTo(0, 0);
                String imagePath = ScreenShot.shoot(this);
                Bundle bundle = new Bundle();
                bundle.putString("imagePath", imagePath);
                JumperUtils.JumpTo(this, ShareLiveDataActivity.class, bundle);

                // Follows JumperUtils.JumpTo so the sku in and out animations apply to the
                // transition into the share screen.
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                break;
            case R.id.tv_pack_up:
                // Collapses the picker without reloading data, unlike closing it through the
                // title, which reloads the day view.
                sceneListHidden = !sceneListHidden;
                nav_up = getResources().getDrawable(R.drawable.ic_bottom);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvTitle.setCompoundDrawables(null, null, nav_up, null);
                scroll_view_scene.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initUI() {
        // The layout must be set before any bound view is used below.
        setContentView(R.layout.activity_data_aggregation);
        // Fake bold draws the table title heavier without needing a bold typeface.
        tvTableName.getPaint().setFakeBoldText(true);

        // Initial labels for day mode, which the screen starts in because type defaults to 0.
        mTvForward.setText("下一日");
        mTvBackward.setText("上一日");

        mTvBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown period is parsed with the mode's pattern, moved back one day, month or
                // year, and written back; each branch then builds its request from the new text,
                // not from timeStr.
                String timeStr = mTvTimeSelect.getText().toString();
                Date date;
                switch (type) {
                    case 0://日

                        field = Calendar.DATE;
                        pattern = "yyyy年MM月dd日";
                        date = DateUtil.getStringToDate1(timeStr, pattern);
                        mTvTimeSelect.setText(DateUtil.getForwardOrBackWardDate(date, -1, field, pattern));

                        // Turns the shown text into request bounds: "YYYY年03月05日" becomes
                        // "YYYY-03-05 00:00:00" and "YYYY-03-05 23:59:59".
                        mStartTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-").replace("日", "") + " 00:00:00";
                        mEndTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-").replace("日", "") + " 23:59:59";

                        LogUtils.e("日:mStartTime", mStartTime);
                        LogUtils.e("日:mEndTime", mEndTime);
                        // Day requests pass numberOfMonth 0, since the day chart always has 24
                        // points.
                        getDataAggregationDayOrMonthViewData(mStartTime,mEndTime,0,0);

                        break;

                    case 1://月

                        field = Calendar.MONTH;
                        pattern = "yyyy年MM月";
                        date = DateUtil.getStringToDate1(timeStr, pattern);
                        mTvTimeSelect.setText(DateUtil.getForwardOrBackWardDate(date, -1, field, pattern));

                        // The month is the text between 年 and 月 and the year is the text before 年,
                        // so "YYYY年03月" gives 3 and YYYY.
                        int currentMonth = Integer.parseInt(mTvTimeSelect.getText().toString().substring(mTvTimeSelect.getText().toString().indexOf("年") + 1, mTvTimeSelect.getText().toString().indexOf("月")));
                        int currentYear = Integer.parseInt(mTvTimeSelect.getText().toString().substring(0, mTvTimeSelect.getText().toString().indexOf("年")));

                        // The result serves both as the last day in mEndTime and as the number of
                        // x-axis points on the month chart.
                        int numberOfMonth = DateUtil.getNumberOfMonth(currentMonth, currentYear);

                        LogUtils.e("月:currentYear", currentYear + "");
                        LogUtils.e("月:currentMonth", currentMonth + "");
                        LogUtils.e("月:numberOfMonth", numberOfMonth + "");

                        // With numberOfMonth 31, "YYYY年03月" yields "YYYY-03-01 00:00:00" to
                        // "YYYY-03-31 23:59:59"; "01" is appended directly because the replace
                        // already leaves a trailing '-'.
                        mStartTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-") + "01 00:00:00";
                        mEndTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-") + numberOfMonth + " 23:59:59";

                        LogUtils.e("月:mStartTime", mStartTime);
                        LogUtils.e("月:mEndTime", mEndTime);
                        getDataAggregationDayOrMonthViewData(mStartTime,mEndTime,1,numberOfMonth);

                        break;
                    case 2://年
                        field = Calendar.YEAR;
                        pattern = "yyyy年";
                        date = DateUtil.getStringToDate1(timeStr, pattern);
                        // Year mode shifts by one year and then requests that year's month-view
                        // data by year number instead of by a date range.
                        mTvTimeSelect.setText(DateUtil.getForwardOrBackWardDate(date, -1, field, pattern));

                        int mCurrentYear = Integer.parseInt(mTvTimeSelect.getText().toString().substring(0, mTvTimeSelect.getText().toString().indexOf("年")));
                        LogUtils.e("年:mCurrentYear", mCurrentYear + "");

                        getDataAggregationMonthViewData(true, 2, mCurrentYear);
                        break;
                }
            }
        });
        // Mirror of the backward handler with an offset of +1; the text watcher disables this
        // button once the shown period is the current one.
        mTvForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String timeStr = mTvTimeSelect.getText().toString();
                Date date;
                switch (type) {
                    case 0://日

                        field = Calendar.DATE;
                        pattern = "yyyy年MM月dd日";
                        date = DateUtil.getStringToDate1(timeStr, pattern);
                        mTvTimeSelect.setText(DateUtil.getForwardOrBackWardDate(date, 1, field, pattern));

                        mStartTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-").replace("日", "") + " 00:00:00";
                        mEndTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-").replace("日", "") + " 23:59:59";

                        LogUtils.e("日:mStartTime", mStartTime);
                        LogUtils.e("日:mEndTime", mEndTime);
                        getDataAggregationDayOrMonthViewData(mStartTime,mEndTime,0,0);

                        break;

                    case 1://月

                        field = Calendar.MONTH;
                        pattern = "yyyy年MM月";
                        date = DateUtil.getStringToDate1(timeStr, pattern);
                        mTvTimeSelect.setText(DateUtil.getForwardOrBackWardDate(date, 1, field, pattern));

                        int currentMonth = Integer.parseInt(mTvTimeSelect.getText().toString().substring(mTvTimeSelect.getText().toString().indexOf("年") + 1, mTvTimeSelect.getText().toString().indexOf("月")));
                        int currentYear = Integer.parseInt(mTvTimeSelect.getText().toString().substring(0, mTvTimeSelect.getText().toString().indexOf("年")));

                        int numberOfMonth = DateUtil.getNumberOfMonth(currentMonth, currentYear);

                        LogUtils.e("月:currentYear", currentYear + "");
                        LogUtils.e("月:currentMonth", currentMonth + "");
                        LogUtils.e("月:numberOfMonth", numberOfMonth + "");

                        mStartTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-") + "01 00:00:00";
                        mEndTime = mTvTimeSelect.getText().toString().replace("年", "-").replace("月", "-") + numberOfMonth + " 23:59:59";

                        LogUtils.e("月:mStartTime", mStartTime);
                        LogUtils.e("月:mEndTime", mEndTime);
                        getDataAggregationDayOrMonthViewData(mStartTime,mEndTime,1,numberOfMonth);

                        break;
                    case 2://年
                        field = Calendar.YEAR;
                        pattern = "yyyy年";
                        date = DateUtil.getStringToDate1(timeStr, pattern);
                        mTvTimeSelect.setText(DateUtil.getForwardOrBackWardDate(date, 1, field, pattern));

                        int mCurrentYear = Integer.parseInt(mTvTimeSelect.getText().toString().substring(0, mTvTimeSelect.getText().toString().indexOf("年")));
                        LogUtils.e("年:mCurrentYear", mCurrentYear + "");

                        getDataAggregationMonthViewData(true, 2, mCurrentYear);
                        break;
                }
            }
        });


        mTvTimeSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to mTvTimeSelect, whether from these handlers or from
                // the loaders. For the current mode it greys out and disables backward at a fixed
                // earliest period and forward at the current day, month or year, and re-enables
                // each button otherwise.
                if (type == 0) {//日
                    // contains is used rather than equals, so the check matches the fixed day
                    // anywhere in the text.
                    if (mTvTimeSelect.getText().toString().contains("2017年01月01日")) {
                        mTvBackward.setClickable(false);
                        mTvBackward.setTextColor(getResources().getColor(R.color.ccccbcb));
                    } else {
                        mTvBackward.setClickable(true);
                        mTvBackward.setTextColor(getResources().getColor(R.color.c333333));
                    }

                    String currentDate = DateUtil.getCurrentDate("yyyy年MM月dd日");
                    if (mTvTimeSelect.getText().toString().contains(currentDate)) {
                        mTvForward.setClickable(false);
                        mTvForward.setTextColor(getResources().getColor(R.color.ccccbcb));

                    } else {
                        mTvForward.setClickable(true);
                        mTvForward.setTextColor(getResources().getColor(R.color.c333333));
                    }
                } else if (type == 1) {//月
                    // Month mode applies the same rules at month granularity.
                    if (mTvTimeSelect.getText().toString().contains("2017年01月")) {
                        mTvBackward.setClickable(false);
                        mTvBackward.setTextColor(getResources().getColor(R.color.ccccbcb));
                    } else {
                        mTvBackward.setClickable(true);
                        mTvBackward.setTextColor(getResources().getColor(R.color.c333333));
                    }

                    String currentMonth = DateUtil.getCurrentDate("yyyy年MM月");
                    if (mTvTimeSelect.getText().toString().contains(currentMonth)) {
                        mTvForward.setClickable(false);
                        mTvForward.setTextColor(getResources().getColor(R.color.ccccbcb));
                    } else {
                        mTvForward.setClickable(true);
                        mTvForward.setTextColor(getResources().getColor(R.color.c333333));
                    }
                } else {//年

                    // Year mode compares only the year part.
                    if (mTvTimeSelect.getText().toString().contains("2017年")) {
                        mTvBackward.setClickable(false);
                        mTvBackward.setTextColor(getResources().getColor(R.color.ccccbcb));
                    } else {
                        mTvBackward.setClickable(true);
                        mTvBackward.setTextColor(getResources().getColor(R.color.c333333));
                    }

                    String currentYear = DateUtil.getCurrentDate("yyyy年");
                    if (mTvTimeSelect.getText().toString().contains(currentYear)) {
                        mTvForward.setClickable(false);
                        mTvForward.setTextColor(getResources().getColor(R.color.ccccbcb));
                    } else {
                        mTvForward.setClickable(true);
                        mTvForward.setTextColor(getResources().getColor(R.color.c333333));
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Stored for the data loaders; getScenes reads the same cache key itself.
        userid = CheckMouse.getACache().getAsString("userId");

        mLinearLayoutManager = LayoutManagerUtils.getLinearLayoutManager(this);
        recycleViewDetectRecords.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is off so the record list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        recycleViewDetectRecords.setNestedScrollingEnabled(false);

        // The loading view stays visible until a scene response or error arrives.
        loadingFv.setVisibility(View.VISIBLE);
        loadingFv.setProgressShown(true);

        // Everything else follows from the scene response: it picks the scene and then loads the
        // day view.
        getScenes();
    }

    public void changeUI(int id) {
        // Colours the chosen tab with c1a8be2 and the other two with c333333; any other id leaves
        // the tabs unchanged.
        switch (id) {
            case R.id.tv_day:
                tvDay.setTextColor(getResources().getColor(R.color.c1a8be2));
                tvWeek.setTextColor(getResources().getColor(R.color.c333333));
                tvMonth.setTextColor(getResources().getColor(R.color.c333333));
                break;
            case R.id.tv_week:
                tvDay.setTextColor(getResources().getColor(R.color.c333333));
                tvWeek.setTextColor(getResources().getColor(R.color.c1a8be2));
                tvMonth.setTextColor(getResources().getColor(R.color.c333333));
                break;
            case R.id.tv_month:
                tvDay.setTextColor(getResources().getColor(R.color.c333333));
                tvWeek.setTextColor(getResources().getColor(R.color.c333333));
                tvMonth.setTextColor(getResources().getColor(R.color.c1a8be2));
                break;
        }

    }

    /**
     * Draws one response in the given mode and fills the table from the last list entry. lists
     * must hold at least one element, since the final lookup reads its last entry; both callers
     * check size() > 0 first. numberOfMonth is read only in mode 1.
     */
    public void changeUIOfDataAggregation(int position, List<DataAggregationDayViewBean> lists, final int type, final int numberOfMonth) {

        // The normal chart background replaces any no-data image that an earlier empty response
        // left.
        rlChart.setVisibility(View.VISIBLE);
        rlChart.setBackgroundResource(R.drawable.bg_data_aggregation);
        // The buffers are shared across renders, so they are emptied first; otherwise a second
        // render would append a second set of points.
        lineValues.clear();
        hourLineValues.clear();
        xAxisValues.clear();

        if (type == 0) {
            mLinechart.setVisibility(View.VISIBLE);
            mLinechartMonth.setVisibility(View.GONE);
            mLinechartYear.setVisibility(View.GONE);

            //构造折线图每天的值
            for (int x = 0; x < 24; x++) {
                // Labels are the two-digit strings "01" to "24", and each hour starts at 0 so
                // hours missing from the response plot as zero.
                String value = String.valueOf(x + 1);
                if (value.length() == 1) {
                    value = "0" + value;
                }
                xAxisValues.add(value);

                hourLineValues.add(0.0f);
            }

            LogUtils.e("日", xAxisValues.size() + "");

            if (lists.size() > 0) {
                // Only the last day in the list feeds the hourly chart.
                DataAggregationDayViewBean dayViewBean = lists.get(lists.size() - 1);
                if (dayViewBean != null && dayViewBean.hour_dates != null && dayViewBean.hour_dates.hour_date != null && dayViewBean.hour_dates.hour_date.size() > 0) {

                    for (int i = 0; i < dayViewBean.hour_dates.hour_date.size(); i++) {
                        LogUtils.e("hour:" + i, dayViewBean.hour_dates.hour_date.get(i).hour + "===" + dayViewBean.hour_dates.hour_date.get(i).concentration);
                    }

                    for (DataAggregationDayViewBean.HourDateBean hour_dateBean : dayViewBean.hour_dates.hour_date) {
                        // Removing and re-inserting at hour - 1 replaces one slot and keeps 24
                        // entries: hour 3 with concentration 0.04 puts 0.04 at index 2. An hour
                        // outside 1 to 24 throws IndexOutOfBoundsException, and a repeated hour
                        // keeps the later value.
                        hourLineValues.remove(hour_dateBean.hour - 1);
                        hourLineValues.add(hour_dateBean.hour - 1, Float.valueOf(hour_dateBean.concentration));
                    }
                }
            }

            // The day chart takes plain floats, while the month and year charts take whole beans.
            MPChartHelper.setCombineChart1(mLinechart, xAxisValues, hourLineValues);

            // Taps on the hourly chart change nothing; the table keeps showing the last entry.
            mLinechart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                }

                @Override
                public void onNothingSelected() {

                }
            });

        } else if (type == 1) {

            mLinechart.setVisibility(View.GONE);
            mLinechartMonth.setVisibility(View.VISIBLE);
            mLinechartYear.setVisibility(View.GONE);

            // One placeholder bean with value 0.0 per day of the month, labelled "01" upward, so
            // days without data plot as zero.
            for (int x = 0; x < numberOfMonth; x++) {

                String value = String.valueOf(x + 1);
                if (value.length() == 1) {
                    value = "0" + value;
                }
                xAxisValues.add(value);

                lineValues.add(new DataAggregationDayViewBean(0.0));
            }

            LogUtils.e("月", xAxisValues.size() + "");

            for (int i = 0; i < lists.size(); i++) {
                LogUtils.e("day:" + i, lists.get(i).record_date + "===" + lists.get(i).avg_concentration);
            }

            for (DataAggregationDayViewBean dayViewBean : lists) {
                String[] split = dayViewBean.record_date.split("-");
                // The day of the month picks the slot: a record_date ending in "-15" replaces
                // index 14. A day above numberOfMonth throws, and a repeated day keeps the later
                // bean.
                lineValues.remove(Integer.parseInt(split[2]) - 1);
                lineValues.add(Integer.parseInt(split[2]) - 1, dayViewBean);
            }


            MPChartHelper.setCombineChart(mLinechartMonth, xAxisValues, lineValues);

            mLinechartMonth.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    // The tapped entry's x value indexes lineValues, so x positions must match
                    // list positions; if the bean there has an empty record_date,
                    // getDataTableAndDetectRecords leaves the table unchanged.
                    getDataTableAndDetectRecords(lineValues.get((int) e.getX()), type);
                }

                @Override
                public void onNothingSelected() {

                }
            });

        } else {

            mLinechart.setVisibility(View.GONE);
            mLinechartMonth.setVisibility(View.GONE);
            mLinechartYear.setVisibility(View.VISIBLE);

            for (int i = 0; i < lists.size(); i++) {
                LogUtils.e("year:" + i, lists.get(i).record_date + "===" + lists.get(i).avg_concentration);
            }

            // Twelve slots labelled "01" to "12", each starting as a 0.0 placeholder.
            for (int x = 0; x < 12; x++) {
                String value = String.valueOf(x + 1);
                if (value.length() == 1) {
                    value = "0" + value;
                }
                xAxisValues.add(value);

                lineValues.add(new DataAggregationDayViewBean(0.0));
            }

            for (DataAggregationDayViewBean dayViewBean : lists) {
                String[] split = dayViewBean.record_date.split("-");
                // The month part of record_date picks the slot: "YYYY-07" replaces index 6, and a
                // month outside 1 to 12 throws.
                lineValues.remove(Integer.parseInt(split[1]) - 1);
                lineValues.add(Integer.parseInt(split[1]) - 1, dayViewBean);
            }

            MPChartHelper.setCombineChart(mLinechartYear, xAxisValues, lineValues);

            mLinechartYear.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    getDataTableAndDetectRecords(lineValues.get((int) e.getX()), type);
                }

                @Override
                public void onNothingSelected() {

                }
            });
        }


        // The table and record list start on the last entry of the response list, whichever slot
        // it was placed in.
        DataAggregationDayViewBean dayViewBean = lists.get(lists.size() - 1);
        getDataTableAndDetectRecords(dayViewBean, type);
    }

    /**
     * Fills the table rows and the record list from one entry; a null entry or one without
     * record_date changes nothing. Day and month entries show year/month/day and need three
     * '-'-separated parts, while year entries show year/month, so "YYYY-07" is shown as "YYYY/07".
     */
    private void getDataTableAndDetectRecords(DataAggregationDayViewBean dayViewBean,int type) {

        if (dayViewBean == null || TextUtils.isEmpty(dayViewBean.record_date)) return;

        if (!TextUtils.isEmpty(dayViewBean.record_date)) {

            if (type == 0) {
                String[] timeStr = dayViewBean.record_date.split("-");
                tvTime.setText("时间  " + timeStr[0] + "/" + timeStr[1] + "/" + timeStr[2]);
            } else if (type == 1) {
                String[] timeStr = dayViewBean.record_date.split("-");
                tvTime.setText("时间  " + timeStr[0] + "/" + timeStr[1] + "/" + timeStr[2]);
            } else {
                String[] monthStr = dayViewBean.record_date.split("-");
                tvTime.setText("时间  " + monthStr[0] + "/" + monthStr[1]);
            }

        } else {
            tvTime.setText("时间  ");
        }

        // The status text is derived from the same average that the value row shows.
        level(dayViewBean.avg_concentration);

        tvData.setText("数值  " + dayViewBean.avg_concentration + "mg/m³");


        if (dayViewBean.date_records != null && dayViewBean.date_records.date_record != null && dayViewBean.date_records.date_record.size() > 0) {
            // The device row shows only the first record's device name.
            DataAggregationDayViewBean.DateRecordBean dateRecordBean = dayViewBean.date_records.date_record.get(0);
            if (dateRecordBean != null && !TextUtils.isEmpty(dateRecordBean.device_name)) {
                tvDeviceName.setText("设备  " + dateRecordBean.device_name);
            } else {
                tvDeviceName.setText("设备  ");
            }

            // A new adapter is built on each call. When the entry has no records, the list's
            // adapter is cleared.
            mAdapterWrapper = new ExRcvAdapterWrapper<>(new DetectRecordsAdapter(dayViewBean.date_records.date_record), mLinearLayoutManager);
            recycleViewDetectRecords.setAdapter(mAdapterWrapper);
        } else {
            tvDeviceName.setText("设备  ");
            recycleViewDetectRecords.setAdapter(null);
        }

        // Styling reads the texts just written, so it must come after all of them are set.
        setTextStyle();
    }

    /**
     * Binds an entry's date records to the list; every row uses a DetectRecordsItem, whatever the
     * view type.
     */
    public class DetectRecordsAdapter extends CommonRcvAdapter<DataAggregationDayViewBean.DateRecordBean> {

        protected DetectRecordsAdapter(List<DataAggregationDayViewBean.DateRecordBean> data) {
            super(data);
        }

        @Override
        public AdapterItem<DataAggregationDayViewBean.DateRecordBean> getItemView(Object type) {
            return new DetectRecordsItem();
        }
    }


    /**
     * Loads the user's scenes and chooses one to show. On success it sets the title and address
     * texts, builds the scene tags and calls getDayViewData, which must come after the title is
     * set because each data request sends tvTitle's text. A missing or empty list and a request
     * error both lead to the same state: the no-scenes text is shown and the content, title and
     * share button are hidden.
     */
    public void getScenes() {
        final String userId = CheckMouse.getACache().getAsString("userId");

        if (!TextUtils.isEmpty(userId)) {
            subscribe(ObjectRequest.getInstance().getScenes(userId, true), new HttpSubscriber<ScenesResponseBean>() {
                @Override
                public void onNext(ScenesResponseBean scenesResponseBean) {
                    if (scenesResponseBean == null || scenesResponseBean.get_realtime_place_list_response == null || scenesResponseBean.get_realtime_place_list_response.realtime_places == null || scenesResponseBean.get_realtime_place_list_response.realtime_places.realtime_place == null || scenesResponseBean.get_realtime_place_list_response.realtime_places.realtime_place.size() <= 0) {
                        loadingFv.setVisibility(View.GONE);
                        tvNoScenes.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);

                        tvTitle.setVisibility(View.GONE);
                        ivShare.setVisibility(View.GONE);

                        tvTitle.setCompoundDrawables(null, null, null, null);
                        return;
                    }

                    tvNoScenes.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.VISIBLE);
                    ivShare.setVisibility(View.VISIBLE);

                    Drawable nav_up = getResources().getDrawable(R.drawable.ic_bottom);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvTitle.setCompoundDrawables(null, null, nav_up, null);

                    // The first scene flagged as default wins, and the loop stops there.
                    for (int i = 0; i < scenesResponseBean.get_realtime_place_list_response.realtime_places.realtime_place.size(); i++) {
                        RealtimePlaceBean realtimePlaceBean = scenesResponseBean.get_realtime_place_list_response.realtime_places.realtime_place.get(i);
                        if (realtimePlaceBean != null && realtimePlaceBean.is_default) {
                            is_default = true;
                            sceneModel = realtimePlaceBean;
                            if (!TextUtils.isEmpty(sceneModel.place_name)) {
                                tvTitle.setText(sceneModel.place_name);
                            } else {
                                tvTitle.setText("");
                            }

                            if (!TextUtils.isEmpty(sceneModel.place_address)) {
                                tvSceneAddress.setText(sceneModel.place_address);
                                tvAddress.setText("地点  " + sceneModel.place_address);
                            } else {
                                tvSceneAddress.setText("未设置详细地址");
                                tvAddress.setText("地点  未设置详细地址");
                            }

                            break;
                        }
                    }

                    // Without a default the first scene is used; if that entry is null, sceneModel
                    // becomes null and the title keeps its previous text.
                    if (!is_default) {
                        RealtimePlaceBean realtimePlaceBean = scenesResponseBean.get_realtime_place_list_response.realtime_places.realtime_place.get(0);
                        if (realtimePlaceBean != null) {

                            sceneModel = realtimePlaceBean;

                            if (!TextUtils.isEmpty(sceneModel.place_name)) {
                                tvTitle.setText(sceneModel.place_name);
                            } else {
                                tvTitle.setText("");
                            }

                            if (!TextUtils.isEmpty(sceneModel.place_address)) {
                                tvSceneAddress.setText(sceneModel.place_address);
                                tvAddress.setText("地点  " + sceneModel.place_address);
                            } else {
                                tvSceneAddress.setText("未设置详细地址");
                                tvAddress.setText("地点  未设置详细地址");
                            }
                        } else {
                            sceneModel = null;
                        }
                    }

                    // Tags are built for every scene in the response, including the chosen one.
                    initScenesFlowLayout(scenesResponseBean.get_realtime_place_list_response.realtime_places.realtime_place);

                    getDayViewData();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    loadingFv.setVisibility(View.GONE);
                    tvNoScenes.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);

                    tvTitle.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);

                    tvTitle.setCompoundDrawables(null, null, null, null);
                }
            });
        }
    }

    /**
     * Shows one tag per scene in the picker. Choosing a tag makes it the current scene, collapses
     * the picker, scrolls back to the top in day mode and reloads today's data for that scene.
     */
    private void initScenesFlowLayout(final List<RealtimePlaceBean> lists) {

        final LayoutInflater mInflater = LayoutInflater.from(this);

        flowLayout.setAdapter(new TagAdapter<RealtimePlaceBean>(lists) {
            @Override
            public View getView(FlowLayout parent, int position, RealtimePlaceBean model) {
                // Inflated with attachToRoot false; the flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_data_aggregation_flow_layout_item,
                        flowLayout, false);
                tv.setText(model.place_name);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                // position indexes the same list the adapter was built from.
                sceneModel = lists.get(position);

                if (sceneModel != null) {
                    if (!TextUtils.isEmpty(sceneModel.place_name)) {
                        tvTitle.setText(sceneModel.place_name);
                    } else {
                        tvTitle.setText("");
                    }

                    if (!TextUtils.isEmpty(sceneModel.place_address)) {
                        tvSceneAddress.setText(sceneModel.place_address);
                        tvAddress.setText("地点  " + sceneModel.place_address);
                    } else {
                        tvSceneAddress.setText("未设置详细地址");
                        tvAddress.setText("地点  未设置详细地址");
                    }


                    // The flag flips together with hiding the picker below, as on the tv_pack_up
                    // path.
                    sceneListHidden = !sceneListHidden;
                    Drawable nav_up = getResources().getDrawable(R.drawable.ic_bottom);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvTitle.setCompoundDrawables(null, null, nav_up, null);
                    scroll_view_scene.setVisibility(View.GONE);
                    scrollView.scrollTo(0, 0);

                    changeUI(R.id.tv_day);
                    tvTableName.setText("日   报");
                    // type is set to 0 before getDayViewData changes mTvTimeSelect, so the watcher
                    // applies the day rules.
                    type = 0;

                    // The day chart is shown at once, before the response arrives.
                    mLinechart.setVisibility(View.VISIBLE);
                    mLinechartMonth.setVisibility(View.GONE);
                    mLinechartYear.setVisibility(View.GONE);
                    getDayViewData();
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);

            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });

        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });


    }

    /**
     * Requests day-view records for the current scene between two "yyyy-MM-dd HH:mm:ss" bounds and
     * draws them in mode type, which is 0 or 1 here. The loading view shows until the response or
     * error arrives, and an empty user id sends nothing.
     */
    public void getDataAggregationDayOrMonthViewData(final String startdatetime, final String enddatetime, final int type, final int numberOfMonth) {
        loadingFv.setVisibility(View.VISIBLE);
        loadingFv.setProgressShown(true);
        scrollView.scrollTo(0,0);

        if (!TextUtils.isEmpty(userid)) {
            // The place is identified by tvTitle's text; the empty strings fill parameters this
            // screen leaves unset.
            subscribe(ObjectRequest.getInstance().getDataAggregationDayViewData(userid, "", tvTitle.getText().toString(), startdatetime, enddatetime, ""), new HttpSubscriber<GetDayViewResponse>() {
                @Override
                public void onNext(GetDayViewResponse getDayViewResponse) {
                    loadingFv.setVisibility(View.GONE);
                    scrollView.scrollTo(0, 0);

                    scrollView.setVisibility(View.VISIBLE);

                    if (getDayViewResponse != null && getDayViewResponse.get_day_view_response != null &&
                            getDayViewResponse.get_day_view_response.day_views != null &&
                            getDayViewResponse.get_day_view_response.day_views.day_view != null &&
                            getDayViewResponse.get_day_view_response.day_views.day_view.size() > 0) {
                        tv_no_records.setVisibility(View.GONE);
                        ivShare.setVisibility(View.VISIBLE);
                        // position ends as the last index whose record_date is contained in the
                        // DateUtil.getCurrentDate() string, or 0 when none is.
                        int position = 0;
                        try {
                            for (int i = 0; i < getDayViewResponse.get_day_view_response.day_views.day_view.size(); i++) {
                                String temp = getDayViewResponse.get_day_view_response.day_views.day_view.get(i).record_date;
                                String currentDate = DateUtil.getCurrentDate();
                                if (currentDate.contains(temp)) {
                                    position = i;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ll_bottom.setVisibility(View.VISIBLE);
                        mTvBottomNoData.setVisibility(View.GONE);
                        // Day mode also re-highlights the day tab, since the title click's reset
                        // reaches here without recolouring the tabs.
                        if (type == 0) {
                            changeUI(R.id.tv_day);
                            changeUIOfDataAggregation(position, getDayViewResponse.get_day_view_response.day_views.day_view, 0, 0);
                        } else {
                            changeUIOfDataAggregation(position, getDayViewResponse.get_day_view_response.day_views.day_view, 1, numberOfMonth);
                        }


                    } else {
                        // No entries: hide the charts and the table, show the no-data text and
                        // pick the matching empty background; the share button is hidden as well.
                        mLinechart.setVisibility(View.GONE);
                        mLinechartMonth.setVisibility(View.GONE);
                        mLinechartYear.setVisibility(View.GONE);

                        ll_bottom.setVisibility(View.GONE);
                        mTvBottomNoData.setVisibility(View.VISIBLE);

                        ivShare.setVisibility(View.GONE);
                        // Only modes 0 and 1 use this loader, so there is no year case here.
                        switch (type) {
                            case 0:
                                rlChart.setBackgroundResource(R.drawable.bg_no_data_of_day);
                                break;
                            case 1:
                                rlChart.setBackgroundResource(R.drawable.bg_no_data_of_month);
                                break;
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An error leads to the same empty state as a response without entries.
                    super.onError(e);
                    LogUtils.e("getDataAggregationDayOrMonthViewData", "onError");
                    loadingFv.setVisibility(View.GONE);
                    mLinechart.setVisibility(View.GONE);
                    mLinechartMonth.setVisibility(View.GONE);
                    mLinechartYear.setVisibility(View.GONE);

                    ll_bottom.setVisibility(View.GONE);
                    mTvBottomNoData.setVisibility(View.VISIBLE);

                    ivShare.setVisibility(View.GONE);
                    switch (type) {
                        case 0:
                            rlChart.setBackgroundResource(R.drawable.bg_no_data_of_day);
                            break;
                        case 1:
                            rlChart.setBackgroundResource(R.drawable.bg_no_data_of_month);
                            break;
                    }
                }
            });
        }
    }


    /**
     * 获取日线图数据
     */
    public void getDayViewData() {
        // Resets to today: the request covers today from 00:00:00 to 23:59:59, and the label shows
        // today, which also makes the watcher disable the forward button.
        String currentDate = DateUtil.getCurrentDate("yyyy-MM-dd");

        String startdatetime = currentDate + " 00:00:00";
        String enddatetime = currentDate + " 23:59:59";


        mTvForward.setText("下一日");
        mTvBackward.setText("上一日");
        mTvTimeSelect.setText(DateUtil.getCurrentDate("yyyy年MM月dd日"));


        getDataAggregationDayOrMonthViewData(startdatetime, enddatetime, 0, 0);
    }

    /**
     * 获取月线图数据
     */
    public void getMonthViewData() {
        String currentYear = DateUtil.getCurrentDate("yyyy");
        String currentMonth = DateUtil.getCurrentDate("MM");

        String currentDate = DateUtil.getCurrentDate("yyyy-MM");
        String startdatetime = currentDate + "-01 00:00:00";
        // getNumberOfMonth receives 0 for an empty year or month string instead of failing to
        // parse it.
        int numberOfMonth = DateUtil.getNumberOfMonth(TextUtils.isEmpty(currentMonth) ? 0 : Integer.parseInt(currentMonth), TextUtils.isEmpty(currentYear) ? 0 : Integer.parseInt(currentYear));
        LogUtils.e("getMonthViewData:numberOfMonth", numberOfMonth + "");
        // The day count closes the range: with 30 the end is "YYYY-MM-30 23:59:59".
        String enddatetime = currentDate + "-" + numberOfMonth + " 23:59:59";

        LogUtils.e("startdatetime", startdatetime);
        LogUtils.e("enddatetime", enddatetime);

        mTvForward.setText("下一月");
        mTvBackward.setText("上一月");
        mTvTimeSelect.setText(DateUtil.getCurrentDate("yyyy年MM月"));

        getDataAggregationDayOrMonthViewData(startdatetime, enddatetime, 1, numberOfMonth);
    }

    /**
     * 获取年线图数据
     */
    public void getDataAggregationMonthViewData(final boolean isShow, final int type, int yearnumber) {
        // Loads the per-month data of one year and draws it in mode 2. type only selects the
        // button labels and the no-data background branch; with isShow false the no-data state is
        // shown even when data arrived.
        loadingFv.setVisibility(View.VISIBLE);
        loadingFv.setProgressShown(true);
        scrollView.scrollTo(0, 0);
        if (type == 2) {//年报
            mTvForward.setText("下一年");
            mTvBackward.setText("上一年");
        }

        if (!TextUtils.isEmpty(userid)) {
            // The request is identified by tvTitle's text and a numeric year rather than a date
            // range.
            subscribe(ObjectRequest.getInstance().getDataAggregationMonthViewData(userid, "", tvTitle.getText().toString(), "", yearnumber, false), new HttpSubscriber<GetMonthViewResponse>() {
                @Override
                public void onNext(GetMonthViewResponse getMonthViewResponse) {
                    loadingFv.setVisibility(View.GONE);

                    if (getMonthViewResponse != null && getMonthViewResponse.get_month_view_response != null &&
                            getMonthViewResponse.get_month_view_response.month_views != null &&
                            getMonthViewResponse.get_month_view_response.month_views.month_view != null &&
                            getMonthViewResponse.get_month_view_response.month_views.month_view.size() > 0) {
                        scrollView.scrollTo(0, 0);
                        scrollView.setVisibility(View.VISIBLE);

                        tv_no_records.setVisibility(View.GONE);
                        ivShare.setVisibility(View.VISIBLE);
                        if (isShow) {

                            int position = 0;
                            try {
                                for (int i = 0; i < getMonthViewResponse.get_month_view_response.month_views.month_view.size(); i++) {
                                    String temp = getMonthViewResponse.get_month_view_response.month_views.month_view.get(i).record_date;
                                    String currentDate = DateUtil.getCurrentDate();
                                    if (currentDate.contains(temp)) {
                                        position = i;
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            ll_bottom.setVisibility(View.VISIBLE);
                            mTvBottomNoData.setVisibility(View.GONE);
                            changeUIOfDataAggregation(position, getMonthViewResponse.get_month_view_response.month_views.month_view, 2, 0);
                        } else {
                            mLinechart.setVisibility(View.GONE);
                            mLinechartMonth.setVisibility(View.GONE);
                            mLinechartYear.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                            mTvBottomNoData.setVisibility(View.VISIBLE);

                            ivShare.setVisibility(View.GONE);
                            switch (type) {
                                case 0:
                                    rlChart.setBackgroundResource(R.drawable.bg_no_data_of_day);
                                    break;
                                case 1:
                                    rlChart.setBackgroundResource(R.drawable.bg_no_data_of_month);
                                    break;
                            }
                        }

                    } else {
                        mLinechart.setVisibility(View.GONE);
                        mLinechartMonth.setVisibility(View.GONE);
                        mLinechartYear.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        mTvBottomNoData.setVisibility(View.VISIBLE);

                        ivShare.setVisibility(View.GONE);
                        // The no-data background here is always the year image.
                        rlChart.setBackgroundResource(R.drawable.bg_no_data_of_year);
                    }


                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.e("getDataAggregationMonthViewData", "onError");
                    loadingFv.setVisibility(View.GONE);

                    mLinechart.setVisibility(View.GONE);
                    mLinechartMonth.setVisibility(View.GONE);
                    mLinechartYear.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    mTvBottomNoData.setVisibility(View.VISIBLE);

                    ivShare.setVisibility(View.GONE);
                    rlChart.setBackgroundResource(R.drawable.bg_no_data_of_year);
                }
            });
        }
    }


    /**
     * 获取表格数据
     */
    public void getDataTable(String starttime, String endtime) {
        // Fills the table from the latest realtime count between two times. start_time is in
        // seconds: appending "000" turns it into milliseconds before it is formatted as
        // yyyy/MM/dd. A response without realtime_count leaves the value, status, address and time
        // rows unchanged but still updates the device row.
        if (!TextUtils.isEmpty(userid)) {
            subscribe(ObjectRequest.getInstance().getLastRealTime(userid, tvTitle.getText().toString(), "", starttime, endtime), new HttpSubscriber<GetRealtimeCountResponse>() {
                @Override
                public void onNext(GetRealtimeCountResponse getRealtimeCountResponse) {
                    if (getRealtimeCountResponse != null && getRealtimeCountResponse.get_realtime_count_response != null) {
                        if (getRealtimeCountResponse.get_realtime_count_response.realtime_count != null) {
                            GetRealtimeCountResponse.RealtimeCountBean realtime_count = getRealtimeCountResponse.get_realtime_count_response.realtime_count;


                            level(realtime_count.avg_concentration);

                            tvData.setText("数值  " + realtime_count.avg_concentration + "mg/m³");
                            tvAddress.setText(TextUtils.isEmpty(realtime_count.site_detail) ? "地点  " : "地点  " + realtime_count.site_detail);

                            if (!TextUtils.isEmpty(realtime_count.start_time)) {
                                tvTime.setText("时间  " + DateUtil.getDateToString(Long.parseLong(realtime_count.start_time + "000"), "yyyy/MM/dd"));
                            } else {
                                tvTime.setText("时间  ");
                            }
                        }

                        if (getRealtimeCountResponse.get_realtime_count_response.device_detail != null && !TextUtils.isEmpty(getRealtimeCountResponse.get_realtime_count_response.device_detail.device_name)) {
                            tvDeviceName.setText("设备  " + getRealtimeCountResponse.get_realtime_count_response.device_detail.device_name);
                        } else {
                            tvDeviceName.setText("设备  ");
                        }


                        setTextStyle();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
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
     * 根据数值判断状态，优秀，良好，微污染，轻度污染，中度污染，重度污染，极重度污染
     */
    public void level(double data) {
        // Maps an average concentration to one of seven labelled bands with upper bounds 0.02,
        // 0.05, 0.1, 0.15, 0.20 and 0.25, where each bound belongs to the lower band: 0.05 falls
        // in the second band and 0.12 in the fourth. The initial label covers inputs no branch
        // matches, such as NaN.
        String statue = "优秀";
        if (data <= 0.02) {
            statue = "优秀";
        } else if (data > 0.02 && data <= 0.05) {
            statue = "良好";
        } else if (data > 0.05 && data <= 0.1) {
            statue = "微污染";
        } else if (data > 0.1 && data <= 0.15) {
            statue = "轻度污染";
        } else if (data > 0.15 && data <= 0.20) {
            statue = "中度污染";
        } else if (data > 0.20 && data <= 0.25) {
            statue = "重度污染";
        } else if (data > 0.25) {
            statue = "极重度污染";
        }

        tvStatus.setText("状态  " + statue);
    }


    public void setTextStyle() {
        // Re-styles the five table rows from their current text; each row starts with a
        // two-character label followed by two spaces, and the same arguments 0 and 2 are passed
        // for every row.
        StringUtils.setTextContentStyle(this, tvTime, tvTime.getText().toString(), R.color.c9a9a9a, 0, 2);
        StringUtils.setTextContentStyle(this, tvStatus, tvStatus.getText().toString(), R.color.c9a9a9a, 0, 2);
        StringUtils.setTextContentStyle(this, tvAddress, tvAddress.getText().toString(), R.color.c9a9a9a, 0, 2);
        StringUtils.setTextContentStyle(this, tvDeviceName, tvDeviceName.getText().toString(), R.color.c9a9a9a, 0, 2);
        StringUtils.setTextContentStyle(this, tvData, tvData.getText().toString(), R.color.c9a9a9a, 0, 2);
    }


}
