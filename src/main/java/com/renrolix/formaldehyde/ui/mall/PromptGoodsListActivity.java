/*
 * Shows a paged, sortable list of goods with a category drawer and a shopping-cart badge. Sort
 * tabs and drawer events update sorts and item_cat_id, then call loadData(false), which resets to
 * page 1 and calls requestData. loadData(true) advances pageNum only up to totalPage. requestData
 * derives totalPage from the first page's total_item and passes each page's items to the base
 * class through onDataSuccess. The cart badge is filled by getShoppingCartNumber at start when a
 * user is cached, and again on refresh_shoppingcart_num or login_succeed events.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.GetItemCatsResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemsResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.bean.ShoppingCartResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.ItemCatsAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.PromptGoodsListItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.Subscriber;

public class PromptGoodsListActivity extends RefreshListWithLoadingActivity<GoodInfo> {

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
    @BindView(R.id.line_category)
    View lineCategory;
    @BindView(R.id.line_sales)
    View lineSales;
    @BindView(R.id.line_new_product)
    View lineNewProduct;
    @BindView(R.id.line_price)
    View linePrice;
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
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * These are the same four tabs as the single fields, in the same order as mViews; change walks
     * both lists by index.
     */
    @BindViews({R.id.tv_category, R.id.tv_sales, R.id.tv_new_product, R.id.tv_price})
    List<TextView> mTextViews;
    @BindViews({R.id.line_category, R.id.line_sales, R.id.line_new_product, R.id.line_price})
    List<View> mViews;
    @BindView(R.id.iv_shopcart)
    ImageView iv_shopcart;
    @BindView(R.id.tv_shopcart_num)
    TextView tv_shopcart_num;
    @BindView(R.id.fl_shopcart)
    FrameLayout flShopcart;

    /**
     * isDesc and isTimeDesc hold the direction the next click on the price or time tab will pick.
     * When a flag is false, the next click sorts ascending (price or onshelftime) and sets the
     * flag, so the click after that sorts descending.
     */
    private boolean isDesc = false;
    private boolean isTimeDesc=false;
    /**
     * The sort key is sent with every page request; initData sets it to salesdesc before the first
     * load.
     */
    private String sorts = "";
    /**
     * The category filter is null until an item_cat_id event arrives, and it is sent as-is with
     * each page request.
     */
    String item_cat_id ;

    /**
     * totalPage is set only from the page-1 response; loadData(true) stops requesting once pageNum
     * passes it.
     */
    private int totalPage;
    private int pageNum = 1;
    /**
     * Limits the no-more-data toast to once per refresh cycle; loadData(false) resets it.
     */
    private boolean firstTip = true;
    /**
     * Server time taken from the latest list response and handed to each list item created
     * afterwards.
     */
    private String server_now_time;


    @Override
    public int getLayoutId() {

        return R.layout.activity_mall_list;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(this);
    }

    @Override
    protected AdapterItem<GoodInfo> initItem(Integer type) {

        // server_now_time is read when the item is created, so an item created before any
        // successful response gets null.
        return new PromptGoodsListItem(this,server_now_time);
    }

    @OnClick({R.id.iv_close, R.id.ll_sales, R.id.ll_new_product, R.id.ll_price})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (drawerlayout.isDrawerOpen(rlRight)) {
                    drawerlayout.closeDrawer(rlRight);
                }
                break;
            case R.id.ll_sales:
                // The sales tab always sorts descending and has no direction toggle.
                sorts = "salesdesc";
                change(R.id.tv_sales);
                break;
            case R.id.ll_new_product:
                change(R.id.tv_new_product);
                // The time tab shows a fixed clock icon on top and a direction arrow on the right.
                // With isTimeDesc false, a click picks onshelftime with the ascending arrow and
                // sets the flag, so the next click picks onshelftimedesc.
                Drawable top11 = getResources().getDrawable(R.drawable.icon_time);
                // setCompoundDrawables uses the bounds already on each drawable, so without
                // setBounds the icons would not be drawn.
                top11.setBounds(0, 0, top11.getMinimumWidth(), top11.getMinimumHeight());
                Drawable nav_up11;
                if (isTimeDesc) {
                    nav_up11 = getResources().getDrawable(R.drawable.icon_orderby_price_desc);
                    nav_up11.setBounds(0, 0, nav_up11.getMinimumWidth(), nav_up11.getMinimumHeight());
                    isTimeDesc = false;
                    sorts = "onshelftimedesc";
                } else {
                    nav_up11 = getResources().getDrawable(R.drawable.icon_orderby_price);
                    nav_up11.setBounds(0, 0, nav_up11.getMinimumWidth(), nav_up11.getMinimumHeight());
                    isTimeDesc = true;
                    sorts = "onshelftime";
                }

                tvNewProduct.setCompoundDrawables(null, top11, nav_up11, null);
                break;
            case R.id.ll_price:
                change(R.id.tv_price);
                // Price follows the same toggle: the first click sorts by price ascending, the
                // second by pricedesc, and so on alternately.
                Drawable top = getResources().getDrawable(R.drawable.icon_price);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                Drawable nav_up;
                if (isDesc) {
                    nav_up = getResources().getDrawable(R.drawable.icon_orderby_price_desc);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    isDesc = false;
                    sorts = "pricedesc";
                } else {
                    nav_up = getResources().getDrawable(R.drawable.icon_orderby_price);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    isDesc = true;
                    sorts = "price";
                }
                tvPrice.setCompoundDrawables(null, top, nav_up, null);
                break;


        }

        // This runs after every case, including iv_close, and reloads page 1 with the current
        // sorts and item_cat_id.
        loadData(false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Clicking the title closes the drawer if it is open, then finishes the activity.
        tvTitle.setText(R.string.time_to_buy);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (drawerlayout.isDrawerOpen(rlRight)) {
                    drawerlayout.closeDrawer(rlRight);
                }
                finish();
            }
        });
        flShopcart.setVisibility(View.VISIBLE);
        flShopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b;
                // A non-empty cached user string counts as logged in. Otherwise LoginActivity
                // opens with type 1 in its bundle.
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(PromptGoodsListActivity.this, ShoppingCartActivity.class);
                } else {
                    b = new Bundle();
                    b.putInt("type", 1);
                    JumperUtils.JumpTo(PromptGoodsListActivity.this, LoginActivity.class, b);
                }

            }
        });
        //时间
        tvNewProduct.setText("时间");
        // The time tab starts with the neutral arrow until it is clicked for the first time.
        Drawable top11 = getResources().getDrawable(R.drawable.icon_time);
        top11.setBounds(0, 0, top11.getMinimumWidth(), top11.getMinimumHeight());
        Drawable nav_up11;
        nav_up11 = getResources().getDrawable(R.drawable.icon_orderby_price_default);
        nav_up11.setBounds(0, 0, nav_up11.getMinimumWidth(), nav_up11.getMinimumHeight());
        tvNewProduct.setCompoundDrawables(null, top11, nav_up11, null);



        //锁屏抽屉
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("4");
        // The category tab is wired by hand rather than through onclick. It shows only its own
        // underline, turns the other three labels black and opens the drawer without reloading;
        // the reload happens when the drawer closes.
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

        // The drawer stays locked closed, so it cannot be swiped open, except while it is open;
        // then it is unlocked so it can be swiped shut. Each close relocks it, resets the tabs to
        // sales and reloads page 1 with whatever item_cat_id is set at that moment.
        drawerlayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //抽屉打开
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                change(R.id.tv_sales);
                sorts="salesdesc";
                loadData(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The cart count is fetched only when a user is cached; otherwise the badge keeps its
        // layout state.
        if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
            getShoppingCartNumber();
        }
        // The category request and the first page request are sent independently, without waiting
        // for each other.
        getItemCats();

        sorts = "salesdesc";
        loadData(false);

    }

    public void getShoppingCartNumber() {
        subscribe(StringRequest.getInstance().getShopNumber("0"), new HttpSubscriber<ShoppingCartResponse>() {
            @Override
            public void onNext(ShoppingCartResponse response) {
                // The badge is capped at two characters. A zero count or a missing response hides
                // it, 1 to 9 show the number, and a count of 12, for example, shows 9+.
                if (response != null && response.get_cart_count_response != null) {
                    if (response.get_cart_count_response.total_buy_quantity > 0) {
                        tv_shopcart_num.setVisibility(View.VISIBLE);
                        if (response.get_cart_count_response.total_buy_quantity > 9) {
                            tv_shopcart_num.setText("9+");

                        } else {
                            tv_shopcart_num.setText(String.valueOf(response.get_cart_count_response.total_buy_quantity));
                        }

                    } else {
                        tv_shopcart_num.setVisibility(View.GONE);
                    }

                } else {
                    tv_shopcart_num.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors go only to the base subscriber, and the badge is left as it was.
                super.onError(e);
            }
        });
    }


    /**
     * Both this method and onRefresh subscribe to refresh_shoppingcart_num, so one such event runs
     * getShoppingCartNumber through each of them.
     */
    @Subscriber(tag = "refresh_shoppingcart_num")
    public void onEventMainThread(boolean b) {


        getShoppingCartNumber();

    }
    @Override
    public void loadData(boolean getMore) {
        // The base class's loadData runs first in both modes.
        super.loadData(getMore);
        if (getMore) {
            // pageNum advances before the check. Past totalPage it keeps growing on each call
            // while no request is sent and isLoading is cleared; loadData(false) later sets it
            // back to 1.
            pageNum++;
            if (pageNum <= totalPage){
                isLoading = true;
                requestData();

            }else{
                if (firstTip) {
                    ToastUtils.toastShort("无更多数据");
                    firstTip = false;
                }
                isLoading = false;
            }
        } else {
            firstTip = true;
            // Paging is reset before the request so that requestData asks for page 1.
            pageNum = 1;
            setLoading(1);
            requestData();

        }
    }

    private void requestData() {

        subscribe(ObjectRequest.getInstance().getPromptGoodsList(
                pageNum, sorts,item_cat_id), new HttpSubscriber<GetItemsResponseBean>() {
            @Override
            public void onNext(GetItemsResponseBean responseBean) {
                if (responseBean.get_items_response != null && responseBean
                        .get_items_response.items != null) {
                    // The server time is stored before onDataSuccess hands the page to the base
                    // class.
                    server_now_time = responseBean.get_items_response.server_now_time;
                    // totalPage comes only from page 1, at 10 items per page. A total_item of 25
                    // gives 25/10 = 2 with a remainder, so 3 pages; 20 gives exactly 2; 0 shows a
                    // toast and counts as 1 page.
                    if (pageNum == 1) {
                        int totalNum = responseBean.get_items_response.total_item;
                        int page = totalNum / 10;
                        if (totalNum > 0 && totalNum % 10 == 0) {
                            totalPage = page;
                        } else if (totalNum == 0) {
                            ToastUtils.toastShort("暂无更多");
                            totalPage = 1;
                        } else if (totalNum > 0 && totalNum % 10 != 0) {
                            totalPage = page + 1;
                        }

                    }

                    // An empty or missing item list, on any page, takes the same setLoading(4)
                    // path as a missing response body.
                    if (responseBean.get_items_response.items.item != null && responseBean
                            .get_items_response.items.item.size() > 0) {
                        setLoading(0);
                        onDataSuccess(responseBean.get_items_response.items.item);
                    }else {
                        setLoading(4);
                    }
                } else {
                    setLoading(4);
                }

            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
                // On failure, the loading view gets a listener that retries from page 1.
                setLoading(2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(false);
                    }
                });

            }
        });
    }

    private void getItemCats() {

        subscribe(ObjectRequest.getInstance().getItemsCat(), new HttpSubscriber<GetItemCatsResponseBean>() {
            @Override
            public void onNext(GetItemCatsResponseBean responseBean) {
                // The category list is replaced only when every level of the response is present.
                // Otherwise the previous adapter stays, and errors fall to the default
                // HttpSubscriber handling.
                if (responseBean.get_item_cats_response != null && responseBean
                        .get_item_cats_response.item_cats != null && responseBean.get_item_cats_response
                        .item_cats.item_cat != null) {
                    ItemCatsAdapter catsAdapter = new ItemCatsAdapter(PromptGoodsListActivity.this, responseBean.get_item_cats_response
                            .item_cats.item_cat);
                    listview.setAdapter(catsAdapter);
                    catsAdapter.notifyDataSetChanged();


                }
            }

        });
    }
    @Override
    public void refreshInitData() {
        // A refresh always restarts at page 1.
        super.refreshInitData();
        loadData(false);

    }




    /**
     * Highlights the tab whose text view has the given id and shows only that tab's underline;
     * this relies on mTextViews and mViews sharing index order. An id that matches none of the
     * four leaves every label black and every underline hidden.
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

    @Subscriber(tag = "item_cat_id")
    public void getCategoryId(String categoryId) {
        // This only stores the category; the reload happens in onDrawerClosed. If the drawer is
        // not open, the new category takes effect at the next sort click or refresh.
        item_cat_id = categoryId;
        if (drawerlayout.isDrawerOpen(rlRight)) {
            drawerlayout.closeDrawer(rlRight);
        }
    }
    @Subscriber(tag = "refresh_shoppingcart_num")
    public void onRefresh(boolean b) {
        LogUtils.e("onRefresh", "onRefresh");
        getShoppingCartNumber();
    }
    @Subscriber(tag = "login_succeed")
    public void loginSucceed(boolean flag) {
        // A true flag refetches the count, while a false flag hides the badge without sending a
        // request.
        if (flag) {
            getShoppingCartNumber();
        } else {

            tv_shopcart_num.setVisibility(View.GONE);

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Pressing back with the drawer open closes the drawer and consumes the key instead of
        // leaving the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && drawerlayout.isDrawerOpen(rlRight)) {
            drawerlayout.closeDrawer(rlRight);
            b = true;
        } else {
            b= super.onKeyDown(keyCode, event);
        }
        return  b;

    }
}
