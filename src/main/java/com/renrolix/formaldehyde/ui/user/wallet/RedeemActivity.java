/*
 * Lists the user's lease deposits for one pay id, ten per page, and lets the user redeem one. The
 * "is_redeem" extra picks which deposit statuses are requested and is passed to each row item.
 * loadData works out the page from the rows already held, and initLeaseMoneyList fetches that page
 * and hands the rows to the parent list through onDataSuccess. A redeem arrives as a tagged event
 * carrying a deposit id. On success a dialog is shown, and dismissing it reloads from page one.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.RedeemDetailItem;
import com.renrolix.formaldehyde.ui.base.RefreshListActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.SpaceItemDecoration;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class RedeemActivity extends RefreshListActivity<DepositResponse.DepositListBean> {
    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.state_ll)
    LinearLayout stateLl;
    private String mPayId;
    private String mUserPayId;
    private boolean isRedeem;
    private UserDialog userDialog;
    private String mStatus;
    /**
     * Starts at the largest int so the first load-more check passes before any server total is
     * known.
     */
    private int totalNum = Integer.MAX_VALUE;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem initItem(Integer viewType) {
        // isRedeem is read when an item is created, so rows reflect the mode only if they are made
        // after initData sets it.
        return new RedeemDetailItem(this, isRedeem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shift_lease_money;
    }

    @Override
    protected void initData() {
        actionBar.addLeftTextView(R.string.redeem_lease, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        userDialog = new UserDialog(this);
        stateLl.setVisibility(View.GONE);

        // The pay account id comes from the local cache; without it, redeemMoney sends no request.
        mUserPayId = CheckMouse.getACache().getAsString("pay_account_id");
        mPayId = getIntent().getStringExtra("pay_id");
        isRedeem = getIntent().getBooleanExtra("is_redeem", false);

        if (!isRedeem) {
            // The status filter goes to the server as one string; redeem mode sends three statuses
            // separated by commas.
            mStatus = "NOT_BEEN_CREDITED";

            actionBar.setLeftViewText(R.string.redeem_un_lease);
        } else {
            mStatus = "PAY,APPLY_REDEMPTION,REFUSE_REDEEM";
        }

        mRecyclerView.addItemDecoration(new SpaceItemDecoration(AutoUtils.getPercentHeightSize(20)));
        loadData(false);
    }

    @Override
    public void loadData(boolean getMore) {

        super.loadData(getMore);
        // A refresh always runs, and load-more runs only while fewer rows are held than the server
        // total.
        if (!getMore || totalNum > list.size()) {
            // 每页 10 条，根据已加载数量计算下一页页码
            if (getMore) {
                // Example: 20 rows gives 20/10 = 2 with no remainder, so the next page is 3; 25
                // rows gives 2, rounded up to 3, so the next page is 4.
                mPage = list.size() / 10;
                if (list.size() % 10 != 0) mPage++;
                mPage++;
            } else {
                mPage = 1;
            }

            // Page one clears the rows, drops the adapter and shows loading state 1 before the
            // request.
            if (mPage == 1) {
                list.clear();
                adapter = null;
                setLoading(1);
            }

            initLeaseMoneyList();
        }
    }

    public void initLeaseMoneyList() {
        subscribe(ObjectRequest.getInstance().getLeaseRedeemList(mPage, mUserPayId, mPayId, mStatus), new HttpSubscriber<DepositResponse>() {

            @Override
            public void onNext(DepositResponse depositResponse) {
                if (depositResponse != null && depositResponse.find_deposit_list_response != null
                        && depositResponse.find_deposit_list_response.deposits != null
                        && depositResponse.find_deposit_list_response.deposits.deposit != null
                        && depositResponse.find_deposit_list_response.deposits.deposit.size() > 0) {
                    setLoading(0);

                    // total_item is parsed as a decimal int and becomes the load-more limit; 10 is
                    // the page size handed to the parent.
                    totalNum = Integer.parseInt(depositResponse.find_deposit_list_response.total_item);
                    onDataSuccess(depositResponse.find_deposit_list_response.deposits.deposit, 10);
                } else {
                    // A missing or empty list on any page shows empty state 4 with its icon and
                    // text.
                    setLoading(4);
                    loadingFv.setNoIcon(R.drawable.dd_icon_order);
                    loadingFv.setNoInfo("未找到相关订单哦~");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure shows error state 2, whose click retries from page one.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(false);
                    }
                });
            }
        });
    }


    @Subscriber(tag = "redeem_lease_money")
    public void redeemMoney(String depositid) {

        // An empty deposit id or a missing pay account id drops the event without a request.
        if (!TextUtils.isEmpty(depositid) && !TextUtils.isEmpty(mUserPayId)) {
            subscribe(ObjectRequest.getInstance().redeemLeaseMoney(depositid, mUserPayId), new HttpSubscriber<UserResponse>(RedeemActivity.this) {
                @Override
                public void onNext(UserResponse userResponse) {
                    if (userResponse != null && userResponse.number_result_response != null
                            && userResponse.number_result_response.number_result > 0) {

                        if (userDialog != null) {
                            userDialog.showSingleButtonDialog("赎回申请已提交，请在[押金明细处]查看申请进度", "好的");
                            // The listener is set after the dialog is shown, and dismissing the
                            // dialog fetches page one again with the same status filter.
                            userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {

                                    loadData(false);
                                }
                            });
                        }

                    } else {
                        // A missing or non-positive result gets the same toast as a network
                        // failure.
                        ToastUtils.toastSingle(R.string.network_load_error);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.toastSingle(R.string.network_load_error);
                }
            });
        }
    }
}
