package com.renrolix.formaldehyde.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.BrowseRecordActivityItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import kale.adapter.item.AdapterItem;

/**
 * Shows the user's browse history as a paged, pull-to-refresh list. It builds on a base list
 * activity that provides list, adapter, mPage and onDataSuccess. loadData works out which page to
 * request and resets the list on page 1. initData then fetches that page and either hands the
 * items to the base class or shows the empty view. totalNum, refreshed from each response, stops
 * further paging once the list holds that many items.
 */
public class BrowseRecordActivity extends RefreshListWithLoadingActivity<GoodFavoriteResponse.ItemBrowse> {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.refresh_view)
    PtrFrameLayout refreshView;
    /**
     * Starts at Integer.MAX_VALUE so the first load-more check passes before any response has set
     * the real total.
     */
    private int totalNum = Integer.MAX_VALUE;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browe_record;
    }

    @Override
    protected AdapterItem initItem(Integer type) {
        // Every view type gets the same item class.
        return new BrowseRecordActivityItem(this);
    }


    @Override
    protected void initUI() {
        super.initUI();
        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        subscribe(ObjectRequest.getInstance().getBrowseRecords(mPage), new HttpSubscriber<GoodFavoriteResponse>() {
            @Override
            public void onNext(GoodFavoriteResponse goodFavoriteResponse) {
                // The loading frame switches to content on any response, even one whose inner
                // parts are null.
                loadingFv.delayShowContainer(true);
                // If any level of the response is null, neither the list nor the empty view is
                // touched.
                if (goodFavoriteResponse != null
                        && goodFavoriteResponse.get_item_browse_record_response != null
                        && goodFavoriteResponse.get_item_browse_record_response.item_browses != null) {
                    // total_item arrives as a numeric string and becomes the ceiling loadData
                    // checks before fetching more.
                    totalNum = Integer.parseInt(goodFavoriteResponse.get_item_browse_record_response.total_item);
                    List<GoodFavoriteResponse.ItemBrowse> mData = goodFavoriteResponse.get_item_browse_record_response.item_browses.item_browse;
                    if (mData != null && mData.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        noDataLl.setVisibility(View.GONE);
                        onDataSuccess(mData);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        noDataLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Tapping the error state shows progress and reruns initData with the same mPage.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingFv.setProgressShown(true);
                        BrowseRecordActivity.this.initData();
                    }
                });
            }
        });
    }


    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);

        // A refresh always proceeds, while load more proceeds only while fewer than totalNum items
        // are held.
        if (!getMore || totalNum > list.size()) {
            if (getMore) {
                // Counts full or partial pages of 10 held, then adds one. With 20 items: 20/10=2,
                // no remainder, so mPage becomes 3. With 25 items: 25/10=2, the remainder bumps it
                // to 3, so mPage becomes 4.
                mPage = list.size() / 10;
                if (list.size() % 10 != 0) {
                    mPage++;
                }
                mPage++;
            } else {
                mPage = 1;
            }

            // Page 1 starts over: the list is emptied and the adapter reference is dropped before
            // loading.
            if (mPage == 1) {
                list.clear();
                adapter = null;
                setLoading(1);
            }
            initData();
        }
    }

}
