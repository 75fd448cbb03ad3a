/*
 * Shows the mall home page: a paged list of goods below a header that holds a banner carousel, a
 * horizontal navbar list and four text entries. initViews inflates the header and binds it into
 * viewHolder. initData prepares the request object and calls loadData(false), which either resets
 * to page 1 or moves to the next page. requestData fetches pages of 10 goods, and its onNext hands
 * goods to the base class, replaces the banner pages and rebuilds the navbar adapter. A loading
 * dialog is shown before each request and dismissed on response, pause, hide and destroy. pageNum,
 * totalPage and firstTip together decide whether another page is fetched.
 */
package com.renrolix.formaldehyde.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.MallResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.NavbarAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.AdapterItem;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.LocalImageHolderView2;
import com.renrolix.formaldehyde.ui.adapter.viewholder.MallItem;
import com.renrolix.formaldehyde.ui.base.ContainRecvBaseFragment;
import com.renrolix.formaldehyde.ui.view.LoadingDialog;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页商品显示
 */
public class GoodFragment extends ContainRecvBaseFragment<MallResponse.GoodsListBean.GoodsBean> {



    /**
     * Set in getHeaderView during initViews. setItemImgs and onNext dereference it, so they rely
     * on initViews having run first.
     */
    public ViewHolder viewHolder;

    /**
     * Replaces all banner pages with the given list, building each page with a
     * LocalImageHolderView2 for this activity. The two drawables are the indicator's normal and
     * selected dots.
     */
    public void setItemImgs(final List<MallResponse.BannerListBean.BannersBean> imgLists) {
        viewHolder.convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView2>() {
            @Override
            public LocalImageHolderView2 createHolder() {
                return new LocalImageHolderView2(GoodFragment.this.getActivity());
            }
        }, imgLists)
                .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor from the inflated header view, not
     * from the fragment's root.
     */
    public static class ViewHolder {
        @BindView(R.id.convenientBanner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.recycle_view)
        RecyclerView recycleView;
        @BindView(R.id.tv_equipment_leasing)
        TextView tv_equipment_leasing;
        @BindView(R.id.tv_professional_training)
        TextView tv_professional_training;
        @BindView(R.id.tv_join_the_chain)
        TextView tv_join_the_chain;
        @BindView(R.id.tv_after_sales_service)
        TextView tv_after_sales_service;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A new dialog is made before each request, so the lifecycle dismiss calls only reach the most
     * recent one.
     */
    private LoadingDialog mLoadingDialog = null;
    private StringRequest mRequest = null;

    /**
     * Replaced wholesale by the banner list of each response that carries one.
     */
    private List<MallResponse.BannerListBean.BannersBean> imgLists = new ArrayList<>();

    /**
     * Set from each goods response. loadData(true) compares pageNum against it.
     */
    private int totalPage;  //记录总共多少页
    /**
     * 1-based index of the page being requested. It is reset to 1 on refresh and incremented
     * before each load-more check.
     */
    private int pageNum = 1;


    /**
     * Every row uses a MallItem, whatever type is passed in.
     */
    @Override
    protected AdapterItem initItem(Object type) {
        return new MallItem(getActivity());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mall;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(getActivity());
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Building the header also creates viewHolder, which the banner and navbar updates in
        // onNext depend on.
        adapter.setHeaderView(getHeaderView());
    }

    /**
     * Limits the "no more" toast to once per run of load-more attempts, until the next refresh
     * resets it.
     */
    private boolean firstTip = true;

    @Override
    protected void initData() {
        mRequest = StringRequest.getInstance();

        CheckMouse.getInstance().setShowFragment("4");
        mACache.put("jumper_type", String.valueOf(2));

        mLoadingDialog = new LoadingDialog();

        loadData(false);
    }

    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        if (getMore) {
            // Example: page 1 returns 10 goods, so totalPage is 2, and a load-more raises pageNum
            // to 2 and requests it. If page 2 returns 4 goods, totalPage stays 2. The next
            // load-more raises pageNum to 3, which is above 2, so the toast shows once and no
            // request is made.
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                mLoadingDialog = new LoadingDialog();
                mLoadingDialog.show(getActivity().getSupportFragmentManager(), "mLoadingDialog");

                requestData();
            } else {
                if (firstTip) {
                    ToastUtils.toastShort("暂无更多");
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            // A refresh re-enables the toast and starts again from the first page.
            firstTip = true;
            pageNum = 1;
            mLoadingDialog = new LoadingDialog();
            mLoadingDialog.show(getActivity().getSupportFragmentManager(), "mLoadingDialog");

            requestData();
        }

    }

    public void requestData() {
        // The page size of 10 must match the full-page size 10 used for totalPage in onNext.
        mRequest.getMallData(pageNum, 10)
                .subscribe(new HttpSubscriber<MallResponse>(getActivity()) {
                    @Override
                    public void onNext(MallResponse mallResponse) {
                        // The dialog is dismissed before the body is examined, so it closes even
                        // when the response lacks goods.
                        if (GoodFragment.this.mLoadingDialog != null) {
                            GoodFragment.this.mLoadingDialog.dismiss();
                        }
                        // Goods are handled only when every nested level is present. Otherwise
                        // totalPage keeps its value from the previous response.
                        if (mallResponse.get_xanashop_home_response != null && mallResponse.get_xanashop_home_response.goods_list != null && mallResponse.get_xanashop_home_response.goods_list.goods != null) {

                            // A full page of 10 allows one more page; a shorter page is the last.
                            // An empty page 1 gives 1 and shows the toast.
                            int totalNum = mallResponse.get_xanashop_home_response.goods_list.goods.size();
                            if (totalNum == 0 && GoodFragment.this.pageNum == 1) {
                                ToastUtils.toastShort("暂无更多");
                            }
                            // Example: pageNum 3 with 10 goods gives totalPage 4, while pageNum 3
                            // with 7 goods gives totalPage 3.
                            GoodFragment.this.totalPage = totalNum >= 10 ? GoodFragment.this.pageNum + 1 : GoodFragment.this.pageNum;
                            GoodFragment.this.onDataSuccess(mallResponse.get_xanashop_home_response.goods_list.goods);
                        }

                        // Banner pages are replaced on every response that has them, including
                        // load-more pages.
                        if (mallResponse.get_xanashop_home_response != null && mallResponse.get_xanashop_home_response.banner_list != null && mallResponse.get_xanashop_home_response.banner_list.banners != null) {
                            GoodFragment.this.imgLists = mallResponse.get_xanashop_home_response.banner_list.banners;
                            GoodFragment.this.setItemImgs(GoodFragment.this.imgLists);
                        }

                        if (mallResponse.get_xanashop_home_response != null && mallResponse.get_xanashop_home_response.navbar_list != null && mallResponse.get_xanashop_home_response.navbar_list.navbars != null) {
                            List<MallResponse.NavbarListBean.NavbarsBean> navbars = mallResponse.get_xanashop_home_response.navbar_list.navbars;
                            // A fresh adapter is set on each response, replacing any earlier
                            // navbar list.
                            NavbarAdapter navbarAdapter = new NavbarAdapter(GoodFragment.this.getActivity(), navbars);
                            GoodFragment.this.viewHolder.recycleView.setAdapter(navbarAdapter);
                        }

                    }
                });
    }


    private View getHeaderView() {
        // Inflated with no parent, because the header is handed to the adapter instead of being
        // attached here.
        View view = View.inflate(getActivity(), R.layout.fragment_mall_header, null);
        viewHolder = new ViewHolder(view);
        viewHolder.recycleView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(getActivity(), false, false));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any dialog still showing when the fragment leaves the foreground before a
        // response arrives.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment, for example when switching tabs, also closes a dialog left open.
        if (isHidden() && mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final dismiss, so a dialog is not left behind after the fragment is destroyed.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


}
