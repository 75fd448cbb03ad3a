/*
 * Shows the paged history of wallet balance records for the pay account whose id is cached under
 * "pay_account_id". initData sets up the back button and calls loadData(false), which resets or
 * advances pageNum and calls getData. getData requests that page and hands a non-empty list to
 * onDataSuccess. The first page's total_item fixes totalPage, which later load-more calls compare
 * against. pageNum, totalPage, firstTip and isLoading are shared between loadData and the request
 * callbacks.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GetPayAccountRecordListResponseBean;
import com.renrolix.formaldehyde.model.bean.PayAccountBalanceListBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.WalletDetailItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.ToastUtils;

import kale.adapter.item.AdapterItem;

public class WalletDetailListActivity extends RefreshListWithLoadingActivity<PayAccountBalanceListBean.PayAccountBalanceBean> {
    @BindView(R.id.action_bar)
    ActionBar mActionBar;
    private int pageNum = 1;
    /**
     * Limits the end-of-list toast to once per refresh; only loadData(false) sets it back to true.
     */
    private boolean firstTip = true;
    /**
     * Stays 0 until the first page arrives, so a load-more before then moves to page 2, finds 2 >
     * 0 and sends no request.
     */
    private int totalPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail_list;
    }

    @Override
    protected AdapterItem<PayAccountBalanceListBean.PayAccountBalanceBean> initItem(Integer viewType) {
        return new WalletDetailItem(this);
    }

    @Override
    protected void initData() {
        mActionBar.addLeftTextView(R.string.fabu, R.drawable.back);
        mActionBar.setLeftViewText("全部");
        mActionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadData(false);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        if (isLoadMore) {
            // pageNum is raised even when no request follows, so repeated load-more at the end
            // keeps increasing it until a refresh resets it to 1.
            pageNum += 1;
            if (pageNum <= totalPage) {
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
            // A refresh restarts from page 1 and re-arms the end-of-list toast before the request
            // goes out.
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
        String payAccountId = CheckMouse.getACache().getAsString("pay_account_id");


        // Without a usable account id no request is made; the view shows loading state 4 and
        // isLoading is cleared, as in the end-of-list case.
        if (TextUtils.isEmpty(payAccountId) || TextUtils.equals(payAccountId, "0")) {
            setLoading(4);
            isLoading = false;
            return;
        }

        subscribe(ObjectRequest.getInstance().getWelletDetailList(pageNum,payAccountId), new HttpSubscriber<GetPayAccountRecordListResponseBean>() {
            @Override
            public void onNext(GetPayAccountRecordListResponseBean responseBean) {
                if (responseBean != null &&
                        responseBean.get_pay_account_record_list_response != null &&
                        responseBean.get_pay_account_record_list_response.pay_account_balance_list != null &&
                        responseBean.get_pay_account_record_list_response.pay_account_balance_list.pay_account_balance != null &&
                        responseBean.get_pay_account_record_list_response.pay_account_balance_list.pay_account_balance.size() > 0) {

                    setLoading(0);
                    // Only the first page sets totalPage, as total_item divided by 10 rounded up.
                    // For example, 25 gives 25/10 = 2, plus 1 for the remainder, so 3 pages, and
                    // 20 gives exactly 2. A total of 0 gives 1 page with a toast. A negative total
                    // matches no branch and leaves totalPage as it was.
                    if (pageNum == 1) {
                        // 10 records per page
                        int totalItem = responseBean.get_pay_account_record_list_response.total_item;
                        int result = totalItem / 10;
                        if (totalItem > 0 && totalItem % 10 == 0) {
                            totalPage = result;
                        } else if (totalItem == 0) {
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        } else if (totalItem > 0 && totalItem % 10 != 0) {
                            totalPage = result + 1;
                        }
                    }

                    onDataSuccess(responseBean.get_pay_account_record_list_response.pay_account_balance_list.pay_account_balance);
                } else {
                    // A null or empty list on any page, including load-more pages, shows loading
                    // state 4.
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The retry listener reloads from page 1, not the page that failed.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(false);
                    }
                });
            }
        });
    }
}
