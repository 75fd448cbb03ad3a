/*
 * Lists a device's uploaded history readings page by page. initData takes the MAC address from the
 * intent or the cache, hooks the back icon and a bottom-of-list scroll listener, then loads page
 * 1. loadData(false) resets to page 1, and loadData(true) moves to the next page until totalPage
 * is reached; both fetch 10 items per page by user id and MAC address. The first page's total_item
 * sets totalPage. Each non-empty page goes to onDataSuccess; a null or empty answer passes 4 to
 * setLoading, and an error passes 2 with a retry that reloads page 1.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.HistoryData;
import com.renrolix.formaldehyde.model.response.DeviceResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.ui.adapter.viewholder.HistoryDataItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

public class DeviceHistoryListActivity extends RefreshListWithLoadingActivity<HistoryData> {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;

    private String macAddress = null;
    /**
     * One-based page being requested. The response handler also reads it to tell whether an answer
     * is the first page.
     */
    private int pageNum = 1;    //当前页数
    /**
     * Set only from a first-page response. Until then it is 0, so a bottom scroll before that
     * answer finds no more pages.
     */
    private int totalPage; //总页数
    /**
     * Lets the "no more data" toast show once per reload from page 1.
     */
    private boolean firstTip = true;

    /**
     * Holds only the latest page's list; each successful response replaces it.
     */
    public List<HistoryData> realtime_data_summary = new ArrayList<>();

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list_layout;
    }

    @Override
    protected AdapterItem<HistoryData> initItem(Integer type) {
        return new HistoryDataItem();
    }


    /**
     * 获取数据
     */
    @Override
    protected void initData() {
        mTvTitle.setText("历史检测数据");
        // Type 1 means the caller passed the address; any other or absent type falls back to the
        // cached address.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            macAddress = getIntent().getStringExtra("address");
        } else {
            macAddress = mACache.getAsString("address");
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

                /*
         监听上拉加载
         */
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // Reaching the bottom asks for the next page.
                loadData(true);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });

        loadData(false);
    }

    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        if (getMore) {//是否为加载更多
            // pageNum rises even past totalPage. With totalPage 3, repeated scrolls give 4, 5 and
            // so on with no request; only a reload resets it to 1.
            pageNum++;
            if (pageNum <= totalPage) {

                isLoading = true;
                getHistoryDataList();
            } else {
                if (firstTip) {
                    ToastUtils.toastShort("无更多数据");
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            getHistoryDataList();
        }

    }

    public void getHistoryDataList() {
        // The page size of 10 here must match the divisor used for totalPage below.
        mRequest.getHistoryList(pageNum, 10, mACache.getAsString("userId"), macAddress)
                .subscribe(new HttpSubscriber<DeviceResponse>() {
                    @Override
                    public void onNext(DeviceResponse response) {

                        if (response == null) {
                            setLoading(4);
                        } else {

                            if (response.get_uploaded_realtime_datalist_response == null || response.get_uploaded_realtime_datalist_response.realtime_data_summary_list == null) {
                                setLoading(4);


                            } else {

                                if (pageNum == 1) {
                                    // Examples: 30 items give 3 pages, 25 give 2 plus 1 = 3, and 0
                                    // gives 1. A negative total matches no branch and leaves
                                    // totalPage unchanged.
                                    int totalItem = response.get_uploaded_realtime_datalist_response.total_item;
                                    // 总页数
                                    if (totalItem > 0 && totalItem % 10 == 0) {
                                        totalPage = totalItem / 10;
                                    } else if (totalItem == 0) {
                                        totalPage = 1;
                                    } else if (totalItem > 0 && totalItem % 10 != 0) {
                                        totalPage = (totalItem / 10) + 1;
                                    }
                                }
                                // An empty list on a later page also passes 4 to setLoading.
                                if (response.get_uploaded_realtime_datalist_response.realtime_data_summary_list.realtime_data_summary != null && response.get_uploaded_realtime_datalist_response.realtime_data_summary_list.realtime_data_summary.size() > 0) {
                                    setLoading(0);
                                    realtime_data_summary = response.get_uploaded_realtime_datalist_response.realtime_data_summary_list.realtime_data_summary;
                                    onDataSuccess(realtime_data_summary);
                                } else {
                                    setLoading(4);
                                }
                            }


                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The retry listener reloads from page 1, not from the page that failed.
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
    public void refreshInitData() {
        super.refreshInitData();
        // A pull refresh restarts from page 1 after the base refresh runs.
        loadData(false);
    }


}
