/*
 * Base screen for a list of T items with pull-to-refresh and load-more on scroll, all sharing one
 * list and one RcvAdapterWrapper. initUI sets up the Material pull header and two triggers: a pull
 * calls loadData(false), and reaching the bottom calls loadData(true) while hasMore is true.
 * loadData only marks a load as running and says whether the next result replaces or extends the
 * list. The result then comes in through onDataSuccess or setDataTo, which clear isLoading, close
 * the header and update the adapter. Subclasses supply the layout manager and the row items.
 */
package com.renrolix.formaldehyde.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.UiUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

public abstract class RefreshListActivity<T> extends BaseActivity {

    /**
     * Wraps MyAdapter over list and adds header rows, so list index i is adapter position i +
     * getHeaderCount().
     */
    public RcvAdapterWrapper adapter;
    /**
     * Handed to MyAdapter when an adapter is built; updates change it in place and then notify the
     * adapter.
     */
    public List<T> list = new ArrayList<>();
    public int mPage;
    /**
     * Set false when a page comes back short, which stops the bottom-scroll trigger; a pull sets
     * it back to true.
     */
    public boolean hasMore = true;
    /**
     * True after a refresh request, so the next result replaces the list; false after a load-more,
     * so it appends.
     */
    public boolean isclearList = false;
    /**
     * While set, loadData returns at once; only onDataSuccess, setDataTo and refreshInitData clear
     * it, so a request that never reports back blocks later loads.
     */
    public boolean isLoading = false;

    @BindView(R.id.refresh_view)
    public PtrFrameLayout mRefreshView;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @Override
    protected void initUI() {

        // An override of getLayoutId that returns 0 or less closes the screen before any view is
        // touched.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);


        // The header gets 30dp of top padding in pixels and is also registered as a UI handler so
        // it follows the pull; it closes over 1000 ms.
        MaterialHeader header = new MaterialHeader(this);
        header.setPadding(0, UiUtil.dip2px(this, 30), 0, 0);
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setPinContent(true);
        mRefreshView.setKeepHeaderWhenRefresh(false);
        mRefreshView.setDurationToCloseHeader(1000);
        mRefreshView.setHeaderView(header);
        mRefreshView.addPtrUIHandler(header);
        // the following are calls to set the PtrFrameLayout attributes
        mRefreshView.disableWhenHorizontalMove(true);
        // Resets hasMore first, so a list that had reached its end can page again after a refresh.
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                hasMore = true;
                loadData(false);
            }
        });
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            // loadData itself drops this call while an earlier load is still running.
            @Override
            public void onBottom() {
                if (hasMore) {
                    loadData(true);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }
        });
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RcvAdapterWrapper(new MyAdapter(list), layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    public int getLayoutId() {

        return R.layout.activity_common_list_layout;
    }

    @Override
    public int fragmentRoot() {
        return 0;
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();

    /**
     * Logs the flag, then records the request without fetching anything itself.
     */
    public void loadData(boolean getMore) {
        LogUtils.e("isLoading",isLoading);
        if (isLoading) {
            return;
        }
        isLoading = true;

        if (!getMore) {
            isclearList = true;
        } else {
            isclearList = false;
        }
    }

    /**
     * Clears isLoading and, for a refresh, empties the list and redraws it. It then closes the
     * header, updates hasMore and appends the rows.
     */
    public void onDataSuccess(List<T> newData) {
        isLoading=false;
        if (list == null) {
            list = new ArrayList<>();
        }


        if (isclearList) {
            list.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        if (mRefreshView != null) {
            mRefreshView.refreshComplete();
        }
        // A page of 10 or more keeps hasMore true; 9 rows, an empty list or null sets it false.
        hasMore = newData != null && (newData.size() >= 10);
        // This return comes after the refresh clear, so a refresh that returns nothing leaves the
        // list empty.
        if (newData == null || newData.size() <= 0) {
            return;
        }
        int start = list.size();
        list.addAll(newData);
        if (adapter != null) {
            // With 20 rows, one header and 10 new rows, the insert is reported at adapter position
            // 21 for 10 items.
            adapter.notifyItemRangeInserted(start + adapter.getHeaderCount(), newData.size());
        } else {
            // If there is no adapter yet, one is built over list instead of sending notifications.
            adapter = new RcvAdapterWrapper(new MyAdapter(list), mRecyclerView.getLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same steps as onDataSuccess(List), but a full page is pageSize rows instead of 10.
     */
    public void onDataSuccess(List<T> newData, int pageSize) {
        isLoading = false;

        if (list == null) {
            list = new ArrayList<>();
        }
        if (isclearList) {
            list.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        if (mRefreshView != null) {
            mRefreshView.refreshComplete();
        }
        // Same rule with the page size passed in. With pageSize 20 and 15 rows, hasMore becomes
        // false.
        hasMore = newData != null && (newData.size() >= pageSize);
        if (newData == null || newData.size() <= 0) {
            return;
        }
        int start = list.size();
        list.addAll(newData);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(start + adapter.getHeaderCount(), newData.size());
        } else {
            adapter = new RcvAdapterWrapper(new MyAdapter(list), mRecyclerView.getLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Replaces the whole list and installs a new adapter rather than reporting ranges. Null or
     * empty input changes nothing, not even isLoading.
     */
    public void setDataTo(List<T> newData) {
        if (newData == null || newData.size() <= 0) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(newData);
        isLoading = false;
        hasMore = true;
        if (mRefreshView != null) {
            mRefreshView.refreshComplete();
        }
        adapter = new RcvAdapterWrapper(new MyAdapter(list), mRecyclerView.getLayoutManager());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * position is a list index: with one header, index 3 is reported as adapter row 4. An index
     * equal to the size or past it is ignored.
     */
    public void removeData(int position) {
        if (list == null || list.size() <= position)
            return;
        list.remove(position);
        adapter.notifyItemRemoved(position + adapter.getHeaderCount());

    }

    public int getDataSize() {

        return list == null ? 0 : list.size();
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * State codes are 0 delayShowContainer, 1 progress, 2 error with a retry that calls
     * refreshInitData, 3 custom and 4 setNoShown. Other codes, or a null loadingFv, do nothing.
     */
    public void setLoading(int state) {
        if (loadingFv != null) {
            if (state == 0) {
                loadingFv.delayShowContainer(true);
            } else if (state == 2) {
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshInitData();
                    }
                });
            } else if (state == 4) {
                loadingFv.setNoShown(true);
            } else if (state == 3) {
                loadingFv.setCustomShown(true);
            } else if (state == 1) {
                loadingFv.setProgressShown(true);
            }

        }
    }

    /**
     * Same code mapping, but state 2 uses the caller's listener for the retry.
     */
    public void setLoading(int state, View.OnClickListener OnClickListener) {
        if (state == 0) {
            loadingFv.delayShowContainer(true);
        } else if (state == 2) {
            loadingFv.setErrorShown(true, OnClickListener);
        } else if (state == 4) {
            loadingFv.setNoShown(true);
        } else if (state == 3) {
            loadingFv.setCustomShown(true);
        } else if (state == 1) {
            loadingFv.setProgressShown(true);
        }

    }

    /**
     * Clears only the in-flight flag, so the next loadData call goes through.
     */
    public void refreshInitData() {
        isLoading=false;
    }

    protected abstract AdapterItem<T> initItem(final Integer type);

    public class MyAdapter extends CommonRcvAdapter<T> {

        /**
         * Every row reports type -1, so createItem always gets that value and initItem builds one
         * kind of row.
         */
        @Override
        public Integer getItemType(T t) {
            return -1;
        }

        protected MyAdapter(List<T> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(Object type) {
            return initItem((Integer) type);
        }
    }

}
