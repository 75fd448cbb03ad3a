/*
 * Shows the user's favorited goods as a paged list that loads more on scroll and reloads on swipe,
 * and lets an item be opened or removed. initUI sets the layout and wires the back action, the
 * list and its listeners. initData requests the page in pageNum and appends the returned items to
 * mListBeen, which the adapter displays. The scroll listener and the response handlers share
 * pageNum, isLoading and mTotalPage: the listener advances the page and sets isLoading, and the
 * response clears it and recomputes mTotalPage from the reported total. A swipe refresh or the
 * error view's retry restarts from page one with an empty list.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.MyFavoriteGoodAdapter;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class FavoriteActivity extends BaseActivity implements MyFavoriteGoodAdapter.IonSlidingViewClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.refresh_view)
    SwipeRefreshLayout refreshView;
    @BindView(R.id.action_bar)
    TextView actionBar;

    //页面号
    private int pageNum = 1;
    /**
     * Set when a next-page request starts and cleared in both onNext and onError, so further
     * scrolls to the bottom do not send more requests while one is pending.
     */
    private boolean isLoading;
    /**
     * Only changed in place here (clear, addAll), never reassigned, so the instance handed to the
     * adapter is the same one onItemClick and onDeleteBtnClick index into.
     */
    private List<GoodFavoriteResponse.CommodityFavorite> mListBeen;
    private MyFavoriteGoodAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    //最大页面
    private int mTotalPage = Integer.MAX_VALUE;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_my_favorite);

        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteActivity.this.finish();
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mListBeen = new ArrayList<>();
        mAdapter = new MyFavoriteGoodAdapter(this, mListBeen);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on each scroll state change; with 10 items, a last visible position of 9
                // gives 9 + 1 == 10 and counts as reaching the bottom.
                int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                //判断是否滑动到底部
                if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                    if (!isLoading) {
                        // With mTotalPage 3 and pageNum 3, this moves to 4, which fails the check
                        // below, so no request is sent.
                        pageNum++;
                        if (pageNum <= mTotalPage) {
                            isLoading = true;
                            initData();
                        }
                    }
                }
            }
        });
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                unSubscribes();
                loadingFv.setProgressShown(true);
                recyclerView.removeAllViews();
                // Resets to page one with an empty list before requesting, so the reloaded first
                // page replaces the old items instead of being appended after them.
                pageNum = 1;
                mListBeen.clear();
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Both handlers below clear isLoading and stop the swipe spinner, so either outcome lets
        // the next scroll or refresh go ahead.
        subscribe(ObjectRequest.getInstance().getFavorites(pageNum), new HttpSubscriber<GoodFavoriteResponse>() {
            @Override
            public void onNext(GoodFavoriteResponse goodFavoriteResponse) {
                loadingFv.delayShowContainer(true);
                isLoading = false;
                refreshView.setRefreshing(false);
                if (goodFavoriteResponse != null && goodFavoriteResponse.get_favorites_item_response != null && goodFavoriteResponse.get_favorites_item_response.commodity_favorites != null) {
                    List<GoodFavoriteResponse.CommodityFavorite> mData = goodFavoriteResponse.get_favorites_item_response.commodity_favorites.commodity_favorite;
                    // A null or empty page hides the list and shows the no-data view when nothing is loaded.
                    if (mData != null && mData.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        noDataLl.setVisibility(View.GONE);
                        int totalNum = Integer.parseInt(goodFavoriteResponse.get_favorites_item_response.total_item);
                        // Ten items per page is assumed: a total of 25 gives i = 2 with remainder
                        // 5, so mTotalPage = 3, while a total of 20 gives exactly 2.
                        int i = totalNum / 10;
                        if (totalNum > 0 && totalNum % 10 == 0) {
                            mTotalPage = i;
                        } else if (totalNum == 0) {
                            mTotalPage = 1;
                        } else if (totalNum > 0 && totalNum % 10 != 0) {
                            mTotalPage = i + 1;
                        }
                        mListBeen.addAll(mData);
                        mAdapter.notifyDataSetChanged();
                    } else if (mListBeen.isEmpty()) {
                        refreshView.setVisibility(View.GONE);
                        noDataLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isLoading = false;
                refreshView.setRefreshing(false);
                // The retry action repeats the refresh sequence: page one, empty list, new
                // request.
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unSubscribes();
                        loadingFv.setProgressShown(true);
                        recyclerView.removeAllViews();
                        pageNum = 1;
                        mListBeen.clear();
                        mAdapter.notifyDataSetChanged();
                        initData();
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position is used directly as an index into mListBeen, and that item's item_id goes to
        // the detail screen under the key "good_id".
        bundle.putString("good_id", mListBeen.get(position).item_id);
        JumperUtils.JumpTo(this, GoodDetailActivity.class, bundle);
    }

    @Override
    public void onDeleteBtnClick(View view, int position) {
        setGoodUnLike(mListBeen.get(position).item_id, position);
    }

    /**
     * position is captured when delete is tapped and only used for removeData once the server has
     * answered.
     */
    private void setGoodUnLike(String good_id, final int position) {
        subscribe(ObjectRequest.getInstance().setGoodUnlike(good_id), new HttpSubscriber<GoodFavoriteResponse>(this) {
            @Override
            public void onNext(GoodFavoriteResponse goodFavoriteResponse) {
                // Success is judged only by a non-null results object; any other response shows
                // the network-check toast and leaves the row in place.
                if (goodFavoriteResponse != null && goodFavoriteResponse.delete_favorites_item_response != null && goodFavoriteResponse.delete_favorites_item_response.results != null) {
                    ToastUtils.toastSingle("取消成功");
                    mAdapter.removeData(position);
                } else {
                    ToastUtils.toastSingle("请检查当前网络");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastSingle("请检查当前网络");
            }
        });
    }
}
