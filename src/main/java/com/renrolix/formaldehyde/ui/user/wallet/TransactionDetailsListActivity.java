/*
 * Shows the current user's payment records for one month as a paged list, with that month's income
 * and expenditure totals above it. initData reads the user id from the cache, sets the year, month
 * and day strings from today, asks for the totals, then loads page 1. requestData builds the
 * month's time range from those strings and fetches one page. On success it requests the totals
 * again with the new range, works out the page count from the first page, and hands the rows to
 * the list. Choosing a month in the picker replaces the date strings and reloads from page 1.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GetPaymentBillStatisticsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentOrdersResponseBean;
import com.renrolix.formaldehyde.model.bean.PaymentTradeRecordBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.TransactionetailsItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.YearMonthDatePickerDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import kale.adapter.item.AdapterItem;

/**
 * 交易明细列表页
 */
public class TransactionDetailsListActivity extends RefreshListWithLoadingActivity<PaymentTradeRecordBean> {


    private String userId;
    /**
     * start_time and end_time are rebuilt by requestData and also sent by getIncomingAndOutings,
     * so the totals follow the last range a page was requested for.
     */
    private String start_time = "";
    private String end_time = "";
    /**
     * These strings hold today's date at first and the picker's choice later; they feed both the
     * header label and the request range.
     */
    private String yearString = "";
    private String monthString = "";
    private String dayString = "";
    /**
     * pageNum counts pages from 1. totalPage is set only from the page 1 response, and firstTip
     * makes the "暂无更多" toast show once per reload.
     */
    private int pageNum = 1;
    private int totalPage;
    private boolean firstTip = true;

    @BindView(R.id.action_bar)
    ActionBar actionBar;

    @BindView(R.id.tv_detail_list_time)
    TextView tvDetailListTime;

    @BindView(R.id.tv_outgoings)
    TextView tvOutgoings;

    @BindView(R.id.tv_incoming)
    TextView tvIncoming;

    @BindView(R.id.img_detail_list)
    ImageView imgDetailList;

    @BindView(R.id.arl_calendar)
    AutoRelativeLayout rlCalendar;

    /**
     * Only the calendar image is wired here, through the view binder's debouncing listener.
     */
    @OnClick({R.id.img_detail_list})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.img_detail_list:
                showDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        actionBar.addLeftTextView(R.string.transaction_detail, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = CheckMouse.getACache().getAsString("userId");

        Date date = new Date();
        // These formats give zero-padded month and day, for example "03". After a picker choice
        // the strings come from plain ints and are unpadded, for example "3".
        SimpleDateFormat yearSimpleDateFormat = new SimpleDateFormat("yyyy");
        yearString = yearSimpleDateFormat.format(date);

        SimpleDateFormat monthSimpleDateFormat = new SimpleDateFormat("MM");
        monthString = monthSimpleDateFormat.format(date);

        SimpleDateFormat daySimpleDateFormat = new SimpleDateFormat("dd");
        dayString = daySimpleDateFormat.format(date);

        // This totals request runs before requestData has set start_time and end_time, so it sends
        // empty strings. The totals are fetched again when the first page arrives.
        getIncomingAndOutings();

        loadData(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<PaymentTradeRecordBean> initItem(Integer type) {
        return new TransactionetailsItem(this);
    }

    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        if (getMore){
            pageNum++;
            // For example, with totalPage 3, pageNum becomes 2 and then 3, and each step sends a
            // request. The next call makes it 4, which only toasts once and clears isLoading.
            // pageNum keeps rising on each further call until loadData(false) resets it.
            if (pageNum <= totalPage){
                isLoading = true;
                requestData();
            }else {
                if (firstTip){
                    ToastUtils.toastShort("暂无更多");
                    firstTip = false;
                }
                isLoading = false;
            }
        }else {
            // The reload path re-arms the toast, restarts at page 1 and shows loading state 1
            // before the request.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            requestData();
        }
    }




    @Override
    public void refreshInitData() {
        super.refreshInitData();
        // A pull-to-refresh always restarts from page 1 of the current month.
        loadData(false);
    }

    public void getIncomingAndOutings() {
        // Each total is hidden when it is exactly 0. Otherwise it is shown with the pattern
        // "0.00", for example 12.5 becomes "支出¥12.50". A missing response body or an error hides
        // both totals.
        subscribe(ObjectRequest.getInstance().getIncomingAndOutgoing(userId,start_time,end_time), new HttpSubscriber<GetPaymentBillStatisticsResponseBean>() {
            @Override
            public void onNext(GetPaymentBillStatisticsResponseBean incomingAndOutgoingResponseBean) {
                if (incomingAndOutgoingResponseBean != null && incomingAndOutgoingResponseBean.get_payment_bill_statistics_response != null){
                    float out = incomingAndOutgoingResponseBean.get_payment_bill_statistics_response.total_expenditure;
                    float in = incomingAndOutgoingResponseBean.get_payment_bill_statistics_response.total_income;
                    if (out == 0){
                        tvOutgoings.setVisibility(View.GONE);
                    }else {
                        tvOutgoings.setVisibility(View.VISIBLE);
                        tvOutgoings.setText("支出¥" + DateUtil.getObjToString(out,"0.00"));
                    }

                    if (in == 0){
                        tvIncoming.setVisibility(View.GONE);
                    }else {
                        tvIncoming.setVisibility(View.VISIBLE);
                        tvIncoming.setText("收入¥" + DateUtil.getObjToString(in,"0.00"));
                    }
                }else {
                    tvIncoming.setVisibility(View.GONE);
                    tvOutgoings.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvIncoming.setVisibility(View.GONE);
                tvOutgoings.setVisibility(View.GONE);
            }
        });
    }

    public void requestData(){
        tvDetailListTime.setText(yearString + "年" + monthString + "月");
        // The range starts at day 1 at 00:00:00 and ends on dayString's day at 23:59:59. With
        // today's date this covers the current month so far.
        start_time = yearString + "-" + monthString + "-1 00:00:00";
        end_time = yearString + "-" + monthString + "-" + dayString + " 23:59:59";
        subscribe(ObjectRequest.getInstance().getTransactionDetail(userId,pageNum,start_time,end_time), new HttpSubscriber<GetPaymentOrdersResponseBean>() {
            @Override
            public void onNext(GetPaymentOrdersResponseBean transactionDetailResponseBean) {
                // The totals are refreshed on every page response, using the range that was just
                // built.
                getIncomingAndOutings();
                // A missing or empty record list at any level shows state 4 and sets no page
                // count.
                if (transactionDetailResponseBean != null && transactionDetailResponseBean.get_payment_orders_response != null && transactionDetailResponseBean.get_payment_orders_response.payment_trade_records != null && transactionDetailResponseBean.get_payment_orders_response.payment_trade_records.payment_trade_record != null && transactionDetailResponseBean.get_payment_orders_response.payment_trade_records.payment_trade_record.size() > 0){
                    setLoading(0);
                    // Ten records per page, rounded up. For example, 25 items gives 2 rem 5, so 3
                    // pages, and 20 items gives exactly 2 pages. A total of 0 toasts and sets 1
                    // page. A negative total matches no branch and leaves totalPage unchanged.
                    if (pageNum == 1){
                        // 10 records per page
                        int data = transactionDetailResponseBean.get_payment_orders_response.total_item;
                        int quotient = data / 10;
                        if (data > 0 && data % 10 == 0){
                            totalPage = quotient;
                        }else if (data == 0){
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        }else if (data > 0 && data % 10 != 0){
                            totalPage = quotient + 1;
                        }
                    }
                    onDataSuccess(transactionDetailResponseBean.get_payment_orders_response.payment_trade_records.payment_trade_record);
                }else {
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error state's retry button restarts from page 1, not from the page that
                // failed.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            }
        });
    }

    private void showDialog() {
        YearMonthDatePickerDialog dialog = new YearMonthDatePickerDialog();
        // The current strings are parsed back to ints to preset the picker, so "03" becomes 3, and
        // the day argument is 0. Confirming a choice overwrites all three strings and reloads page
        // 1.
        dialog.createDialog(this, Integer.valueOf(yearString),Integer.valueOf(monthString),0, new YearMonthDatePickerDialog.ChooseDateInterface() {
            @Override
            public void sure(int year, int month, int day) {
                yearString = year + "";
                monthString = month + "";
                dayString = day + "";
                loadData(false);
            }
        });

    }
}
