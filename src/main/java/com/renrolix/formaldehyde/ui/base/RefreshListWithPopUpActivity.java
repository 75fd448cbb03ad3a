/*
 * Base activity for a pull-to-refresh list shown as a pop-up window that sits at the bottom of the
 * screen and closes when the user touches outside it. onCreate sets up the window, binds the
 * views, registers with EventBus, then runs initUI, which wires pull-down and scroll-to-bottom
 * into loadData, and finally the subclass's initData. The base loadData only records a request in
 * isLoading and isclearList; loaded pages are handed to onDataSuccess or setDataTo, which replace
 * or extend the shared list and notify the wrapping adapter. hasMore and isLoading decide whether
 * reaching the bottom asks for another page.
 */
package com.renrolix.formaldehyde.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import org.simple.eventbus.EventBus;

//弹出Activity列表逻辑抽取
public abstract class RefreshListWithPopUpActivity<T> extends Activity {

    /**
     * Bound by ButterKnife.bind in onCreate and set back to null by the unbinder in onDestroy.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    public PtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;


    private Unbinder unbinder;
    public int mPage;
    /**
     * The list handed to each new MyAdapter; onDataSuccess appends to it and then notifies the
     * adapter of the inserted range.
     */
    public List<T> list = new ArrayList<>();
    public RcvAdapterWrapper adapter;
    /**
     * Cleared when a page returns fewer items than the page size; onBottom requests more only
     * while this is true.
     */
    public boolean hasMore = true;
    /**
     * loadData sets this to true for a refresh and false for a load-more; onDataSuccess clears the
     * list before appending only when it is true.
     */
    public boolean isclearList = false;
    /**
     * While true, loadData ignores new requests; onDataSuccess and refreshInitData reset it.
     */
    public boolean isLoading = false;

    /**
     * Called by MyAdapter.createItem with the view type, which is -1 for every item.
     */
    protected abstract AdapterItem<T> initItem(Integer viewType);
    protected abstract void initData();

    /**
     * A value of zero or below makes onCreate finish the activity before any binding happens.
     */
    public int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    /**
     * Called once in initUI; the same manager is also given to RcvAdapterWrapper.
     */
    public abstract RecyclerView.LayoutManager getLayoutManager();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);//点击空白之处，界面消失
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }
        // Full width and content height; together with bottom gravity this places the list along
        // the bottom edge of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding has to happen before initUI, which uses mRecyclerView and mRefreshView directly.
        unbinder = ButterKnife.bind(this);

        // Unregistered in onDestroy only when unbinder is set, that is, when onCreate got past the
        // layout check.
        EventBus.getDefault().register(this);
        initUI();
        initData();
    }
    protected void initUI() {
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        final PtrClassicDefaultHeader PtrHeaderView = new PtrClassicDefaultHeader(this);
        // The 30dp top padding is converted to pixels for the current screen density.
        PtrHeaderView.setPadding(0, UiUtil.dip2px(this, 30), 0, 0);
        mRefreshView.setHeaderView(PtrHeaderView);
        mRefreshView.addPtrUIHandler(PtrHeaderView);
        View footer_view = View.inflate(this, R.layout.layout_footer_view, null);
        mRefreshView.setFooterView(footer_view);
        mRefreshView.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down resets hasMore so paging can continue after an earlier short final
                // page.
                hasMore = true;
                loadData(false);//下拉刷新
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pulling up on the footer ends at once without loading; further pages come only
                // from onBottom.
                RefreshListWithPopUpActivity.this.mRefreshView.refreshComplete();
            }
        });

        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                if (hasMore) {
                    loadData(true);//上拉加载更多
                }
            }

            @Override
            public void onScrolled(int x, int y) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });



        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        mRecyclerView.setLayoutManager(layoutManager);
        // The wrapper adds header support, which is why the notify calls below offset positions by
        // getHeaderCount.
        MyAdapter myAdapter = new MyAdapter(list);
        adapter = new RcvAdapterWrapper(myAdapter, layoutManager);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * If a request is already running, the call changes nothing; otherwise it marks one as started
     * and records whether the result will replace the list (getMore false) or be appended to it.
     */
    public void loadData(boolean getMore) {
        LogUtils.e("isLoading",isLoading);
        if (!isLoading) {
            isclearList = !getMore;
            isLoading = true;
        }
    }


    /**
     * Ends the running request, then replaces or appends data according to isclearList, with a
     * fixed page size of 10: 10 new items keep hasMore true, while 7 set it to false and stop
     * further onBottom loads.
     */
    public void onDataSuccess(List<T> newData) {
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

        hasMore = newData != null && newData.size() >= 10;
        if (newData != null && newData.size() > 0) {
            int start = list.size();
            list.addAll(newData);
            if (adapter != null) {
                // Inserted positions are shifted by the header count; with 1 header, 20 existing
                // items and 10 new ones, the range starts at 21 and has a count of 10.
                adapter.notifyItemRangeInserted(adapter.getHeaderCount() + start, newData.size());
            } else {
                // With no adapter yet, a new one is built over the whole list instead of sending a
                // notification.
                MyAdapter myAdapter = new MyAdapter(list);
                adapter = new RcvAdapterWrapper(myAdapter, mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Same as the one-argument version, except the hasMore threshold is the caller's pageSize; a
     * pageSize of 0 keeps hasMore true for any non-null list, even an empty one.
     */
    public void onDataSuccess(List<T> newData, int pageSize) {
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

        hasMore = newData != null && newData.size() >= pageSize;
        if (newData != null && newData.size() > 0) {
            int start = list.size();
            list.addAll(newData);
            if (adapter != null) {
                adapter.notifyItemRangeInserted(adapter.getHeaderCount() + start, newData.size());
            } else {
                MyAdapter myAdapter = new MyAdapter(list);
                adapter = new RcvAdapterWrapper(myAdapter, mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

    //初始化数据
    public void setDataTo(List<T> newData) {
        // A null or empty list leaves the list, hasMore and the adapter unchanged; otherwise the
        // list is replaced and a new adapter is installed, without resetting isLoading.
        if (newData != null && newData.size() > 0) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            list.addAll(newData);
            hasMore = true;
            if (mRefreshView != null) {
                mRefreshView.refreshComplete();
            }
            MyAdapter myAdapter = new MyAdapter(list);
            adapter = new RcvAdapterWrapper(myAdapter, mRecyclerView.getLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }


    public void removeData(int position) {
        // Only positions below the list size are removed, and the removal is reported at the
        // header-offset position, matching how inserts are reported.
        if (list != null && list.size() > position) {
            list.remove(position);
            adapter.notifyItemRemoved(adapter.getHeaderCount() + position);
        }
    }

    //获取数据数量
    public int getDataSize() {
        return list == null ? 0 : list.size();
    }


    /** 设置状态 0 初始 1 加载 2 错误 3 自定义 4 无数据 */
    public void setLoading(int state) {
        // Each code calls one LoadingFrameView method, and codes outside 0 to 4 change nothing; in
        // the error state a tap runs refreshInitData.
        if (state == 0) {
            loadingFv.delayShowContainer(true);
        } else if (state == 2) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {// 失败后 点击处理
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

    /**
     * 设置状态
     *
     * @param state
     * @param element
     */
    public void setLoading(int state, View.OnClickListener element) {
        // Same mapping, except the error state uses the caller's listener instead of
        // refreshInitData.
        if (state == 0) {
            loadingFv.delayShowContainer(true);
        } else if (state == 2) {
            loadingFv.setErrorShown(true, element);// 封装的处理方式
        } else if (state == 4) {
            loadingFv.setNoShown(true);
        } else if (state == 3) {
            loadingFv.setCustomShown(true);
        } else if (state == 1) {
            loadingFv.setProgressShown(true);
        }
    }


    public void refreshInitData() {
        // Clearing only this flag lets the next loadData call be accepted.
        isLoading = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * getItemType returns -1 for every item, so the list uses a single view type; createItem casts
     * the type back to Integer for initItem.
     */
    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> data) {
            super(data);
        }

        @Override
        public Integer getItemType(T t) {
            return -1;
        }

        @NonNull
        @Override
        public AdapterItem<T> createItem(Object type) {
            return initItem((Integer) type);
        }
    }

}
