/*
 * Base screen for a list of T items where a pull refreshes and reaching the bottom loads more, all
 * sharing one list and one RcvAdapterWrapper. initUI installs a classic pull header and a footer
 * view. The pull-up gesture only closes the frame, so more rows come from the bottom-scroll
 * listener calling loadData(true) while hasMore is true. loadData just marks a load as running and
 * whether it replaces or appends. The results arrive through onDataSuccess or setDataTo, which
 * update list, hasMore and the adapter. Subclasses give the layout manager and the row items.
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

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.RcvAdapterWrapper;
import kale.adapter.item.AdapterItem;

public abstract class RefreshListWithLoadingActivity<T> extends BaseActivity {


    @BindView(R.id.refresh_view)
    public PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Header rows shift positions: list index i is adapter position i + getHeaderCount().
     */
    public RcvAdapterWrapper adapter;
    /**
     * Given to MyAdapter when an adapter is built; updates change it in place and then notify the
     * adapter.
     */
    public List<T> list = new ArrayList<>();
    public int mPage;
    /**
     * Turned off by a short page, which stops the bottom-scroll trigger; a pull turns it back on.
     */
    public boolean hasMore = true;
    /**
     * True for a refresh, so the next result replaces the list; false for a load-more, so it
     * appends.
     */
    public boolean isclearList = false;
    /**
     * While true, loadData returns at once. It is cleared only by onDataSuccess and
     * refreshInitData; setDataTo here leaves it as is.
     */
    public boolean isLoading = false;

    @Override
    protected void initUI() {

        // A layout id of 0 or less from an override closes the screen before any view is used.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The header gets 30dp of top padding in pixels and is added as a UI handler so it follows
        // the pull.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        header.setPadding(0, UiUtil.dip2px(this, 30), 0, 0);
        mRefreshView.setHeaderView(header);
        mRefreshView.addPtrUIHandler(header);

        View footview = View.inflate(this, R.layout.layout_footer_view, null);
        // The footer is inflated with no parent and handed to the frame as its pull-up view.
        mRefreshView.setFooterView(footview);


        // the following are calls to set the PtrFrameLayout attributes
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            // Pulling up does not load data; it only closes the frame again.
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                mRefreshView.refreshComplete();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting hasMore lets a list that had run out page again after a refresh.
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

            // Skipped when hasMore is false; loadData also skips it while a load is running.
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
     * Logs the flag, then only records the request; a second call before the result arrives
     * returns at once.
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
     * Clears isLoading and, on a refresh, empties the list. Then it closes the frame, updates
     * hasMore and appends the rows.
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
        // 10 rows or more keeps paging on; 9 rows, an empty list or null turns it off.
        hasMore = newData != null && (newData.size() >= 10);
        // Returning after the clear means an empty refresh leaves an empty list.
        if (newData == null || newData.size() <= 0) {
            return;
        }
        int start = list.size();
        list.addAll(newData);
        if (adapter != null) {
            // 30 rows, 1 header and 10 new rows report an insert at adapter position 31 for 10
            // items.
            adapter.notifyItemRangeInserted(start + adapter.getHeaderCount(), newData.size());
        } else {
            // With no adapter yet, one is built over list instead of sending notifications.
            adapter = new RcvAdapterWrapper(new MyAdapter(list), mRecyclerView.getLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Same as onDataSuccess(List), but a full page is pageSize rows instead of 10.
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
        // Same rule with the page size passed in. With pageSize 20 and 20 rows, hasMore stays
        // true.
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
     * Replaces all rows and sets a new adapter rather than reporting ranges; null or empty input
     * is ignored entirely.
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
        hasMore = true;
        if (mRefreshView != null) {
            mRefreshView.refreshComplete();
        }
        adapter = new RcvAdapterWrapper(new MyAdapter(list), mRecyclerView.getLayoutManager());
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * With 1 header, list index 2 is reported as adapter row 3; an index equal to the size or
     * greater is ignored.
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
     * Codes: 0 delayShowContainer, 1 progress, 2 error whose retry calls refreshInitData, 3
     * custom, 4 setNoShown. Other codes or a null loadingFv do nothing.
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
     * Same mapping, but the retry for state 2 is the listener passed in.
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
     * Clears the in-flight flag so the next loadData proceeds.
     */
    public void refreshInitData() {
        isLoading=false;
    }

    protected abstract AdapterItem<T> initItem(final Integer type);

    public class MyAdapter extends CommonRcvAdapter<T> {

        /**
         * Every row has type -1, so createItem always passes that to initItem and one row kind is
         * used.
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
