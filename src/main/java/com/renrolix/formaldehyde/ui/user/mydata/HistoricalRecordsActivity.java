/*
 * Shows a paged list of one device's historical readings, optionally limited to a single day.
 * initData fetches the user's bound devices, picks the first device's MAC, and calls
 * loadData(false). loadData either restarts at page 1 or moves pageNum forward while it stays
 * within totalPage. Each step ends in getHistoricalRecords, which sends the page, the MAC and the
 * millisecond bounds mindatetime and maxdatetime. Picking a device (MyDeviceListActivity, request
 * code 100) and picking a day (TimePickerDialog) both update this shared state and then reload
 * from page 1.
 */
package com.renrolix.formaldehyde.ui.user.mydata;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kale.adapter.item.AdapterItem;

/**
 * - @Description:        - 历史记录页面
 */
public class HistoricalRecordsActivity extends RefreshListWithLoadingActivity<HistoryData> {

    @BindView(R.id.action_bar)
    ActionBar actionBar;

    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Stays empty until the device list arrives. While it is empty, getHistoricalRecords shows
     * state 4 and hides llTop instead of sending a request.
     */
    private String macAddress = "";

    /**
     * The year, month and day strings seed the date dialog's initial selection. showDialog parses
     * them with Integer.valueOf, so they must always hold digits.
     */
    private String yearString = "";

    private String monthString = "";

    private String dayString = "";

    /**
     * start_time and end_time are only built when the user picks a specific day; they are the text
     * forms of that day's start and end.
     */
    private String start_time = "";

    private String end_time = "";

    private long mindatetime;        //毫秒格式的开始时间

    private long maxdatetime;        //毫秒格式的结束时间

    /**
     * Replaced by the server's list on each successful device fetch. The picker receives this list
     * as a Serializable extra.
     */
    private List<DeviceInfo> bind_device = new ArrayList<DeviceInfo>();

    /**
     * Recomputed only from page-1 responses, then used by loadData to stop loading more pages.
     */
    private int totalPage;

    private int pageNum = 1;

    private boolean firstTip = true;

    @OnClick({R.id.ll_device, R.id.ll_date})
    public void onclick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            // Resets the date strings to today before opening the picker, so the next date dialog
            // starts at today. The picker receives the current MAC and the full device list.
            // Request code 100 must match the check in onActivityResult.
            case R.id.ll_device:
                //默认选中当前的系统日期
                Date date = new Date();
                yearString = new SimpleDateFormat("yyyy").format(date);
                monthString = new SimpleDateFormat("MM").format(date);
                dayString = new SimpleDateFormat("dd").format(date);
                b.putString("jump_type", "1");
                b.putString("macAddress", macAddress);
                Intent it = new Intent(this, MyDeviceListActivity.class);
                it.putExtra("deviceLists", (Serializable) bind_device);
                it.putExtras(b);
                startActivityForResult(it, 100);
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            case R.id.ll_date:
                showDialog();
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_historical_records;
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
        // The order here is: action bar, today's date for the picker, then the device fetch. The
        // device fetch is what starts the first history load.
        actionBar.addLeftTextView(R.string.histrical_records, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //默认选中当前的系统日期
        Date date = new Date();
        yearString = new SimpleDateFormat("yyyy").format(date);
        monthString = new SimpleDateFormat("MM").format(date);
        dayString = new SimpleDateFormat("dd").format(date);
        getDeviceList();
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // pageNum is increased before it is compared. For example, with totalPage 3 and pageNum 3
        // it becomes 4, so no request is sent and isLoading turns false. pageNum only goes back to
        // 1 on a refresh.
        if (loadMore) {
            pageNum += 1;
            if (pageNum <= totalPage) {
                isLoading = true;
                //加载更多
                getHistoricalRecords(macAddress, mindatetime, maxdatetime);
            } else {
                if (firstTip) {
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            // A refresh resets paging to page 1 and shows state 1 before sending the request.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            getHistoricalRecords(macAddress, mindatetime, maxdatetime);
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        // Runs the parent's reset, then always reloads from page 1.
        this.loadData(false);
    }

    private void showDialog() {
        TimePickerDialog yearMonthDatePickerDialog = new TimePickerDialog();
        yearMonthDatePickerDialog.createDialog(this, Integer.valueOf(yearString), Integer
                .valueOf(monthString), Integer.valueOf(dayString), new TimePickerDialog.ChooseDateInterface() {
            @Override
            public void sure(int year, int month, int day) {
                // A 0/0/0 result from the dialog means "back to today". The picker strings are
                // reset to the current date, and both bounds are sent as 0.
                if (year == 0 && month == 0 && day == 0) { //返回今天
                    Date date = new Date();
                    yearString = new SimpleDateFormat("yyyy").format(date);
                    monthString = new SimpleDateFormat("MM").format(date);
                    dayString = new SimpleDateFormat("dd").format(date);
                    mindatetime = 0;
                    maxdatetime = 0;
                } else {
                    yearString = String.valueOf(year);
                    monthString = String.valueOf(month);
                    dayString = String.valueOf(day);
                    // Month and day are not zero-padded. For example, year y, month 3, day 7 gives
                    // "y-3-7 00:00:00" and "y-3-7 23:59:59". DateUtil.getStringToDate turns these
                    // into millisecond bounds.
                    start_time = String.valueOf(year) + "-" + String.valueOf(month) + "-" +
                            String.valueOf(day) + " 00:00:00";
                    end_time = String.valueOf(year) + "-" + String.valueOf(month) + "-" +
                            String.valueOf(day) + " 23:59:59";
                    mindatetime = DateUtil.getStringToDate(start_time);
                    maxdatetime = DateUtil.getStringToDate(end_time);
                }
                LogUtils.e("", "mindatetime:" + mindatetime + "maxdatetime: " + maxdatetime);
                loadData(false);
            }
        });
    }

    /**
     * 获取设备列表
     */
    private void getDeviceList() {
        String userId = CheckMouse.getACache().getAsString("userId");
        String type = "timedesc";
        subscribe(StringRequest.getInstance().getDeviceList(userId, type), new HttpSubscriber<DeviceResponse>() {

            @Override
            public void onNext(DeviceResponse deviceResponse) {
                // Only a non-empty bind_device list counts as success. A null at any level, or an
                // empty list, hides llTop and shows state 4.
                if (deviceResponse != null && deviceResponse.get_bind_device_response != null
                        && deviceResponse.get_bind_device_response.bind_device_list != null &&
                        deviceResponse.get_bind_device_response.bind_device_list.bind_device != null &&
                        deviceResponse.get_bind_device_response.bind_device_list.bind_device.size() > 0) {
                    // bind_device is emptied and then made to refer to the response's own list.
                    if (bind_device != null) {
                        bind_device.clear();
                    }
                    bind_device = deviceResponse.get_bind_device_response.bind_device_list.bind_device;
                    DeviceInfo deviceInfo = deviceResponse.get_bind_device_response.bind_device_list
                            .bind_device.get(0);
                    if (deviceInfo != null) {
                        // The first device in the list becomes the selected MAC. This happens on
                        // every successful fetch, so it overrides any earlier choice.
                        macAddress = deviceInfo.mac_address;
                    }
                    loadData(false);
                } else {
                    llTop.setVisibility(View.GONE);
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, shows state 2 with a retry listener that repeats the whole device
                // fetch.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getDeviceList();
                    }
                });
            }
        });
    }

    /**
     * 获取历史记录
     *
     * @param macAddress
     */
    private void getHistoricalRecords(final String macAddress, long mindatetime, long maxdatetime) {

        // With no MAC, the request is skipped entirely and the empty state is shown.
        if (TextUtils.isEmpty(macAddress)) {
            setLoading(4);
            llTop.setVisibility(View.GONE);
        } else {
            subscribe(StringRequest.getInstance().getHistoricalRecords(pageNum, mACache.getAsString
                    ("userId"), macAddress, mindatetime, maxdatetime), new HttpSubscriber<DeviceResponse>() {
                @Override
                public void onNext(DeviceResponse deviceResponse) {
                    if (deviceResponse != null && deviceResponse.get_uploaded_realtime_datalist_response != null &&
                            deviceResponse.get_uploaded_realtime_datalist_response.realtime_data_summary_list != null) {

                        // totalPage is derived from total_item at 10 per page, and only on page 1.
                        // For example, 25 gives 25/10 = 2 with remainder 5, so 3 pages. 30 gives
                        // exactly 3 pages. 0 gives 1 page. A negative total leaves totalPage
                        // unchanged.
                        if (pageNum == 1) {
                            int totalItem = deviceResponse.get_uploaded_realtime_datalist_response.total_item;
                            int pageTotal = totalItem / 10;
                            //根据条目数量，计算分页数量
                            if (totalItem > 0 && (totalItem % 10) == 0) {
                                totalPage = pageTotal;
                            } else if (totalItem == 0) {
                                totalPage = 1;
                            } else if (totalItem > 0 && (totalItem % 10) != 0) {
                                totalPage = pageTotal + 1;
                            }
                        }

                        // A page with rows shows state 0 and passes the rows to the base class
                        // through onDataSuccess. An empty page shows state 4, and this also
                        // applies to a later page.
                        if (deviceResponse.get_uploaded_realtime_datalist_response.realtime_data_summary_list.realtime_data_summary != null
                                && deviceResponse.get_uploaded_realtime_datalist_response.realtime_data_summary_list.realtime_data_summary.size() > 0) {
                            setLoading(0);
                            onDataSuccess(deviceResponse.get_uploaded_realtime_datalist_response.realtime_data_summary_list.realtime_data_summary);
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
                    // Retrying restarts from page 1 through loadData(false) rather than repeating
                    // the page that failed.
                    setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when a result intent comes back for request code 100. The new MAC is then
        // loaded from page 1 with both bounds set to 0. The picker's date strings were already
        // reset to today when the picker was opened.
        if (data != null && requestCode == 100) {
            macAddress = data.getStringExtra("macAddress");
            mindatetime = 0;
            maxdatetime = 0;
            loadData(false);
        }
    }
}
