/*
 * Builds the mall home screen: a header with banners, ads and time-limited offers, the base
 * fragment's list of subjects, and a footer with more subjects and a two-column grid of
 * recommended goods. initData calls loadData(false), which resets paging and calls requestData for
 * the mall page. On success, requestData fills the header and footer, passes at most three
 * subjects to onDataSuccess, then chains getRecommend for page 1. Reaching the bottom of the
 * recommend grid calls loadData(true), which fetches the next page and appends it to
 * recommendItems. pageNum, totalPage and server_now_time are shared between these calls. initViews
 * must inflate the header and footer before any response arrives, because the callbacks write to
 * the views assigned there.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.AdsBean;
import com.renrolix.formaldehyde.model.bean.BannersBean;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetShopHomePageResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.bean.LimitsBean;
import com.renrolix.formaldehyde.model.bean.SubjectBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.ui.adapter.viewholder.AdItemImageHolderView;
import com.renrolix.formaldehyde.ui.adapter.viewholder.GoodBannerImageHolderView;
import com.renrolix.formaldehyde.ui.adapter.viewholder.GoodItemTheFinal;
import com.renrolix.formaldehyde.ui.adapter.viewholder.RecommendItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.SubjectItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.TimeToBuyImageHolderView;
import com.renrolix.formaldehyde.ui.base.ContainRecvWithLoadingBaseFragment;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.mall.search.GoodSearchActivity;
import com.renrolix.formaldehyde.ui.player.PlayerActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class GoodFragmentTheFinal extends ContainRecvWithLoadingBaseFragment<SubjectBean> {

    /**
     * Set from each recommend response's server time string and read when RecommendAdapter creates
     * items. The local variable of the same name in requestData does not touch it.
     */
    private long server_now_time;

    /**
     * Computed only when page 1 of recommendations returns, as the number of ten-item pages. Until
     * then it is 0, so any loadData(true) call rolls pageNum straight back.
     */
    private int totalPage;

    /**
     * The view binder wires both ids to this method. The conversation icon opens the conversation
     * list when a non-empty "user" entry is cached, and otherwise opens login with type 2.
     */
    @OnClick({R.id.tv_search, R.id.iv_conversation})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                JumperUtils.JumpTo(getActivity(), GoodSearchActivity.class);
                break;
            case R.id.iv_conversation:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    RongIMManager.getInstance().startConversationList(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    JumperUtils.JumpTo(getActivity(), LoginActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * These header and footer views are not bound by the view binder; getHeaderView and
     * getFooterView assign them, so they stay null until initViews runs.
     */
    ConvenientBanner convenientBannerOfAds;

    ConvenientBanner convenientBanner;

    ConvenientBanner convenientBannerTimeToBuy;

    RecyclerView recyclerViewSubjects;

    RecyclerView recyclerViewRecommend;

    TextView tvTimeToBuy;

    TextView tvMoreSubjectTop;

    TextView tvMoreSubjectsBottom;

    TextView tvRecommend;

    View lineOfTimeToBuy;

    View line1OfTimeToBuy;

    View line1;

    View line2;

    View line3;

    View line_ad_bottom;

    private View headerView;

    private View footerView;

    /**
     * Page number sent to getRecommend; it starts at 1 and every full reload sets it back to 1.
     */
    private int pageNum = 1;

    private boolean firstTip = true;

    /**
     * On page 1 this is replaced by the response's own list; each later page is appended to that
     * same list.
     */
    public List<GoodInfo> recommendItems = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_good_the_final;
    }

    @Nullable
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(getActivity());
    }

    @NonNull
    @Override
    protected AdapterItem<SubjectBean> initItem(Integer type) {
        //请选择已经定义的一个AdapterItem类型(多布局时,为不同的type处理不同的item布局)
        return new GoodItemTheFinal(getActivity());
    }

    @Override
    protected void initViews() {
        // The header and footer are built after the base setup; they assign the view fields that
        // requestData and getRecommend later change.
        super.initViews();
        // 在这里处理分布及以外的视图,如RecyclerView 的HeaderView or FooterView.
        adapter.setHeaderView(getHeaderView());
        adapter.setFooterView(getFooterView());


    }

    @Override
    protected void initData() {
        super.initData();
        // 在这里处理分布及以外的初始化数据
        mACache.put("jumper_type", String.valueOf(2));
        CheckMouse.getInstance().setShowFragment("4");
        // Starts the first full load: the mall page first, then recommendations chained from its
        // success.
        loadData(false);
    }

    /**
     * With getMore, pageNum is raised before the check against totalPage. Past the last page it
     * is put back, so it stays at the last page requested until a full reload resets it to 1. Without getMore, the mall page
     * is reloaded, and the recommendations follow only after it succeeds.
     */
    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        if (getMore) {
            pageNum = pageNum + 1;
            if (pageNum <= totalPage) {
                isLoading = true;
                getRecommend();

            } else {
                if (firstTip) {
                    firstTip = false;

                }
                // For example, with totalPage 3 and pageNum 3, the increment gives 4, which
                // exceeds 3, so pageNum goes back to 3 and nothing is requested.
                pageNum = pageNum - 1;
                isLoading = false;
            }
        } else {
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            // requestData runs only from here, so getRecommend chained from its success always
            // asks for page 1.
            requestData();
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }

    /**
     * Fetches the mall page and lays out the header and footer from it. A body without the inner
     * response shows loading state 4. A body with error_response, or a failed request, shows state
     * 2 with a tap that reloads everything.
     */
    private void requestData() {

        subscribe(ObjectRequest.getInstance().getMallPage(), new HttpSubscriber<GetShopHomePageResponseBean>() {
            @Override
            public void onNext(GetShopHomePageResponseBean responseBean) {
                // Only when the inner response is present is the page laid out and recommendations
                // requested.
                if (responseBean != null && responseBean.get_shop_home_page_response != null) {
                    setLoading(0);

                    // This local value goes only to the time-limited offer holders; the field of
                    // the same name is set by getRecommend.
                    long server_now_time = responseBean.get_shop_home_page_response.server_now_time;

                    List<BannersBean.BannerBean> imgLists = new ArrayList<>();
                    // Type 1 marks real banners. Type 0 marks the single fallback image, and for
                    // it setItemImgOfBanner attaches no click handler.
                    int type = 0;
                    if (responseBean.get_shop_home_page_response.banners != null &&
                            responseBean.get_shop_home_page_response.banners.banner != null &&
                            responseBean.get_shop_home_page_response.banners.banner.size() > 0) {
                        imgLists = responseBean.get_shop_home_page_response.banners.banner;
                        type = 1;
                    } else {
                        // The fallback keeps the banner from being empty when the response has no
                        // banners.
                        imgLists.add(new BannersBean.BannerBean("https://files.example/banner/default.png"));
                    }
                    setItemImgOfBanner(imgLists, type);

                    if (responseBean.get_shop_home_page_response.ads != null && responseBean.get_shop_home_page_response.ads.ad != null && responseBean.get_shop_home_page_response.ads.ad.size() > 0) {
                        convenientBannerOfAds.setVisibility(View.VISIBLE);
                        line_ad_bottom.setVisibility(View.VISIBLE);
                        setItemOfAds(responseBean.get_shop_home_page_response.ads.ad);
                    } else {
                        convenientBannerOfAds.setVisibility(View.GONE);
                        line_ad_bottom.setVisibility(View.GONE);
                    }

                    if (responseBean.get_shop_home_page_response.limits != null && responseBean.get_shop_home_page_response.limits.limit != null && responseBean.get_shop_home_page_response.limits.limit.size() > 0) {
                        tvTimeToBuy.setVisibility(View.VISIBLE);
                        convenientBannerTimeToBuy.setVisibility(View.VISIBLE);
                        lineOfTimeToBuy.setVisibility(View.VISIBLE);
                        line1OfTimeToBuy.setVisibility(View.VISIBLE);
                        List<LimitsBean.LimitBean> limits = new ArrayList<>();
                        limits.clear();
                        // At most the first three offers are shown; for example, five offers leave
                        // the first three.
                        if (responseBean.get_shop_home_page_response.limits.limit.size() > 3) {
                            limits.add(responseBean.get_shop_home_page_response.limits.limit.get(0));
                            limits.add(responseBean.get_shop_home_page_response.limits.limit.get(1));
                            limits.add(responseBean.get_shop_home_page_response.limits.limit.get(2));
                        } else {
                            limits.addAll(responseBean.get_shop_home_page_response.limits.limit);
                        }
                        setItemOfTimeToBuy(limits, server_now_time);
                    } else {
                        tvTimeToBuy.setVisibility(View.GONE);
                        convenientBannerTimeToBuy.setVisibility(View.GONE);
                        lineOfTimeToBuy.setVisibility(View.GONE);
                        line1OfTimeToBuy.setVisibility(View.GONE);
                    }

                    // If subjects are missing or empty, the main list gets no data and the footer
                    // subject views keep their previous visibility.
                    if (responseBean.get_shop_home_page_response.subjects != null && responseBean.get_shop_home_page_response.subjects.subject != null && responseBean.get_shop_home_page_response.subjects.subject.size() > 0) {
                        // With more than three subjects, the first three go to the main list and
                        // up to six of the rest go to the footer list. With three or fewer, all go
                        // to the main list and the footer subject views are hidden.
                        if (responseBean.get_shop_home_page_response.subjects.subject.size() > 3) {
                            List<SubjectBean> subject = new ArrayList<>();
                            subject.add(responseBean.get_shop_home_page_response.subjects.subject.get(0));
                            subject.add(responseBean.get_shop_home_page_response.subjects.subject.get(1));
                            subject.add(responseBean.get_shop_home_page_response.subjects.subject.get(2));
                            onDataSuccess(subject);

                            tvMoreSubjectTop.setVisibility(View.VISIBLE);

                            line1.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);


                            List<SubjectBean> moreSubjects = new ArrayList<>();
                            moreSubjects.addAll(responseBean.get_shop_home_page_response.subjects.subject);

                            // The bottom link to the full subject list appears only beyond nine
                            // subjects, more than the three plus six shown. For example, 12
                            // subjects show 3 in the list, 6 in the footer and the link.
                            if (moreSubjects.size() > 3 && moreSubjects.size() <= 9) {
                                tvMoreSubjectsBottom.setVisibility(View.GONE);
                            } else if (moreSubjects.size() > 9) {
                                tvMoreSubjectsBottom.setVisibility(View.VISIBLE);
                            }

                            // removeAll drops every element equal to any of the first three, so
                            // repeats of those subjects also leave the footer list.
                            moreSubjects.removeAll(subject);

                            // Elements are dropped from the end until six remain. For example, 10
                            // subjects leave 7 here and 6 shown.
                            while (moreSubjects.size() > 6) {
                                moreSubjects.remove(moreSubjects.size() - 1);
                            }

                            recyclerViewSubjects.setVisibility(View.VISIBLE);
                            // Each load builds a new adapter that replaces the previous one.
                            SubjectAdapter subjectAdapter = new SubjectAdapter(moreSubjects);
                            recyclerViewSubjects.setAdapter(subjectAdapter);
                        } else {
                            tvMoreSubjectTop.setVisibility(View.GONE);

                            tvMoreSubjectsBottom.setVisibility(View.GONE);

                            line1.setVisibility(View.GONE);

                            line2.setVisibility(View.GONE);

                            recyclerViewSubjects.setVisibility(View.GONE);

                            onDataSuccess(responseBean.get_shop_home_page_response.subjects.subject);
                        }
                    }
                    getRecommend();
                } else {
                    setLoading(4);

                }

                // This check runs after the branch above, so its error state with a reload-on-tap
                // replaces whatever state was set there.
                if (responseBean != null && responseBean.error_response != null) {
                    setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request shows the error state; tapping it reruns the full load.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });
            }
        });
    }

    /**
     * Fetches recommendations for the current pageNum and ends the pull-to-refresh indicator on
     * every response or failure. Page 1 also sets totalPage. Each response with items rebuilds the
     * grid's adapter over recommendItems.
     */
    public void getRecommend() {
        subscribe(ObjectRequest.getInstance().getRecommend(pageNum), new HttpSubscriber<GetItemsResponseBean>() {
            @Override
            public void onNext(GetItemsResponseBean responseBean) {
                mRefreshView.refreshComplete();
                if (responseBean != null && responseBean.get_items_response != null) {
                    if (responseBean.get_items_response.server_now_time != null) {
                        // Parsed before the adapter is built below, so items created for this page
                        // get the new time.
                        server_now_time = DateUtil.getStringToDate(responseBean.get_items_response.server_now_time, "yyyy-MM-dd HH:mm:ss");
                    }
                    if (responseBean.get_items_response.items != null
                            && responseBean.get_items_response.items.item != null && responseBean.get_items_response.items.item.size() > 0) {
                        recyclerViewRecommend.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        tvRecommend.setVisibility(View.VISIBLE);
                        if (pageNum == 1) {
                            // Pages hold ten items, so totalPage is the total divided by ten,
                            // rounded up: 25 gives 2 with remainder 5, so 3; 20 gives exactly 2; 0
                            // shows a toast and gives 1. A negative total leaves totalPage
                            // unchanged.
                            int totalNum = responseBean.get_items_response.total_item;
                            int i = totalNum / 10;
                            if (totalNum > 0 && totalNum % 10 == 0) {
                                totalPage = i;
                            } else if (totalNum == 0) {
                                ToastUtils.toastShort("暂无更多");
                                totalPage = 1;
                            } else if (totalNum > 0 && totalNum % 10 != 0) {
                                totalPage = i + 1;
                            }
                        }

                        if (pageNum > 1) {
                            recommendItems.addAll(responseBean.get_items_response.items.item);
                        } else {
                            recommendItems = responseBean.get_items_response.items.item;
                        }
                        RecommendAdapter recommendAdapter = new RecommendAdapter(recommendItems);
                        recyclerViewRecommend.setAdapter(recommendAdapter);
                    } else {

                        // An empty later page also hides the whole section, including items
                        // already loaded.
                        recyclerViewRecommend.setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        tvRecommend.setVisibility(View.GONE);
                    }
                } else {
                    recyclerViewRecommend.setVisibility(View.GONE);
                    line3.setVisibility(View.GONE);
                    tvRecommend.setVisibility(View.GONE);
                }

                if (responseBean != null && responseBean.error_response != null) {
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, only the refresh indicator is stopped; the shown data stays as it
                // was.
                mRefreshView.refreshComplete();
            }
        });
    }

    /**
     * Each call inflates a new header and reassigns the header fields. Tapping the time-limited
     * title opens the offer list.
     */
    public View getHeaderView() {

        headerView = View.inflate(getActivity(), R.layout.fragment_good_the_final_header, null);

        convenientBannerOfAds = (ConvenientBanner) headerView.findViewById(R.id.convenientBannerOfAds);

        convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);

        convenientBannerTimeToBuy = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner_time_to_buy);

        tvTimeToBuy = (TextView) headerView.findViewById(R.id.tv_time_to_buy);

        lineOfTimeToBuy = headerView.findViewById(R.id.line);

        line1OfTimeToBuy = headerView.findViewById(R.id.line1);

        line_ad_bottom = headerView.findViewById(R.id.line_ad_bottom);

        tvTimeToBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(getActivity(), PromptGoodsListActivity.class);
            }
        });

        return headerView;
    }

    /**
     * Inflates the footer, assigns its fields, and sets up paging on the recommend grid. The
     * subject list gets a linear layout and the recommend grid gets two columns.
     */
    public View getFooterView() {

        footerView = View.inflate(getActivity(), R.layout.fragment_good_the_final_footer, null);

        tvMoreSubjectTop = (TextView) footerView.findViewById(R.id.tv_more_subject_top);

        tvMoreSubjectsBottom = (TextView) footerView.findViewById(R.id.tv_more_subjects_bottom);

        recyclerViewSubjects = (RecyclerView) footerView.findViewById(R.id.recycler_view_subjects);

        tvMoreSubjectsBottom = (TextView) footerView.findViewById(R.id.tv_more_subjects_bottom);

        tvRecommend = (TextView) footerView.findViewById(R.id.tv_recommend);

        line3 = footerView.findViewById(R.id.line3);

        line2 = footerView.findViewById(R.id.line2);

        line1 = footerView.findViewById(R.id.line1);

        recyclerViewRecommend = (RecyclerView) footerView.findViewById(R.id.recycler_view_recommend);

        recyclerViewRecommend.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onBottom() {
                // hasMore comes from the base fragment; loadData(true) then still checks pageNum
                // against totalPage.
                if (hasMore) {
                    loadData(true);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }
        });

        tvMoreSubjectsBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumperUtils.JumpTo(getActivity(), SubjectListsActivity.class);
            }
        });


        recyclerViewSubjects.setHasFixedSize(true);
        recyclerViewSubjects.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(getActivity()));
        recyclerViewRecommend.setHasFixedSize(true);
        recyclerViewRecommend.setLayoutManager(LayoutManagerUtils.getGridLayoutManager(getActivity(), 2));

        return footerView;
    }


    public void setItemImgOfBanner(final List<BannersBean.BannerBean> imgLists, final int type) {
        convenientBanner.setPages(new CBViewHolderCreator<GoodBannerImageHolderView>() {
            @Override
            public GoodBannerImageHolderView createHolder() {
                return new GoodBannerImageHolderView(getActivity());
            }
        }, imgLists)
                //设置分页小圆点view
                .setPageIndicator(new int[]{R.drawable.icon_h, R.drawable.icon_l})
                //设置圆点指示器的位置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        if (type == 1){
            convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle bundle = new Bundle();
                    switch (imgLists.get(position).banner_type) {

                        case 1:
                            if (!TextUtils.isEmpty(imgLists.get(position).hyper_link) && !TextUtils.equals(imgLists.get(position).hyper_link, "http://")) {
                                bundle.putString("url", String.valueOf(imgLists.get(position).hyper_link));
                                JumperUtils.JumpTo(getActivity(), JumperActivity.class, bundle);
                            }
                            break;
                        case 2:
                            if (imgLists.get(position).item_id != 0) {
                                bundle.putString("good_id", String.valueOf(imgLists.get(position).item_id));
                                JumperUtils.JumpTo(getActivity(), GoodDetailActivity.class, bundle);
                            }
                            break;
                        case 3:
                            if (imgLists.get(position).subject_id != 0) {
                                bundle.putString("id", String.valueOf(imgLists.get(position).subject_id));
                                bundle.putString("title", String.valueOf(imgLists.get(position).title));
                                JumperUtils.JumpTo(getActivity(), MallListActivity.class, bundle);
                            }
                            break;
                        case 4:
                            if (!TextUtils.isEmpty(imgLists.get(position).video_id)) {
                                // Playback starts only after storage-write and phone-state
                                // permissions are granted; a denial shows a toast instead.
                                Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE).build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("PLAYER_ID", imgLists.get(position).video_id);
                                        bundle.putString("PLAYER_TITLE", imgLists.get(position).title);
                                        JumperUtils.JumpTo(getActivity(), PlayerActivity.class, bundle);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.toastSingle("拒绝权限无法播放视频~");
                                    }
                                });

                            }
                            break;
                    }
                }
            });
        }

    }

    /**
     * Shows the ad images; tapping any ad opens JumperActivity with that ad's link.
     */
    public void setItemOfAds(final List<AdsBean.AdBean> ads) {
        //设置自定义的网络图片展示界面
        convenientBannerOfAds.setPages(new CBViewHolderCreator<AdItemImageHolderView>() {
            @Override
            public AdItemImageHolderView createHolder() {
                return new AdItemImageHolderView(getActivity());
            }
        }, ads);

        convenientBannerOfAds.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "" + ads.get(position).hyper_link);
                JumperUtils.JumpTo(getActivity(), JumperActivity.class, bundle);
            }
        });
    }

    /**
     * Each offer holder receives the mall page's server time. Tapping an offer opens its goods
     * detail.
     */
    public void setItemOfTimeToBuy(final List<LimitsBean.LimitBean> imgLists, final long server_now_time) {
        //设置自定义的网络图片展示界面
        convenientBannerTimeToBuy.setPages(new CBViewHolderCreator<TimeToBuyImageHolderView>() {
            @Override
            public TimeToBuyImageHolderView createHolder() {
                return new TimeToBuyImageHolderView(getActivity(), server_now_time);
            }
        }, imgLists);

        convenientBannerTimeToBuy.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("good_id", "" + imgLists.get(position).goodsid);
                JumperUtils.JumpTo(getActivity(), GoodDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Receives the unread-message count posted under "msgNum". A positive count shows the
     * alternate icon; zero or a negative count shows the plain one.
     */
    @Subscriber(tag = "msgNum")
    public void refresh(int msgNum) {
        LogUtils.e("GoodFragmentTheFinal", "Constant.EventBusTag.MSG_NUM:" + msgNum);
        if (msgNum > 0) {
            iv_conversation.setImageResource(R.drawable.icon_conversation1);
        } else {
            iv_conversation.setImageResource(R.drawable.icon_conversation);
        }
    }

    /**
     * Only a false flag resets the icon; true leaves it as it is.
     */
    @Subscriber(tag = "login_succeed")
    public void loginSucceed(boolean flag) {
        if (!flag) {
            iv_conversation.setImageResource(R.drawable.icon_conversation);
        }
    }

    @BindView(R.id.iv_conversation)
    ImageView iv_conversation;

    /**
     * Its refresh indicator is ended after every recommend response or failure.
     */
    @BindView(R.id.refresh_view)
    public PtrClassicFrameLayout mRefreshView;


    /**
     * Each item is given server_now_time as it stands when the item is created, so getRecommend
     * sets the field before building this adapter.
     */
    private class RecommendAdapter extends CommonRcvAdapter<GoodInfo> {
        RecommendAdapter(@Nullable List<GoodInfo> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new RecommendItem(getActivity(), server_now_time);
        }
    }

    /**
     * Lists the subjects that do not fit in the main list, up to six.
     */
    private class SubjectAdapter extends CommonRcvAdapter<SubjectBean> {

        SubjectAdapter(@Nullable List<SubjectBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new SubjectItem(getActivity());
        }
    }
}
