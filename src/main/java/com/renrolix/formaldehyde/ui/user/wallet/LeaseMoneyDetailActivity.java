/*
 * Shows a paged list of lease deposit records fetched for the cached pay account id. initData sets
 * up the action bar, hides the state layout, reads the id and loads page 1. loadData works out the
 * page number and resets the list on a first page. initLeaseMoneyList sends the request and maps
 * the response to the content, empty or error state. Paging is bounded by totalNum, which starts
 * unbounded and is replaced by the server's total after each non-empty response.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.LeaseMoneyDetailItem;
import com.renrolix.formaldehyde.ui.base.RefreshListActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.SpaceItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import kale.adapter.item.AdapterItem;

public class LeaseMoneyDetailActivity extends RefreshListActivity<DepositResponse.DepositListBean> {
    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.state_ll)
    LinearLayout stateLl;
    private String mUserPayId;
    /**
     * Starts at Integer.MAX_VALUE so a load-more before any response is never cut off by the total
     * check.
     */
    private int totalNum=Integer.MAX_VALUE;
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem initItem(Integer viewType) {
        return new LeaseMoneyDetailItem(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shift_lease_money;
    }

    @Override
    protected void initData() {
        actionBar.addLeftTextView(R.string.lease_ming_xi,R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateLl.setVisibility(View.GONE);
        mUserPayId= CheckMouse.getACache().getAsString("pay_account_id");
        //初始化分隔线
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(20)));
        loadData(false);
    }
    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        // Further paging stops once the list holds as many items as the server reported; a refresh
        // (loadMore false) always goes ahead.
        if (loadMore&&totalNum<=list.size()) {

            return;
        }
        if(loadMore) {
            // The next page is the loaded count divided by 10, rounded up, plus one: 20 items give
            // page 3, and 25 items give 25/10=2, rounded up to 3, then page 4.
            mPage = list.size() / 10;
            if (list.size() % 10 != 0) {
                mPage++;
            }
            mPage++;

        }else{
            mPage = 1;
        }
        // Page 1 discards the old items and adapter before the request, so the reload rebuilds the
        // list.
        if (mPage == 1) {
            list.clear();
            adapter = null;
            // 1: loading
            setLoading(1);
        }
        initLeaseMoneyList();

    }
    public void initLeaseMoneyList(){
        unSubscribes();
        subscribe(ObjectRequest.getInstance().getLeaseRedeemList(mPage,mUserPayId), new HttpSubscriber<DepositResponse>() {
            @Override
            public void onNext(DepositResponse response) {
                if (response!=null&&response.find_deposit_list_response!=null&&response.find_deposit_list_response.deposits!=null&&response.find_deposit_list_response.deposits.deposit!=null&&response.find_deposit_list_response.deposits.deposit.size()>0){

                    // 0: content shown
                    setLoading(0);
                    // total_item arrives as a string and is kept for the paging check in loadData.
                    totalNum=Integer.parseInt(response.find_deposit_list_response.total_item);
                    // The 10 passed here is the same per-page count that loadData divides by.
                    onDataSuccess(response.find_deposit_list_response.deposits.deposit,10);
                }else{
                    // 4: empty
                    setLoading(4);

                    loadingFv.setNoIcon(R.drawable.dd_icon_order);
                    loadingFv.setNoInfo("未找到相关订单哦~");

                }

            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // 2: error with retry
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // Retry reloads from page 1 rather than repeating the failed page.
                       loadData(false);
                    }
                });
            }
        });
    }
}
