/*
 * Shows one subject's goods as a paged two-column grid, with sort tabs (sales, newest, price up or
 * down) and a right-side drawer that lists item categories. initData reads the subject id and
 * title from the intent, requests the categories and loads page 1. Each tab click, category pick
 * or drawer close sets orderBy or itemCatId and calls loadData, which resets or advances pageNum
 * and calls requestData. requestData picks an endpoint by itemCatId and passes the items to
 * onDataSuccess. totalPage is set only from a page-1 response, so paging past the first page
 * relies on a fresh load having returned first.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.bean.ItemCategoryResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.GoodCategoryAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.base.OnRcvScrollListener;
import com.renrolix.formaldehyde.ui.adapter.viewholder.MallListItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.utils.DateUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class MallListActivity extends RefreshListWithLoadingActivity<GoodInfo> implements View.OnClickListener {


    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_new_product)
    TextView tvNewProduct;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_category)
    LinearLayout llCategory;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.ll_new_product)
    LinearLayout llNewProduct;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.rl_right)
    LinearLayout rlRight;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.refresh_view)
    public PtrFrameLayout mRefreshView;
    /**
     * Holds the direction the next price click will use: when false the click sorts by "price" and
     * sets it true, and when true it sorts by "pricedesc" and sets it false. The first click
     * therefore sorts ascending.
     */
    private boolean isDesc = false;
    /**
     * Parsed from each response's server_now_time and passed to every MallListItem when it is
     * created.
     */
    private long server_now_time;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.line_category)
    View lineCategory;
    @BindView(R.id.line_sales)
    View lineSales;
    @BindView(R.id.line_new_product)
    View lineNewProduct;
    @BindView(R.id.line_price)
    View linePrice;
    private String title = "";
    @BindViews({R.id.tv_category, R.id.tv_sales, R.id.tv_new_product, R.id.tv_price})
    List<TextView> mTextViews;
    @BindViews({R.id.line_category, R.id.line_sales, R.id.line_new_product, R.id.line_price})
    List<View> mViews;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Built in getGoodCategory only when the server returns a category list.
     */
    private GoodCategoryAdapter adapter;

    /**
     * Sort key sent with each page request; this class sets "salesdesc", "onshelftimedesc",
     * "price" or "pricedesc".
     */
    private String orderBy = "";
    private int itemCatId = 0; // 0 表示显示全部分类 大于0 表示具体分类

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Closes the drawer before finishing so the activity does not end with it open.
                if (drawerlayout.isDrawerOpen(rlRight)) {
                    drawerlayout.closeDrawer(rlRight);
                }
                finish();
                break;
            case R.id.ll_sales:

                // Highlights the sales tab and shows its underline; the sort key is then sent by
                // the loadData call at the end of the method.
                change(R.id.tv_sales);
                orderBy = "salesdesc";
                break;
            case R.id.ll_new_product:

                change(R.id.tv_new_product);

                orderBy = "onshelftimedesc";

                break;
            case R.id.ll_price:
                change(R.id.tv_price);
                // setCompoundDrawables draws by each drawable's bounds, so both the top icon and
                // the arrow get explicit bounds from their minimum size first.
                Drawable top = getResources().getDrawable(R.drawable.icon_price);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                Drawable nav_up;

                if (isDesc) {

                    nav_up = getResources().getDrawable(R.drawable.icon_orderby_price_desc);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    isDesc = false;
                    orderBy = "pricedesc";
                } else {

                    nav_up = getResources().getDrawable(R.drawable.icon_orderby_price);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    isDesc = true;
                    orderBy = "price";
                }
                tvPrice.setCompoundDrawables(null, top, nav_up, null);
                break;
            // When the drawer is open, the early return skips the reload at the end of this
            // method. When it is closed, the click falls through and still reloads page 1.
            case R.id.iv_close:
                if (drawerlayout.isDrawerOpen(rlRight)) {
                    drawerlayout.closeDrawer(rlRight);
                    return;
                }

                break;
        }
        // Every handled click ends in a reload from page 1 with the orderBy just set, except closing
        // an open drawer, which reloads in onDrawerClosed.
        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_list;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns per row; the other flags are passed as the helper takes them.
        return LayoutManagerUtils.getGridLayoutManager(this, 2, true, false);
    }

    @Override
    protected void initUI() {
        super.initUI();

        // Locked closed so a swipe cannot open the drawer; only the category tab opens it, and
        // onDrawerOpened unlocks it.
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        tvTitle.setOnClickListener(this);
        llSales.setOnClickListener(this);
        llNewProduct.setOnClickListener(this);
        llPrice.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        // Underlines only the category tab and turns the other three labels black, then opens the
        // drawer. This does not reload; the list reloads when the drawer closes.
        llCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lineCategory.setVisibility(View.VISIBLE);
                lineSales.setVisibility(View.GONE);
                lineNewProduct.setVisibility(View.GONE);
                linePrice.setVisibility(View.GONE);
                tvSales.setTextColor(getResources().getColor(R.color.c000000));
                tvNewProduct.setTextColor(getResources().getColor(R.color.c000000));
                tvPrice.setTextColor(getResources().getColor(R.color.c000000));
                drawerlayout.openDrawer(rlRight);
            }
        });
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            // Reaching the end of the grid asks for the next page; loadData stops once pageNum
            // passes totalPage.
            @Override
            public void onBottom() {
                loadData(true);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }
        });
    }

    @Override
    protected AdapterItem<GoodInfo> initItem(Integer type) {

        // Passes server_now_time as it is when the item is made, so items created before the first
        // response get the field's default of 0.
        return new MallListItem(this, server_now_time);
    }

    /**
     * Stays 0 when the intent has no "id" extra.
     */
    private int subjectId;

    private int totalPage;

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("4");
        String subjectid = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(subjectid)) {
            // parseInt throws NumberFormatException if the extra is not a whole number.
            subjectId = Integer.parseInt(subjectid);

        }
        // Called after subjectId is parsed because the category request is scoped to it.
        getGoodCategory();

        loadingFv.setVisibility(View.VISIBLE);
        loadingFv.setProgressShown(true);

        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // Sales, descending, is the starting sort; onDrawerClosed falls back to the same value.
        orderBy = "salesdesc";
        loadData(false);


        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe the drawer shut; it is locked again on
                // close.
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Every close, whether by back key, close icon, swipe or a category pick, resets
                // the sort to sales and reloads page 1 with the current itemCatId.
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                change(R.id.tv_sales);
                orderBy = "salesdesc";
                loadData(false);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
    }

    /**
     * Receives the category picked in the drawer through the event bus tag "categoryId" and closes
     * the drawer. The reload happens in onDrawerClosed; if the drawer is already closed, the id is
     * kept until the next loadData.
     */
    @Subscriber(tag = "categoryId")
    public void getCategoryId(int categoryId) {
        itemCatId = categoryId;
        if (drawerlayout.isDrawerOpen(rlRight)) {
            drawerlayout.closeDrawer(rlRight);
        }

    }


    /**
     * Backing list for the category adapter; it is rebuilt on each category response.
     */
    List<ItemCategoryResponse> item_list = new ArrayList<>();

    public void getGoodCategory() {

        subscribe(ObjectRequest.getInstance().getItemCategory(subjectId), new HttpSubscriber<ItemCategoryResponse>() {
            @Override
            public void onNext(ItemCategoryResponse categoryResponse) {
                // Index 0 is always a local entry with id 0 for all categories, followed by the
                // server's categories. When the server list is null, no adapter is set, so the
                // ListView keeps whatever it showed before.
                item_list.clear();
                item_list.add(new ItemCategoryResponse(0, "全部分类"));
                if (categoryResponse.item_list != null) {
                    item_list.addAll(categoryResponse.item_list);
                    adapter = new GoodCategoryAdapter(MallListActivity.this, item_list);
                    listview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 1-based page index; a fresh load resets it to 1, and scrolling to the bottom advances it.
     */
    private int pageNum = 1;
    /**
     * Set to true on each fresh load and cleared the first time paging runs past totalPage.
     */
    private boolean firstTip = true;

    /**
     * The two branches differ only in the request: itemCatId 0 calls the subject list, while a
     * positive id calls the category variant with the id passed as a string. Both handle the
     * response the same way.
     */
    private void requestData() {

        if (itemCatId == 0) {
            subscribe(ObjectRequest.getInstance().turnToGetSubjectList(pageNum, subjectId, orderBy, ""), new HttpSubscriber<GetItemsResponseBean>() {
                @Override
                public void onNext(GetItemsResponseBean getItemsResponseBean) {
                    // A missing response or items node sets the same loading state code used below
                    // for an empty page, and skips the page count.
                    if (getItemsResponseBean.get_items_response == null || getItemsResponseBean.get_items_response.items == null) {
                        setLoading(4);
                        return;
                    }
                    if (getItemsResponseBean.get_items_response.server_now_time != null) {
                        server_now_time = DateUtil.getStringToDate(getItemsResponseBean.get_items_response.server_now_time, "yyyy-MM-dd HH:mm:ss");
                    }
                    // Page count is the ceiling of total_item over a page size of 10. For example,
                    // 25 gives i = 2 with remainder 5, so totalPage = 3, while 30 gives exactly 3.
                    // A total of 0 leaves totalPage unchanged and sets up the empty view with its
                    // icon and restock message instead.
                    if (pageNum == 1) {
                        int totalNum = getItemsResponseBean.get_items_response.total_item;
                        int i = totalNum / 10;
                        if (totalNum > 0 && totalNum % 10 == 0) {
                            totalPage = i;
                        } else if (totalNum == 0) {
                            setLoading(4);
                            loadingFv.setNoIcon(R.drawable.dd_icon_order);
                            loadingFv.setNoIcon(R.drawable.icon_bg_mall_list);
                            loadingFv.setNoInfo("我们正在加紧补货\n请稍后再查看");
                        } else if (totalNum > 0 && totalNum % 10 != 0) {
                            totalPage = i + 1;
                        }

                    }
                    // An empty or null item list on any page sets state 4. Otherwise state 0 is
                    // set and the items go to the base class through onDataSuccess.
                    if (getItemsResponseBean.get_items_response.items.item == null || getItemsResponseBean.get_items_response.items.item.size() <= 0) {
                        setLoading(4);
                    } else {
                        setLoading(0);
                        onDataSuccess(getItemsResponseBean.get_items_response.items.item);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                }
            });
        } else {
            // itemCatId is positive here, so the category id is added as a string to narrow the
            // results.
            subscribe(ObjectRequest.getInstance().turnToGetSubjectListWithCategoryId(pageNum, subjectId, orderBy, "", String.valueOf(itemCatId)), new HttpSubscriber<GetItemsResponseBean>() {
                @Override
                public void onNext(GetItemsResponseBean getItemsResponseBean) {
                    if (getItemsResponseBean.get_items_response == null || getItemsResponseBean.get_items_response.items == null) {
                        setLoading(4);
                        return;
                    }
                    if (getItemsResponseBean.get_items_response.server_now_time != null) {
                        server_now_time = DateUtil.getStringToDate(getItemsResponseBean.get_items_response.server_now_time, "yyyy-MM-dd HH:mm:ss");
                    }
                    if (pageNum == 1) {
                        int totalNum = getItemsResponseBean.get_items_response.total_item;
                        int i = totalNum / 10;
                        if (totalNum > 0 && totalNum % 10 == 0) {
                            totalPage = i;
                        } else if (totalNum == 0) {
                            setLoading(4);
                            loadingFv.setNoIcon(R.drawable.dd_icon_order);
                            loadingFv.setNoIcon(R.drawable.icon_bg_mall_list);
                            loadingFv.setNoInfo("我们正在加紧补货\n请稍后再查看");
                        } else if (totalNum > 0 && totalNum % 10 != 0) {
                            totalPage = i + 1;
                        }

                    }

                    if (getItemsResponseBean.get_items_response.items.item == null || getItemsResponseBean.get_items_response.items.item.size() <= 0) {
                        setLoading(4);
                    } else {
                        setLoading(0);

                        onDataSuccess(getItemsResponseBean.get_items_response.items.item);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setLoading(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(false);
                        }
                    });
                }
            });
        }
    }


    @Override
    public void loadData(boolean getMore) {
        // The base class runs first; isLoading, set below, belongs to it.
        super.loadData(getMore);

        // pageNum is incremented before the check. With totalPage 3 and pageNum 3, it becomes 4,
        // which is greater than 3, so no request is sent and isLoading is cleared. pageNum stays
        // at 4 until a fresh load resets it.
        if (getMore) {
            pageNum = pageNum + 1;
            if (pageNum <= totalPage) {
                isLoading = true;
                requestData();
            } else {
                if (firstTip) {
                    firstTip = false;
                }
                isLoading = false;
                return;
            }
        } else {
            // A fresh load starts again at page 1 and shows the loading state before requesting.
            firstTip = true;
            pageNum = 1;
            setLoading(1);
            requestData();
        }
    }


    @Override
    public void refreshInitData() {
        super.refreshInitData();
        loadData(false);
    }


    /**
     * Walks the four label and underline pairs by index and compares id with each label's id. The
     * matching tab gets the blue text color and a visible underline, and every other tab goes
     * black with its underline gone. An id that matches no label leaves all four unhighlighted.
     */
    private void change(int id) {
        for (int i = 0; i < mViews.size(); i++) {
            if (id == mTextViews.get(i).getId()) {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.c33a7ff));
                mViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mTextViews.get(i).setTextColor(getResources().getColor(R.color.c000000));
                mViews.get(i).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open drawer takes the back key: the first press closes it and consumes the event, and
        // only a press while it is closed reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && drawerlayout.isDrawerOpen(rlRight)) {
            drawerlayout.closeDrawer(rlRight);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Clears Fresco's in-memory image caches as the activity is destroyed, dropping the
        // decoded images this grid loaded.
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearMemoryCaches();
    }
}
