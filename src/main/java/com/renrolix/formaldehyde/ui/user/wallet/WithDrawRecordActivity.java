/*
 * Shows the paged withdrawal history for the cached pay account in a pull-to-refresh list.
 * loadData(false) resets to page 1, and loadData(true) advances pageNum while it is below
 * totalPage. Both paths end in getData, which requests that page and passes non-empty results to
 * onDataSuccess. totalPage is computed only from the first page's total_item, at ten items per
 * page, and it limits later load-more calls. firstTip limits the "no more" toast to once between
 * resets.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse.GetWithdrawalsDetailListResponseBean.WithdrawalsDetailsBean.WithdrawalsDetail;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.WithDrawRecordItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import kale.adapter.item.AdapterItem;

public class WithDrawRecordActivity extends RefreshListWithLoadingActivity<WithdrawalsDetail> {

    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    PtrFrameLayout mRefreshView;

    /**
     * Read from the cache in initData; every request sends it together with pageNum.
     */
    private String payAccountId;
    private int pageNum = 1;
    /**
     * Zero until page 1 answers, so a load-more before then falls into the no-more branch, since 1
     * < 0 is false.
     */
    private int totalPage;
    private boolean firstTip = true;
    private int totalitem;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<WithdrawalsDetail> initItem(Integer type) {
        return new WithDrawRecordItem(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw_record;
    }

    @Override
    protected void initData() {
        payAccountId = CheckMouse.getACache().getAsString("payaccountid");
        actionBar.addLeftTextView(R.string.tixian_record, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starts the first page before the touch listener is attached; the listener added below
        // intercepts nothing and ignores every event.
        loadData(false);
        RecyclerView.OnItemTouchListener listener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        };
        mRecyclerView.addOnItemTouchListener(listener);
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        if (isLoadingMore) {
            // The counter advances only while a further page exists, so it never passes the last
            // page. Only loadData(false) brings it back to 1.
            if (pageNum < totalPage) {
                pageNum++;
                isLoading = true;
                getData();
            } else {

                if (firstTip) {
                    ToastUtils.toastShort("暂无更多");
                    firstTip = false;
                }

                isLoading = false;
            }
        } else {
            // A reset re-arms the no-more toast and restarts from page 1; setLoading(1) is applied
            // before the request is made.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            getData();
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }

    private void getData() {
        // Earlier subscriptions are cleared before the request for the current pageNum is made.
        unSubscribes();

        subscribe(StringRequest.getInstance().getWithDrawList(payAccountId, pageNum+""), new HttpSubscriber<WalletInfoResponse>() {
            @Override
            public void onNext(WalletInfoResponse result) {

                // Every level of the response is null-checked; a missing or empty list goes to
                // setLoading(4) instead of onDataSuccess.
                if (result != null && result.get_withdrawals_detail_list_response != null &&
                        result.get_withdrawals_detail_list_response.withdrawals_details != null
                        && result.get_withdrawals_detail_list_response.withdrawals_details.withdrawals_detail != null && result.get_withdrawals_detail_list_response.withdrawals_details.withdrawals_detail.size() > 0) {

                    // Only the first page sets the page count. For example, total_item 25 gives
                    // num 2 and remainder 5, so totalPage is 3, while total_item 20 gives exactly
                    // 2.
                    if (pageNum == 1) {

                        int totaleNum = result.get_withdrawals_detail_list_response.total_item; // 获取总条数
                        int num = totaleNum / 10;
                        // 如果大于0并且是10的倍数则 总页数=总个数/10
                        if(totaleNum > 0 && totaleNum % 10==0){
                            totalPage = num;
                        }else if(totaleNum == 0){
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        }else if(totaleNum > 0 && totaleNum % 10!=0) {
                            totalPage = num+1;
                        }
                    }


                    setLoading(0);
                    onDataSuccess(result.get_withdrawals_detail_list_response.withdrawals_details.withdrawals_detail);


                } else {
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, the error state gets a click listener that reloads from page 1
                // rather than retrying the failed page.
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
