/*
 * Shows the evaluation records of one item as a paged list, with the item's picture, title, price
 * and score in a header and a side drawer for filtering. initData reads the item from the
 * launching Intent, fills the header, installs a drawer listener and requests page 1. After that,
 * loadData drives paging through getEvaluationRecords. The fields pageNum, totalPage, hasimages
 * and firstTip are shared by these methods. totalPage is worked out only from the first page's
 * total count. Choosing a filter in onclick, or closing the drawer, resets to page 1 and reloads
 * with the current filter.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.EvaluateBean;
import com.renrolix.formaldehyde.model.bean.GetItemEvaluateResponseBean;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.EvaluationRecordItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import kale.adapter.item.AdapterItem;

/**
 * 评价-评价记录
 */

public class EvaluationRecordsActivity extends RefreshListWithLoadingActivity<EvaluateBean> {

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;

    /**
     * rlRight is the filter panel; every open, close and state check on the drawer targets it.
     */
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.iv_item)
    SimpleDraweeView ivItem;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    @BindView(R.id.tv_item_price)
    TextView tvItemPrice;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.rl_evaluations_with_pics)
    RelativeLayout rlEvaluationsWithPics;
    @BindView(R.id.iv_evaluations_with_pics)
    ImageView ivEvaluationsWithPics;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_select)
    ImageView iv_select;

    private StringRequest mRequest = null;


    /**
     * Read from the launching Intent in initData. Only item_id is sent with requests; the others
     * only fill the header.
     */
    private String item_id, item_title, price_range, picture, item_score;
    /**
     * Filter sent with each request: empty for all records, "true" for records with pictures.
     * onclick sets it.
     */
    private String hasimages = "";

    /**
     * 1-based page of the next request; every refresh resets it to 1.
     */
    private int pageNum = 1;
    /**
     * Set only when a page-1 response arrives. It stays 0 until then, so a load-more before that
     * response finds no pages left.
     */
    private int totalPage;

    //没有更多数据时 是否还需提示
    private boolean firstTip = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluation_records;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<EvaluateBean> initItem(Integer type) {
        // Every row uses the same item type, whatever type is passed in.
        return new EvaluationRecordItem(this, "2");
    }

    @Override
    protected void initUI() {
        // After the base setup, the drawer is locked closed so it cannot be swiped open. It opens
        // only through iv_select, and the listener in initData unlocks it once it is open.
        super.initUI();
        //滑块锁定
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        //点击返回
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //点击筛选
        iv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerlayout.openDrawer(rlRight);
            }
        });

        //点击收起
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the drawer fires onDrawerClosed in the listener from initData, which
                // relocks it and reloads page 1.
                if (drawerlayout.isDrawerOpen(rlRight)) {
                    drawerlayout.closeDrawer(rlRight);
                }
            }
        });
    }

    @Override
    protected void initData() {
        mRequest = StringRequest.getInstance();
        // The extra key is "good_id", and its value is the id sent with every request.
        item_id = getIntent().getStringExtra("good_id");

        item_title = getIntent().getStringExtra("item_title");
        price_range= getIntent().getStringExtra("price_range");
        picture = getIntent().getStringExtra("picture");
        item_score = getIntent().getStringExtra("item_score");

        if (item_title != null) {
            tvItemTitle.setText(item_title);
        } else {
            tvItemTitle.setText("");
        }

        if (price_range != null) {
            // For example, price_range "10-20" shows as "¥10-20". A missing extra leaves the field
            // blank.
            tvItemPrice.setText("¥" + price_range);
        } else {
            tvItemPrice.setText("");
        }

        if (picture != null) {
            FrescoUtils.loadImage(picture, ivItem);
        } else {
            FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivItem);
        }

        if (item_score != null) {
            // parseFloat throws NumberFormatException on a non-numeric score. With no score, the
            // bar keeps its layout default.
            float score = Float.parseFloat(item_score);
            ratingBar.setRating(score);
        }

        //侧滑隐藏
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            // Unlocked while open so the user can swipe the drawer shut by hand.
            @Override
            public void onDrawerOpened(View drawerView) {

                //滑块解锁
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            // Relocks after any close (tvClose, the back key, a swipe or a filter choice), then
            // reloads page 1 with the current hasimages.
            @Override
            public void onDrawerClosed(View drawerView) {
                //滑块锁定
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                loadData(false);
            }
        });

        // The first load is unfiltered.
        hasimages = "";
        loadData(false);
    }


    @OnClick({R.id.rl_all, R.id.rl_evaluations_with_pics})
    public void onclick(View view) {
        // Sets the filter and moves the check mark to the chosen row. Any other id leaves the
        // filter as it was but still reloads.
        switch (view.getId()) {

            case R.id.rl_all:
                hasimages = "";
                ivAll.setVisibility(View.VISIBLE);
                ivEvaluationsWithPics.setVisibility(View.GONE);
                break;

            case R.id.rl_evaluations_with_pics:
                hasimages = "true";
                ivAll.setVisibility(View.GONE);
                ivEvaluationsWithPics.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


        // Closing here also fires onDrawerClosed, which calls loadData(false) as well.
        if (drawerlayout.isDrawerOpen(rlRight)) {
            drawerlayout.closeDrawer(rlRight);
        }

        loadData(false);

    }

    /**
     * @param getMore true 加载更多  false 刷新
     */
    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);

        // Load more raises pageNum first. For example, with totalPage 3 and pageNum 3 it becomes
        // 4, which is over the limit, so no request is made. The toast shows only once until a
        // refresh resets firstTip, and pageNum keeps rising on each further attempt until then.
        if (getMore) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                getEvaluationRecords();
            } else {
                if (firstTip) {
                    ToastUtils.toastShort("无更多数据");
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            // A refresh re-enables the no-more-data toast and restarts from page 1.
            firstTip = true;

            pageNum = 1;
            setLoading(1);
            getEvaluationRecords();
        }
    }

    @Override
    public void refreshInitData() {
        super.refreshInitData();
        // After the base refresh, reloads from page 1 with the current filter.
        loadData(false);
    }

    private void getEvaluationRecords() {
        subscribe(mRequest.turnToGetEvaluationRecords(pageNum, item_id, hasimages), new HttpSubscriber<GetItemEvaluateResponseBean>() {
            @Override
            public void onNext(GetItemEvaluateResponseBean responseBean) {

                if (responseBean.get_evaluates_record_response != null && responseBean.get_evaluates_record_response.evaluates != null && responseBean.get_evaluates_record_response.evaluates.evaluate != null) {
                    // Only the first page's response sets totalPage; later pages reuse it.
                    if (pageNum == 1) {

                        // Without a total item count the received page is taken as the only page.
                        if (responseBean.get_evaluates_record_response.total_item == null) {
                            totalPage = 1;
                        } else {

                        int total_item = Integer.parseInt(responseBean.get_evaluates_record_response.total_item);
                        // Pages hold 10 records. A count of 25 gives 2 full pages plus a
                        // remainder, so 3; 20 gives exactly 2; 0 shows a toast and gives 1. A
                        // negative count matches no branch and leaves totalPage unchanged, and a
                        // non-numeric one makes parseInt throw.
                        int total_page = total_item / 10;

                        if (total_item > 0 && total_item % 10 == 0) {
                            totalPage = total_page;
                        } else if (total_item == 0) {
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        } else if (total_item > 0 && total_item % 10 != 0) {
                            totalPage = total_page + 1;
                        }
                        }
                    }

                    setLoading(0);

                    // The 10 passed here is the same page size used to work out totalPage.
                    onDataSuccess(responseBean.get_evaluates_record_response.evaluates.evaluate, 10);
                } else {

                    // If any level of the nested evaluation list is missing, the loading view
                    // shows the no-records text and icon instead of updating the list.
                    setLoading(4);
                    loadingFv.setNoInfo(R.string.no_evaluation_records);
                    loadingFv.setNoIcon(R.drawable.icon_nocomment);
                }
            }
        });
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first closes an open filter drawer and consumes the key. Only with the drawer shut
        // does the key reach the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (drawerlayout.isDrawerOpen(rlRight)) {
                drawerlayout.closeDrawer(rlRight);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
