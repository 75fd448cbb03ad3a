/*
 * Shows a two-column grid of goods, fetched page by page either by the item IDs or by the shop ID
 * taken from the launching intent. initData sets up the action bar and triggers the first load.
 * loadData(false) restarts at page 1, while loadData(true) advances pageNum and fetches only while
 * it stays within totalPage. getGoodsList requests the current pageNum; the page-1 response sets
 * totalPage at ten items per page, and items go to the base class through onDataSuccess.
 */
package com.renrolix.formaldehyde.ui.user;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.CouponsForGoodsListItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.ToastUtils;

import kale.adapter.item.AdapterItem;

/**
 * 类描述：优惠券商品列表
 */

public class CouponsForGoodsListActivity extends RefreshListWithLoadingActivity<GoodInfo> {

    @BindView(R.id.action_bar)
    ActionBar actionBar;
    /**
     * Intent extras: when itemIds is null or empty the list is fetched by shop_id, otherwise by
     * itemIds with an empty shop ID.
     */
    private String itemIds = null;

    private String shop_id = null;

    /**
     * 1-based page being requested; reset to 1 on every fresh load.
     */
    private int pageNum = 1;
    /**
     * Makes the "no more" toast appear once per fresh load when scrolling past the last page.
     */
    private boolean firstTip = true;
    /**
     * Set only from a page-1 response; it is 0 until then, so a load-more before that response
     * just toasts and sends no request.
     */
    private int totalPage;


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getGridLayoutManager(this, 2);
    }

    @Override
    protected AdapterItem<GoodInfo> initItem(Integer viewType) {
        return new CouponsForGoodsListItem(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons_for_goods_list;
    }

    @Override
    protected void initData() {
        actionBar.addLeftTextView(R.string.goods_list, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        itemIds = getIntent().getStringExtra("itemIds");
        shop_id = getIntent().getStringExtra("shop_id");

        loadData(false);
    }


    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        if (getMore) {
            // pageNum rises even when it passes totalPage, so repeated scroll attempts keep
            // raising it until loadData(false) resets it.
            pageNum++;

            if (pageNum <= totalPage) {
                isLoading = true;
                if (TextUtils.isEmpty(itemIds)) {
                    getGoodsList("", shop_id);
                } else {
                    getGoodsList(itemIds, "");

                }
            } else {
                if (firstTip) {
                    ToastUtils.toastShort("暂无更多");
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            firstTip = true;
            pageNum = 1;
            // The setLoading codes used here (1 on start, 0 with data, 4 on an empty body, 2 with
            // a retry listener on error) are read by the base class.
            setLoading(1);
            if (TextUtils.isEmpty(itemIds)) {
                getGoodsList("", shop_id);
            } else {
                getGoodsList(itemIds,"");

            }
        }
    }


    @Override
    public void refreshInitData() {
        super.refreshInitData();
        // After the base class handles the refresh, the list reloads from page 1.
        loadData(false);
    }

    /**
     * 按商品ID或店铺ID分页获取商品列表
     * @param itemIds
     * @param shopid
     */
    private void getGoodsList(String itemIds, String shopid) {

        // The request reads pageNum at call time, so loadData must update pageNum before calling
        // this.
        subscribe(ObjectRequest.getInstance().getGoodsList(pageNum, itemIds, shopid),
                new HttpSubscriber<GetItemsResponseBean>() {
            @Override
            public void onNext(GetItemsResponseBean responseBean) {
                // All three nested levels must be non-null; otherwise the page is shown as empty
                // through setLoading(4).
                if (responseBean.get_items_response != null
                        && responseBean.get_items_response.items != null
                        && responseBean.get_items_response.items.item != null) {

                    setLoading(0);
                    if ((CouponsForGoodsListActivity.this.pageNum) == 1) {
                        int sum = responseBean.get_items_response.total_item;
                        // With ten items per page, total_item 25 gives a=2 with remainder 5, so
                        // totalPage is 3; 30 gives exactly 3. A count of 0 toasts and sets
                        // totalPage to 1, and a negative count leaves totalPage unchanged.
                        int a = sum / 10;
                        if (sum > 0 && sum % 10 == 0) {
                            totalPage = a;
                        } else if (sum == 0) {
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        } else if (sum > 0 && sum % 10 != 0) {
                            totalPage = a + 1;
                        }
                    }

                    CouponsForGoodsListActivity.this.onDataSuccess(responseBean.get_items_response.items.item);
                } else {
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The retry listener restarts from page 1 rather than retrying the failed page.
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
