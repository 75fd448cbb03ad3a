/*
 * Paged list of the user's cash coupons, filtered by three tabs: unused, used and expired.
 * Choosing a tab moves the underline, stores the status code in the cache and reloads from page 1.
 * loadData(true) advances the page up to totalPage, which is computed from the first page's
 * total_item at 10 items per page. getCoupons sends the page, the cached userId and the status,
 * hands the results to onDataSuccess, and switches the loading view to an empty state, or to a
 * retry state on error.
 */
package com.renrolix.formaldehyde.ui.user;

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
import com.renrolix.formaldehyde.model.bean.CashCouponBean;
import com.renrolix.formaldehyde.model.bean.CashCouponsResponseBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.CouponItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

public class CouponsActivity extends RefreshListWithLoadingActivity<CashCouponBean>  {

    @BindView(R.id.action_bar)
    ActionBar actionBar;

    /**
     * Page numbers start at 1; every fresh load resets pageNum to 1.
     */
    private int pageNum = 1;
    /**
     * Limits the no-more toast to once per fresh load; loadData(false) resets it.
     */
    private boolean firstTip = true;
    private int totalPage;

    @BindViews({R.id.iv_no_use, R.id.iv_used, R.id.iv_overdue})
    List<ImageView> mImageViews;	//三个标题的下划线
    @BindViews({R.id.tv_no_use, R.id.tv_used, R.id.tv_overdue})
    List<TextView> mTextViews;	//三个标题

    private String status; //未使用 已使用 失效

    @OnClick({R.id.ll_no_use, R.id.ll_used, R.id.tv_overdue})
    public void onclick(View view){

        switch (view.getId()) {
            case R.id.ll_no_use:
                changeUI(R.id.tv_no_use);
                // The unused tab sends status 0, the used tab -1 and the expired tab -2.
                status = "0";
                CheckMouse.getACache().remove("status");
                CheckMouse.getACache().put("status", status);
                break;

            case R.id.ll_used:
                changeUI(R.id.tv_used);
                status = "-1";
                CheckMouse.getACache().remove("status");
                CheckMouse.getACache().put("status", status);
                break;

            case R.id.tv_overdue:
                changeUI(R.id.tv_overdue);
                status = "-2";
                CheckMouse.getACache().remove("status");
                CheckMouse.getACache().put("status", status);
                break;
        }

        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<CashCouponBean> initItem(Integer viewType) {
        return new CouponItem(this);
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("2");
        actionBar.addLeftTextView(R.string.coupon,R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        changeUI(R.id.tv_no_use);
        status = "0";
        CheckMouse.getACache().put("status", status);
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        if(loadMore){
            // The page is incremented before the check. For example, with totalPage 3, a call from
            // page 3 moves pageNum to 4, fails the check and shows the no-more toast only the
            // first time.
            pageNum++;
            if(pageNum <= totalPage){
                isLoading = true;
                getCoupons();
            }else{
                if(firstTip){
                    ToastUtils.toastShort("暂无更多");
                    firstTip = false;
                }
                isLoading = false;
            }
        }else{
            firstTip = true;
            pageNum = 1;
            // State 1 is set before a fresh fetch. onNext later sets 0 when items arrive and 4 for
            // an empty result, and onError sets 2 with a retry listener.
            setLoading(1);
            getCoupons();
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }

    private void getCoupons() {
        subscribe(ObjectRequest.getInstance().getCouponsList(pageNum,
                CheckMouse.getACache().getAsString("userId"), status), new HttpSubscriber<CashCouponsResponseBean>() {
            @Override
            public void onNext(CashCouponsResponseBean responseBean) {

                if (responseBean.find_cash_coupon_response != null && responseBean.find_cash_coupon_response.cash_coupons != null
                        && responseBean.find_cash_coupon_response.cash_coupons.cash_coupon != null
                        && responseBean.find_cash_coupon_response.cash_coupons.cash_coupon.size() > 0) {
					setLoading(0);
                    if (pageNum == 1) {
                        int mPerPages = 10;
                        int totalItem = responseBean.find_cash_coupon_response.total_item;
                        // Ceiling division by 10. A total_item of 25 gives ret 2 with a remainder,
                        // so totalPage is 3; 30 gives exactly 3; 0 gives totalPage 1 with a toast;
                        // a negative total leaves totalPage unchanged.
                        int ret = totalItem / mPerPages;

                        if(totalItem > 0 && totalItem % 10 == 0){
                            totalPage = ret;
                        }else if(totalItem == 0){
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        }else if(totalItem > 0 && totalItem % 10 != 0){
                            totalPage = ret + 1;
                        }
                    }
                    onDataSuccess(responseBean.find_cash_coupon_response.cash_coupons.cash_coupon);
				}else{
					setLoading(4);
					// An empty or missing list on any page, later pages included, switches to the
					// no-coupons state.
					loadingFv.setNoInfo(R.string.no_coupons);
					loadingFv.setNoIcon(R.drawable.icon_no_coupons);
				}
            }

            @Override
            public void onError(Throwable e) {
				super.onError(e);
				setLoading(2, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadData(false);
					}
				});
            }
        });
    }

    /**
     * 切换标题下划线的显示
     *
     * @param id 当前要展示的id
     */
    private void changeUI(int id) {

        // Shows only the underline at the same index as the title whose id equals id. The others
        // are hidden with INVISIBLE, which keeps their layout space.
        for (int i = 0; i < mImageViews.size(); i++) {
            if (id == mTextViews.get(i).getId()) {
                mImageViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mImageViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }
}
