/*
 * Base activity for a paged list: initUI sets the layout, configures the pull-to-refresh frame and
 * the RecyclerView, and wraps a MyAdapter over list. A pull calls loadData(false), and reaching
 * the bottom calls loadData(true) while hasMore holds. loadData only records the mode and sets
 * isLoading; onDataSuccess later clears or appends, notifies the adapter and ends the refresh.
 * Subclasses supply the layout manager, and item views through initItem and getItemType.
 */
package com.renrolix.formaldehyde.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.CommonRcvAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.ExRcvAdapterWrapper;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.utils.UiUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public abstract class ContainRecvBaseActivity<T> extends BaseActivity {
    /**
     * 数据源
     */
    public List<T> list = new ArrayList<>();
    /**
     * RecyclerView 适配器
     */
    protected ExRcvAdapterWrapper<MyAdapter> adapter;
    /**
     * 列表 Layout
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * PtrFrameLayout 下拉刷新
     */
    @BindView(R.id.refresh_view)
    public PtrFrameLayout mRefreshView;


    public int mPage;
    /**
     * 是否还有更多数据
     */
    public boolean hasMore = true;
    /**
     * 是否是刷新数据
     */
    public boolean isclearList = false;

    /**
     * Set by loadData and cleared only by onDataSuccess; while it is true, further loadData calls
     * change nothing.
     */
    public boolean isLoading = false;


    public int getLayoutId() {
        return R.layout.fragment_refresh_default;
    }

    @Override
    protected void initUI() {

        // A layout id of zero or less closes the activity and returns before any view is touched.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }


        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        final MaterialHeader header = new MaterialHeader(this);
        header.setPadding(0, UiUtil.dip2px(this, 30), 0, 0);

        // Sets the pull resistance, the header-height ratio that triggers a refresh and a 1000 ms
        // close time; the content stays pinned, and the header is not held open during the
        // refresh.
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setPinContent(true);
        mRefreshView.setKeepHeaderWhenRefresh(false);
        mRefreshView.setDurationToCloseHeader(1000);
        mRefreshView.setHeaderView(header);
        mRefreshView.addPtrUIHandler(header);
        mRefreshView.disableWhenHorizontalMove(true);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting hasMore first lets bottom loading resume after an earlier short page
                // had stopped it.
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

        RecyclerView.LayoutManager manager = getLayoutManager();
        mRecyclerView.setLayoutManager(manager);
        MyAdapter myAdapter = new MyAdapter(list);
        // The wrapper takes the layout manager as well as the adapter, and its header count
        // offsets the positions used in onDataSuccess and removeData.
        adapter = new ExRcvAdapterWrapper<>(myAdapter, manager);
        mRecyclerView.setAdapter(adapter);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();


    /**
     * 加载数据
     */
    public void loadData(boolean isLoadMore) {
        // Calls made while a load is in flight are ignored; otherwise a refresh (isLoadMore false)
        // marks the list to be cleared on the next onDataSuccess.
        if (!isLoading) {
            isclearList = !isLoadMore;
            isLoading = true;
        }
    }


    /**
     * 请求到数据
     */
    public void onDataSuccess(List<T> results) {
        isLoading = false;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (isclearList) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mRefreshView != null) {
            mRefreshView.refreshComplete();
        }
        // Fewer than 10 results marks the last page: with 9, hasMore becomes false and onBottom
        // stops loading; null results end paging too.
        hasMore = results != null && results.size() >= 10;
        if (results != null && results.size() > 0) {
            // The size is read before addAll: with 20 items kept, 10 new results and one header,
            // the insert is notified at 21 for 10 items; after a refresh clear it starts at 0 plus
            // headers.
            int positionStart = list.size();
            list.addAll(results);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(), results.size());

            } else {
                // Reached only when adapter was never set; the new wrapper reuses the recycler's
                // current layout manager.
                MyAdapter myAdapter = new MyAdapter(list);
                adapter = new ExRcvAdapterWrapper<>(myAdapter, mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapter);
            }
        }
    }


    /**
     * Returns null for every item unless overridden; MyAdapter passes this value on as the view
     * type.
     */
    protected Object getItemType(T t) {
        return null;
    }

    protected abstract AdapterItem<T> initItem(Object type);


    public void removeData(int pos) {
        if (list != null && list.size() > pos) {
            list.remove(pos);
            // pos indexes the data list, so the adapter notification adds the header count.
            adapter.notifyItemRemoved(pos + adapter.getHeaderCount());
        }
    }

    public int getDataSize() {
        return list == null ? 0 : list.size();
    }

    public class MyAdapter extends CommonRcvAdapter<T> {


        protected MyAdapter(List<T> list) {
            super(list);
        }

        @Override
        public Object getItemViewType(T who) {
            return getItemType(who);
        }

        @NonNull
        @Override
        public AdapterItem<T> getItemView(Object type) {
            return initItem(type);
        }
    }
}
