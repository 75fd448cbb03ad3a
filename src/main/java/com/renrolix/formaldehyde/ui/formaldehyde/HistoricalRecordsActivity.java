/*
 * Shows a paged list of a device's history readings, fetched ten per page from the server for the
 * device address passed in the intent and optionally limited to one day. initData sets up the
 * action bar and today's date, reads the address, and starts a first load. loadData either
 * restarts at page 1 or advances pageNum while it stays within totalPage. getHistoricalRecords
 * sends the request and hands the result to the base list through onDataSuccess and setLoading.
 * The date dialog and onActivityResult change the time window or the device, then restart from
 * page 1; pageNum, totalPage and the window bounds are shared by all of these calls.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.model.bean.HistoryData;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.HistoricalRecordItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.TimePickerDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kale.adapter.item.AdapterItem;

/**
 * 历史记录
 */

public class HistoricalRecordsActivity extends RefreshListWithLoadingActivity<HistoryData> {

    @BindView(R.id.action_bar)
    ActionBar actionBar;

    /**
     * The device id sent with every request; when it is null or empty, no request is sent and
     * state 4 is shown instead.
     */
    private String macAddress = "";

    /**
     * The date the picker opens on; it starts as today and follows the last date picked.
     */
    private String yearString = "";
    private String monthString = "";
    private String dayString = "";
    private String start_time = "";
    private String end_time = "";
    /**
     * The time window bounds taken from DateUtil.getStringToDate; both start at 0 and are set back
     * to 0 when the dialog returns all zeros or a new device arrives.
     */
    private long mindatetime;
    private long maxdatetime;
    private List<DeviceInfo> bind_device = new ArrayList<DeviceInfo>();

    /**
     * The page currently requested, counting from 1.
     */
    private int pageNum = 1;
    /**
     * The number of pages at ten items each, worked out only from the page-1 response.
     */
    private int totalPage;
    private boolean firstTip = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_records1;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<HistoryData> initItem(Integer viewType) {
        return new HistoricalRecordItem(this);
    }

    @Override
    protected void initData() {
        // The left text with the back icon closes the screen; the right date icon opens the day
        // picker.
        actionBar.addLeftTextView(R.string.histrical_records, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.addRightImageView(R.drawable.ic_date2);
        actionBar.setRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // These are zero-padded strings, for example "05"; Integer.valueOf turns that into 5 when
        // the picker is opened.
        Date todaysDay = new Date();
        yearString = new SimpleDateFormat("yyyy").format(todaysDay);
        monthString = new SimpleDateFormat("MM").format(todaysDay);
        dayString = new SimpleDateFormat("dd").format(todaysDay);


        // This may be null when the extra is missing; getHistoricalRecords then shows state 4.
        macAddress = getIntent().getStringExtra("address");
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);

        // pageNum is increased before the check and is not put back. For example, with totalPage 3
        // a load-more at page 3 moves it to 4 and sends no request, and every later load-more
        // keeps counting up until a fresh load resets it to 1.
        if (isLoadingMore) {
            pageNum = pageNum + 1;
            if (pageNum <= totalPage) {
                isLoading = true;
                getHistoricalRecords(macAddress, mindatetime, maxdatetime);
            } else {
                if (firstTip) {
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            // A fresh load goes back to page 1, shows loading state 1 and asks for the current
            // window again.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            getHistoricalRecords(macAddress, mindatetime, maxdatetime);
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        // After the base refresh, the list is reloaded from page 1.
        loadData(false);
    }

    //选择时间的方法
    private void showDialog() {
        TimePickerDialog DayPickerView = new TimePickerDialog();
        // The picker is preset from the stored date strings, which must parse as integers.
        DayPickerView.createDialog(HistoricalRecordsActivity.this, Integer.valueOf(yearString),
                Integer.valueOf(monthString), Integer.valueOf(dayString), new TimePickerDialog.ChooseDateInterface() {
                    @Override
                    public void sure(int year, int month, int day) {
                        // An all-zero result clears the filter: the picker date goes back to today
                        // and both bounds are set to 0.
                        if (year == 0 && month == 0 && day == 0) {
                            Date todaysDay = new Date();
                            yearString = new SimpleDateFormat("yyyy").format(todaysDay);
                            monthString = new SimpleDateFormat("MM").format(todaysDay);
                            dayString = new SimpleDateFormat("dd").format(todaysDay);
                            mindatetime = 0;
                            maxdatetime = 0;
                        } else {
                            // These values are not zero-padded, so month 5 is stored as "5";
                            // Integer.valueOf still reads it back as 5.
                            yearString = String.valueOf(year);
                            monthString = String.valueOf(month);
                            dayString = String.valueOf(day);
                            // The window covers the whole chosen day. For month 5 and day 7 the
                            // strings end in "-5-7 00:00:00" and "-5-7 23:59:59".
                            start_time = String.valueOf(year) + '-' + String.valueOf(month) + '-' + String.valueOf(day) +
                                    " 00:00:00";
                            end_time = String.valueOf(year) + '-' + String.valueOf(month) + '-' + String.valueOf(day) + " " +
                                    "23:59:59";

                            mindatetime = DateUtil.getStringToDate(start_time);
                            maxdatetime = DateUtil.getStringToDate(end_time);
                        }
                        LogUtils.e("", "mindatetime:" + mindatetime + "maxdatetime: " + maxdatetime);

                        // Any change of date restarts the list at page 1.
                        loadData(false);
                    }
                });
    }

    private void getHistoricalRecords(final String deviceId, long mindatetime, long maxdatetime) {
        // With no device id there is nothing to ask for, so the empty state is shown.
        if (TextUtils.isEmpty(deviceId)) {
            setLoading(4);
            return;
        }

        // Each request carries the current page, the user id cached under "userId", the device and
        // both window bounds.
        subscribe(StringRequest.getInstance().getHistoricalRecords(pageNum, mACache
                .getAsString("userId"), deviceId, mindatetime, maxdatetime), new
                HttpSubscriber<DeviceResponse>() {
                    @Override
                    public void onNext(DeviceResponse deviceResponse) {
                        // If any level of the response is missing, the result is treated the same
                        // as an empty one.
                        if (deviceResponse != null && deviceResponse
                                .get_uploaded_realtime_datalist_response != null &&
                                deviceResponse.get_uploaded_realtime_datalist_response
                                        .realtime_data_summary_list != null) {

                            // Only page 1 sets totalPage. For total_item 25: pages is 2, and 25 %
                            // 10 is 5, so totalPage is 3. For 30 it is 3, and for 0 it is 1. A
                            // negative total matches no branch, so the old value is kept.
                            if (pageNum == 1) {
                                int totalNum = deviceResponse
                                        .get_uploaded_realtime_datalist_response
                                        .total_item;
                                int pages = totalNum / 10;
                                if (totalNum > 0 && totalNum % 10 == 0) {
                                    totalPage = pages;
                                } else if (totalNum == 0) {
                                    totalPage = 1;
                                } else if (totalNum > 0 && totalNum % 10 != 0) {
                                    totalPage = pages + 1;
                                }
                            }

                            // A non-empty list goes to the base list with state 0. An empty one,
                            // even on a later page, shows state 4.
                            if (deviceResponse
                                    .get_uploaded_realtime_datalist_response
                                    .realtime_data_summary_list
                                    .realtime_data_summary != null &&
                                    deviceResponse
                                            .get_uploaded_realtime_datalist_response
                                            .realtime_data_summary_list
                                            .realtime_data_summary.size() > 0) {
                                setLoading(0);
                                onDataSuccess(deviceResponse
                                        .get_uploaded_realtime_datalist_response
                                        .realtime_data_summary_list
                                        .realtime_data_summary);
                            } else {
                                setLoading(4);
                            }
                        } else {
                            setLoading(4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error state comes with a retry click that reloads from page 1.
                        setLoading(2, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData(false);
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts as long as data is present and the request code is 100. The new
        // device comes from the "macAddress" extra, the window is cleared, and the list restarts.
        if (data != null && requestCode == 100) {
            macAddress = data.getStringExtra("macAddress");
            mindatetime = 0;
            maxdatetime = 0;
            loadData(false);
        }
    }
}
