/*
 * Shows a paged list of articles on top of RefreshListWithLoadingActivity, with an image carousel
 * header that is added only when banners arrive. initData stores marker values in CheckMouse and
 * mACache, requests the banner list, and then loads the first page. loadData either restarts at
 * page 1 or, for load-more, moves pageNum forward while it stays within totalPage, which the first
 * page's total_item sets. Each non-empty page goes to onDataSuccess. Banner items open
 * TrendsDetailsActivity with a bundle built from the clicked item.
 */
package com.renrolix.formaldehyde.ui.trends;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.TrendsArchives;
import com.renrolix.formaldehyde.model.bean.TrendsBanner;
import com.renrolix.formaldehyde.model.response.TrendResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ArchiveViewItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.LocalImageHolderView;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import kale.adapter.item.AdapterItem;

public class TrendsActivity extends RefreshListWithLoadingActivity<TrendsArchives> {


    /**
     * The 1-based number of the page being requested. It is reset to 1 on every non-load-more
     * call.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until the first page's response sets it.
     */
    private int totalPage;
    /**
     * Limits the "no more" toast to one per refresh cycle. A restart from page 1 sets it back to
     * true.
     */
    private boolean firstTip = true;

    @BindView(R.id.action_bar)
    ActionBar mActionBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_trends;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<TrendsArchives> initItem(Integer type) {
        // The type argument is ignored, and every row uses ArchiveViewItem.
        return new ArchiveViewItem(this);
    }


    @Override
    protected void initUI() {
        super.initUI();
        mActionBar.addLeftTextView(R.string.healthy, R.drawable.back);
        mActionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("3");
        mACache.put("jumper_type", String.valueOf(3));
        initBannerImg();
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        if (loadMore) {
            // pageNum is incremented before the bound check and is not rolled back. For example,
            // with totalPage 3, a load-more from page 3 moves it to 4, so no request is sent; the
            // next load-more moves it to 5. Only a restart resets it.
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                getTrendsListData();
            } else {
                if (firstTip) {
                    ToastUtils.toastShort("暂无更多");
                    firstTip = false;
                }

                isLoading = false;
            }
        } else {
            // A restart re-arms the tip and goes back to page 1 before requesting.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            getTrendsListData();
        }
    }

    @Override
    public void refreshInitData() {
        // A pull-to-refresh goes through the same restart path as the initial load.
        super.refreshInitData();
        loadData(false);
    }

    public void getTrendsListData() {
        String fields = "post_datetime,modify_datetime,id,title,thumb,post_metas";
        subscribe(StringRequest.getInstance().getArchivesList(pageNum, fields), new HttpSubscriber<TrendResponse>() {
            @Override
            public void onNext(TrendResponse trends) {
                // Each link of the response chain is null-checked. A missing link or an empty
                // article list skips onDataSuccess and calls setLoading(4) instead.
                if (trends.get_articles_response != null && trends.get_articles_response.articles != null &&
                        trends.get_articles_response.articles.article != null && trends.get_articles_response.articles.article.size() > 0) {
                    setLoading(0);
                    // totalPage is computed only from the first page's response. Later pages reuse
                    // it.
                    if (pageNum == 1) {
                        // Ten items per page
                        int mTotal = trends.get_articles_response.total_item;
                        // The total is rounded up to whole pages. For example, total 25 gives
                        // 25/10 = 2 with remainder 5, so totalPage is 3. Total 30 gives exactly 3.
                        // A negative total matches none of the branches and leaves totalPage as it
                        // was.
                        int totalPages = mTotal / 10;
                        if (mTotal > 0 && mTotal % 10 == 0) {
                            totalPage = totalPages;
                        } else if (mTotal == 0) {
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        } else if (mTotal > 0 && mTotal % 10 != 0) {
                            totalPage = totalPages + 1;
                        }
                    }
                    onDataSuccess(trends.get_articles_response.articles.article);
                } else {
                    setLoading(4);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error state carries a retry listener that restarts from page 1 rather than
                // retrying the page that failed.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadData(false);
                    }
                });
            }
        });
    }


    /**
     * Assigned by getHeadView. It stays null until a banner response with items arrives.
     */
    GridViewHolder gridViewHolder = null;


    public View getHeadView() {

        // Each call inflates a new header and replaces gridViewHolder, so the holder always refers
        // to the most recently built header.
        View mHeadView = View.inflate(this, R.layout.item_trend_head, null);
        gridViewHolder = new GridViewHolder(mHeadView);
        return mHeadView;
    }

    class GridViewHolder {
        @BindView(R.id.convenientBanner)

        ConvenientBanner mConvenientBanner;

        GridViewHolder(View headView) {
            // Fills mConvenientBanner through GridViewHolder's binder. A header layout without
            // convenientBanner fails here.
            ButterKnife.bind(this, headView);
        }
    }


    public void initBannerImg() {
        subscribe(StringRequest.getInstance().getBannerList(), new HttpSubscriber<TrendResponse>() {
            @Override
            public void onNext(final TrendResponse responseBean) {
                if (responseBean != null && responseBean.get_image_texts_response != null
                        && responseBean.get_image_texts_response.image_texts != null && responseBean.get_image_texts_response.image_texts.image_text != null
                        && responseBean.get_image_texts_response.image_texts.image_text.size() > 0) {
                    // getHeadView must run before gridViewHolder is used on the next line, because
                    // it is the call that assigns gridViewHolder.
                    adapter.setHeaderView(getHeadView());
                    gridViewHolder.mConvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, responseBean.get_image_texts_response.image_texts.image_text)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setManualPageable(true);
                    gridViewHolder.mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The click position indexes the same image_text list that was passed
                            // to setPages, held through the final responseBean.
                            TrendsBanner trendsBanner = responseBean.get_image_texts_response.image_texts.image_text.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("archiveId", trendsBanner.id);
                            // Banner items carry no summary, so the detail screen always receives
                            // fixed placeholder text.
                            bundle.putString("summary", "暂无简介");
                            bundle.putString("title", trendsBanner.title);
                            // When the banner has no image, the bundle gets a fixed fallback image
                            // URL as its thumbnail.
                            if (trendsBanner.image != null)
                                bundle.putString("thumb", trendsBanner.image);
                            else
                                bundle.putString("thumb", "http://v1.qzone.cc/avatar/201404/20/09/57/5353298d2f0e4384.png!200x200.jpg");
                            JumperUtils.JumpTo(TrendsActivity.this, TrendsDetailsActivity.class, bundle);
                        }
                    });
                } else {
                    // With no banner items, the list is shown without a header.
                    adapter.setHeaderView(null);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed banner request also removes the header, while the article list keeps
                // loading on its own.
                adapter.setHeaderView(null);
            }
        });
    }
}
