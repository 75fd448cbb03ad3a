/*
 * A base fragment for screens that show a paged list in a RecyclerView inside a pull-to-refresh
 * layout. initViews sets up the refresh header and handler, a scroll listener that asks for the
 * next page at the bottom, and an adapter that wraps MyAdapter around the shared list. Pulling
 * down calls loadData(false); reaching the bottom calls loadData(true) while hasMore is set.
 * loadData only marks isLoading and whether the next result should replace the list. onDataSuccess
 * then clears or appends, notifies the adapter and sets hasMore from the batch size. Subclasses
 * supply item views, the layout manager and initData.
 */
package com.renrolix.formaldehyde.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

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

public abstract class ContainRecvBaseFragment<T> extends BaseFragment {

    /**
     * This backing list is shared with MyAdapter. onDataSuccess changes it in place, so the
     * adapter sees every update.
     */
    protected List<T> list = new ArrayList<>();

    protected BluetoothAdapter mBluetoothAdapter;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.refresh_view)
    public PtrFrameLayout refreshView;

    protected int mPage;

    protected ExRcvAdapterWrapper<MyAdapter> adapter;

    /**
     * hasMore gates loads at the bottom of the list, isLoading blocks overlapping loadData calls,
     * and isclearList tells onDataSuccess to empty the list before adding to it.
     */
    public boolean hasMore = true;
    public boolean isLoading = false;
    public boolean isclearList = false;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_refresh_default;
    }

    @Override
    protected void initViews() {
        //初始化Ble
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        MaterialHeader header = new MaterialHeader(getActivity());
        header.setPadding(0, UiUtil.dip2px(getActivity(), 30), 0, 0);
        refreshView.setResistance(1.7f);
        refreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshView.setPinContent(true);
        refreshView.setDurationToClose(200);
        refreshView.setDurationToCloseHeader(1000);
        refreshView.setHeaderView(header);
        refreshView.addPtrUIHandler(header);
        refreshView.disableWhenHorizontalMove(true);
        refreshView.setKeepHeaderWhenRefresh(false);
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh resets hasMore, so paging can resume after an earlier short batch
                // ended it.
                hasMore = true;
                loadData(false);
            }
        });

        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {

            @Override
            public void onBottom() {
                if (hasMore) {
                    loadData(true);
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }
        });
        isLoading = false;
        // The same layout manager instance is passed both to the RecyclerView and to the wrapper
        // adapter.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        MyAdapter myAdapter = new MyAdapter(list);

        adapter = new ExRcvAdapterWrapper(myAdapter, layoutManager);
        mRecyclerView.setAdapter(adapter);

    }

    public void loadData(boolean getMore) {
        // Calls made while a load is in flight are ignored, so a bottom scroll during a refresh
        // cannot turn that refresh into an append.
        if (!isLoading) {
            isclearList = !getMore;
            isLoading = true;
        }
    }

    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> data) {
            super(data);
        }

        @Override
        public Object getItemViewType(T t) {
            return getItemType(t);
        }

        @NonNull
        @Override
        public AdapterItem<T> getItemView(Object type) {
            return initItem(type);
        }
    }

    /**
     * The default returns null for every item, so all items get the same type key unless a
     * subclass overrides this.
     */
    protected Object getItemType(T t) {
        return null;
    }

    protected abstract AdapterItem<T> initItem(Object type);

    public void onDataSuccess(List<T> list) {
        isLoading = false;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        // On a refresh the old rows are dropped and the adapter is notified before the new batch
        // is appended.
        if (isclearList) {
            this.list.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        if (refreshView != null)
            refreshView.refreshComplete();
        // A null batch, or one with fewer than 10 items, ends paging. For example, 7 items sets
        // hasMore to false and 10 items keeps it true.
        hasMore = !(list == null || list.size() < Integer.parseInt("10"));
        if (list == null || list.size() <= 0) {

        } else {

            // The insert position is offset by the wrapper's header count. With 20 existing rows
            // and 1 header, a batch of 10 is reported starting at position 21.
            int start = this.list.size();
            isclearList = true;
            this.list.addAll(list);

            if (adapter != null) {
                adapter.notifyItemRangeInserted(start + adapter.getHeaderCount(), list.size());
            } else {
                // When no adapter exists yet, one is built over the now-filled list, using the
                // layout manager the RecyclerView already has.
                MyAdapter myAdapter = new MyAdapter(this.list);
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                adapter = new ExRcvAdapterWrapper(myAdapter, layoutManager);
                mRecyclerView.setAdapter(adapter);
            }
        }

    }

    public void setRecvPadding(int left, int top, int right, int bottom) {
        mRecyclerView.setPadding(UiUtil.reSizePX(getContext(), left), UiUtil.reSizePX(getContext(), top), UiUtil.reSizePX(getContext(), right), UiUtil.reSizePX(getContext(), bottom));
    }

    protected abstract void initData();

    public abstract RecyclerView.LayoutManager getLayoutManager();
}
