/*
 * Base fragment for a paged list with a loading overlay: initViews configures the classic refresh
 * header and a footer, attaches a scroll listener and wraps a MyAdapter around list. Data moves in
 * a request-then-callback cycle: a pull runs loadData(false), reaching the bottom runs
 * loadData(true) while hasMore holds, and onDataSuccess clears or appends, notifies the wrapper
 * and ends the refresh. setLoading switches the LoadingFrameView between states by integer code,
 * with an optional click listener for the error state.
 */
package com.renrolix.formaldehyde.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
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

public abstract class ContainRecvWithLoadingBaseFragment<T> extends BaseFragment {

    public List<T> list = new ArrayList<>();

    /**
     * Raw-typed wrapper around MyAdapter; its header count offsets insert positions in
     * onDataSuccess.
     */
    public RcvAdapterWrapper adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.refresh_view)
    public PtrClassicFrameLayout mRefreshView;


    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    public int mPage;
    /**
     * 是否还有更多数据
     */
    public boolean hasMore = true;


    /**
     * True when the pending load is a refresh, in which case onDataSuccess empties list before
     * appending.
     */
    public boolean isclearList = false;
    public boolean isLoading = false;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_common_list_layout;
    }

    @Override
    protected void initViews() {

        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, UiUtil.dip2px(getActivity(), 30), 0, 0);
        mRefreshView.setHeaderView(header);
        mRefreshView.addPtrUIHandler(header);

        View viewFooter = View.inflate(getActivity(), R.layout.layout_footer_view, null);
        mRefreshView.setFooterView(viewFooter);

        // PtrDefaultHandler2 handles both directions: a bottom pull just ends the gesture, and
        // paging happens through the scroll listener's onBottom instead.
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                mRefreshView.refreshComplete();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // hasMore is reset so that a refresh re-enables bottom loading after the last page
                // was reached.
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
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);

        MyAdapter myAdapter = new MyAdapter(list);
        adapter = new RcvAdapterWrapper(myAdapter, layoutManager);

        mRecyclerView.setAdapter(adapter);
    }

    public abstract RecyclerView.LayoutManager getLayoutManager();


    /**
     * Does nothing here; the retry listener installed by setLoading(2) calls it.
     */
    public void refreshInitData() {

    }

    /**
     * 加载数据
     */
    public void loadData(boolean isLoadMore) {
        // Only the first call of an in-flight load records the mode; isLoading stays true until
        // onDataSuccess.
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
        // The threshold here is 12: a page of 11 sets hasMore false, so onBottom stops calling
        // loadData; null results do the same.
        hasMore = results != null && results.size() >= 12;
        if (results != null && results.size() > 0) {
            // Measured after any clear and before addAll: with 24 items kept, 12 new and no
            // headers, an insert is notified at 24 for 12 items.
            int positionStart = list.size();
            list.addAll(results);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart + adapter.getHeaderCount(), results.size());
            } else {
                MyAdapter myAdapter = new MyAdapter(list);
                adapter = new RcvAdapterWrapper(myAdapter, mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapter);
            }
        }
    }



    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> list) {
            super(list);
        }

        /**
         * Every item reports -1, so all items share the same type unless a subclass overrides
         * this.
         */
        @Override
        public Integer getItemType(T t) {
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(Object type) {
            // The type arrives as Object and is cast back to Integer for initItem.
            return initItem((Integer) type);
        }
    }


    protected abstract AdapterItem<T> initItem(Integer type);

    public void setRecvPadding(int left, int top, int right, int bottom) {
        mRecyclerView.setPadding(left, top, right, bottom);
    }


    /**
     * Codes 0 to 4 each select one LoadingFrameView call, and any other code, or a null loadingFv,
     * does nothing. Code 2 shows the error state with a click that runs refreshInitData.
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
     * Same mapping as setLoading(int), except that code 2 attaches the caller's listener instead
     * of refreshInitData.
     */
    public void setLoading(int state, View.OnClickListener onClickListener) {
        if (loadingFv != null) {
            if (state == 0) {
                loadingFv.delayShowContainer(true);
            } else if (state == 2) {
                loadingFv.setErrorShown(true, onClickListener);
            } else if (state == 4) {
                loadingFv.setNoShown(true);
            } else if (state == 3) {
                loadingFv.setCustomShown(true);
            } else if (state == 1) {
                loadingFv.setProgressShown(true);
            }
        }
    }
}
