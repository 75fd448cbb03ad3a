/*
 * Shows the user's lease-money records in a pull-to-refresh list with two tabs, state 1 (waiting
 * to be redeemed) and state 2 (being redeemed). initData reads the pay account id from the cache
 * and loads the list, and each refresh or retry loads it again and replaces the adapter. Tapping a
 * tab updates state, recolours the tabs and tells the current adapter. Each new adapter also
 * receives the state, so the chosen tab survives a reload. The action bar's right text opens the
 * lease-money detail screen.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.LeaseMoneyAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.SpaceItemDecoration;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 租金转让
 */

public class LeaseMoneyActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    PtrFrameLayout refreshView;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindViews({R.id.wait_redeem_tv, R.id.redeeming_tv})
    List<TextView> mTextViews;
    @BindViews({R.id.wait_redeem_line, R.id.redeeming_tv_line})
    List<ImageView> mImageViews;
    /**
     * Read once in initData and sent with every list request, and not read again afterwards.
     */
    private String mUserPayId;
    //1:待赎回   2:赎回中
    private int state = 1;

    /**
     * Null until the first non-empty response arrives. Tab clicks before that only change state
     * and the tab styling.
     */
    private LeaseMoneyAdapter leaseMoneyAdapter;

    @Override
    protected void initUI() {
        setContentView(R.layout.shift_lease_money);
        actionBar.addLeftTextView(R.string.lease_money, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.addRightTextView(R.string.lease_ming_xi);
        actionBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(LeaseMoneyActivity.this, LeaseMoneyDetailActivity.class);
            }
        });

        mRecyclerView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this));
        // Rows are spaced 20 units apart, scaled to the screen height by AutoUtils.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(20)));
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Shows the loading view's progress before the reload. The response then switches
                // it to the list, the empty view or the error view.
                loadingFv.setProgressShown(true);
                initLeaseMoneyList();
            }
        });
    }

    @Override
    protected void initData() {
        mUserPayId = CheckMouse.getACache().getAsString("pay_account_id");
        initLeaseMoneyList();
    }

    @OnClick({R.id.wait_redeem_tv, R.id.redeeming_tv})
    public void onClick(View view) {
        // A click that ToastUtils.isFastClick reports as too fast is ignored entirely, so state
        // does not change.
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.wait_redeem_tv://待赎回
                state = 1;
                change(R.id.wait_redeem_tv);
                if (leaseMoneyAdapter != null) {
                    leaseMoneyAdapter.changeState(state);
                }
                break;
            case R.id.redeeming_tv://赎回中
                state = 2;
                change(R.id.redeeming_tv);
                if (leaseMoneyAdapter != null) {
                    leaseMoneyAdapter.changeState(state);
                }
                break;

        }
    }

    private void change(int id) {
        // mTextViews and mImageViews are walked by the same index, so both must list the tabs in
        // the same order, and the count comes from mImageViews. For example,
        // change(R.id.redeeming_tv) greys index 0 and hides its line, then colours index 1 and
        // shows its line.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (id == mTextViews.get(i).getId()) {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.c33a7ff));
                mImageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.c000000));
                mImageViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    public void initLeaseMoneyList() {
        subscribe(ObjectRequest.getInstance().getLeaseMoneyList(mUserPayId), new HttpSubscriber<DepositResponse>() {
            @Override
            public void onNext(DepositResponse depositResponse) {
                // The pull-to-refresh indicator is stopped first, whatever the response holds.
                refreshView.refreshComplete();
                // Every level of the nested response is checked. An empty deposit_summary list
                // counts the same as a missing one and shows the no-orders view.
                if (depositResponse != null && depositResponse.get_deposit_statistics_response != null && depositResponse.get_deposit_statistics_response.deposit_summary_list != null &&
                        depositResponse.get_deposit_statistics_response.deposit_summary_list.deposit_summary != null && depositResponse.get_deposit_statistics_response.deposit_summary_list.deposit_summary.size() > 0) {
                    loadingFv.delayShowContainer(true);
                    // Each successful load replaces the old adapter with a new one built with the
                    // current state, so the selected tab is kept.
                    leaseMoneyAdapter = new LeaseMoneyAdapter(LeaseMoneyActivity.this, depositResponse.get_deposit_statistics_response.deposit_summary_list.deposit_summary, state);
                    mRecyclerView.setAdapter(leaseMoneyAdapter);
                } else {
                    loadingFv.setNoShown(true);
                    loadingFv.setNoIcon(R.drawable.dd_icon_order);
                    loadingFv.setNoInfo("未找到相关订单哦~");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshView.refreshComplete();
                // Clicking the error view runs the same request again as a retry.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initLeaseMoneyList();
                    }
                });
            }
        });
    }
}
