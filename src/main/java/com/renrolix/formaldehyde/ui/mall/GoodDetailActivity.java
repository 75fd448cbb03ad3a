/*
 * Shows one product by the id passed in the launching intent (extra "good_id"). requestData
 * fetches the detail, fills the native scroll view (title, price, banner, evaluations, coupons,
 * shop contact, cart badge and reservation state), then switches the screen to a JsBridge web view
 * loaded with the detail page. From then on, most user actions arrive as bridge handlers
 * registered in jsBridgeWebView, and the page's results come back through onActivityResult. State
 * such as item, has_sku, detailBean and shareInfo is filled by asynchronous responses and read
 * later by click handlers, EventBus subscribers and bridge handlers. The native tabs, the scroll
 * listener and dispatchTouchEvent share isMoving and the cached offsets detail_y and pingjia_y to
 * keep the highlighted tab in step with scrolling.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.CashCouponCateogryWithReceiveStatusBean;
import com.renrolix.formaldehyde.model.bean.EvaluateBean;
import com.renrolix.formaldehyde.model.bean.GetExpressTemplateTextResponse;
import com.renrolix.formaldehyde.model.bean.GetItemBookListResponseBean;
import com.renrolix.formaldehyde.model.bean.GetItemCashCouponResponse;
import com.renrolix.formaldehyde.model.bean.GetItemEvaluateResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodDetailResponse;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.bean.ItemPropBean;
import com.renrolix.formaldehyde.model.bean.NumberResultResponseBean;
import com.renrolix.formaldehyde.model.bean.PayResponseOfH5;
import com.renrolix.formaldehyde.model.bean.ShopInfo;
import com.renrolix.formaldehyde.model.bean.ShopResponse;
import com.renrolix.formaldehyde.model.bean.ShoppingCartResponse;
import com.renrolix.formaldehyde.model.bean.Version;
import com.renrolix.formaldehyde.model.response.AfterSalesResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.response.WebUrlInfo;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.model.util.MouseHttp;
import com.renrolix.formaldehyde.ui.MainActivity;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.EvaluationRecordItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ShopCouponsOfGoodDatailItem;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.conversation.RongIMManager;
import com.renrolix.formaldehyde.ui.player.PlayerActivity;
import com.renrolix.formaldehyde.ui.user.BindingPhoneActivity;
import com.renrolix.formaldehyde.ui.user.CaptureActivity;
import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.ui.user.wallet.ZMCertificationActivity;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.MScrollView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.ui.view.UserHeadDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.EmptyUtils;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ReadSimStatusUtils;
import com.renrolix.formaldehyde.utils.ShareUtil;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.renrolix.formaldehyde.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 商品详情界面
 */

public class GoodDetailActivity extends BaseActivity implements MScrollView.ScrollViewListener {

    @BindView(R.id.webview_good_detail)
    WebView webviewGoodDetail;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.rl_delivery)
    RelativeLayout rlDelivery;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_good_desc)
    TextView tvGoodDesc;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.tv_good_deductionon)
    TextView tvGoodDeductionon;
    @BindView(R.id.tv_good_attr)
    TextView tvGoodAttr;
    @BindView(R.id.tv_good_sales)
    TextView tvGoodSales;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_good_parameter)
    TextView tvGoodParameter;
    @BindView(R.id.line_good_parameter)
    View lineGoodParameter;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.good_tv)
    TextView goodTv;
    @BindView(R.id.good_line)
    ImageView goodLine;
    @BindView(R.id.detail_tv)
    TextView detailTv;
    @BindView(R.id.detail_line)
    ImageView detailLine;
    @BindView(R.id.pingjia_tv)
    TextView pingjiaTv;
    @BindView(R.id.pingjia_line)
    ImageView pingjiaLine;
    @BindView(R.id.tv_view_other_store)
    TextView tvViewOtherStore;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_off_shelf)
    TextView tv_off_shelf;
    @BindView(R.id.iv_good_like)
    ImageView ivGoodLike;
    @BindView(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;
    @BindView(R.id.tv_join_shopcart)
    TextView tvJoinShopcart;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.fl_shopcart)
    FrameLayout flShopcart;
    @BindView(R.id.no_record_tv)
    TextView tvNoRecord;
    @BindView(R.id.tv_view_evaluation_records)
    TextView tvViewEvaluationRecords;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_coupons)
    RecyclerView recyclerViewCoupons;
    @BindView(R.id.scroll_view)
    MScrollView scrollView;
    @BindView(R.id.line_address)
    View lineAddress;
    @BindView(R.id.line_coupon)
    View lineCoupon;
    /**
     * Cart badge; getShoppingCartNumber sets its text and hides it when the count is zero or the
     * request fails.
     */
    @BindView(R.id.tv_shopcart_num)
    TextView tv_shopcart_num;
    @BindView(R.id.ll_pre_sale)
    LinearLayout llPreSale;
    @BindView(R.id.tv_pre_sale1)
    TextView tvPreSale1;
    @BindView(R.id.tv_pre_sale2)
    TextView tvPreSale2;
    @BindView(R.id.tv_pre_sale3)
    TextView tvPreSale3;
    @BindView(R.id.tv_final_payment_time)
    TextView tvFinalPaymentTime;
    @BindView(R.id.ll_count_down)
    LinearLayout llCountDown;
    @BindView(R.id.dialog_iv)
    ImageView dialogIv;
    /**
     * Dimmed to 45% opacity in initUI and hidden when jsBridgeWebView takes over the screen.
     */
    @BindView(R.id.tv_no_stock)
    TextView tv_no_stock;
    @BindView(R.id.tv_good_detail)
    TextView tvGoodDetail;
    @BindView(R.id.tv_evaluation_record)
    TextView tvEvaluationRecord;

    /**
     * Reservation button; getItemBookList and addBookItem switch its text and background between
     * the grey "set" state and the orange "not set" state.
     */
    @BindView(R.id.tv_reservation)
    TextView tv_reservation;

    @BindView(R.id.rl_count_down)
    RelativeLayout rlCountDown;
    /**
     * Bridge web view that replaces the native scroll view once the detail has loaded; cleared to
     * null in onDestroy, so the lifecycle methods test it before use.
     */
    @BindView(R.id.webViewOfH5)
    BridgeWebView webViewOfH5;

    /**
     * jsBridgeWebView hides this bar and shows rl_action_bar1, whose title text comes from the
     * page title.
     */
    @BindView(R.id.rl_action_bar)
    RelativeLayout rl_action_bar;
    @BindView(R.id.tv_action_bar)
    TextView tv_action_bar;
    /**
     * Made visible only when a finished page URL matches one of the detail-page addresses checked
     * in MyWebViewClient.onPageFinished.
     */
    @BindView(R.id.iv_all)
    ImageView iv_all;
    @BindView(R.id.rl_action_bar1)
    RelativeLayout rl_action_bar1;

    /**
     * Taken from the intent extra "type"; when that is empty requestData falls back to item.type.
     * jsBridgeWebView compares it with "NEW" to choose the page URL.
     */
    private String mGoodsType;
    private boolean isPreSale;
    /**
     * Image URLs for the banner; LocalImageHolderView reads its size and passes it to the
     * full-screen image dialog. requestData clears it and puts in only item.picture, so the banner
     * has one page.
     */
    private List<String> goodLists = new ArrayList<>();
    private String item_id;
    private boolean isFavorite = false;
    /**
     * Null until a detail response containing an item arrives in requestData; later responses
     * replace it.
     */
    private GoodInfo item;
    private ItemPropBean itemPropBean;
    private String mGoodName;
    private String address_detail;
    private String mTel;
    /**
     * Request code for the scanner screen, kept apart from 1 (address), 100, 101 and 102 so
     * onActivityResult can tell the results apart.
     */
    private int ZXING_CODE = 1001;
    /**
     * Set to true once the bridge web view is shown; onKeyDown then sends the back key to the page
     * instead of finishing.
     */
    private boolean isH5 = false;
    /**
     * Filled by getUserInfo; addBookItem sends the user to phone binding while it is empty.
     */
    String mobile;

    /**
     * Banner page holder; ConvenientBanner creates one through setItemImgs and calls UpdateUI with
     * each page's position and image URL.
     */
    class LocalImageHolderView implements Holder<String> {
        @BindView(R.id.iv_good)
        SimpleDraweeView ivGood;
        @BindView(R.id.good_icon)
        ImageView good_icon;


        /**
         * AutoUtils.auto rescales the inflated view for the screen before ButterKnife binds the
         * holder's fields, so both fields are set before UpdateUI runs.
         */
        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.activity_good_detail_good_img_item, null);
            AutoUtils.auto(view);
            ButterKnife.bind(this, view);
            return view;
        }

        /**
         * Pages whose index is below the number of item videos show the play icon. With 2 videos
         * and 3 images, positions 0 and 1 show it and position 2 does not.
         */
        @Override
        public void UpdateUI(Context context, final int position, String data) {
            if (item != null && item.video_list != null && item.video_list.video != null && item.video_list.video.size() > position) {
                good_icon.setVisibility(View.VISIBLE);
            } else {
                good_icon.setVisibility(View.GONE);
            }
            // The position is stored on the view and read back as p in the click listener; the
            // test inside the listener uses the captured position, which holds the same value.
            ivGood.setTag(position);
            ivGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = Integer.parseInt(v.getTag().toString());
                    // Video pages ask for storage and phone-state permissions first. Only after
                    // they are granted does the player open with that index's video id and title.
                    if (item != null && item.video_list != null && item.video_list.video != null && item.video_list.video.size() > position) {
                        Acp.getInstance(GoodDetailActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE).build(),
                                new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("PLAYER_ID", item.video_list.video.get(position).video_id);
                                        bundle.putString("PLAYER_TITLE", item.video_list.video.get(position).title);
                                        JumperUtils.JumpTo(GoodDetailActivity.this, PlayerActivity.class, bundle);
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.toastSingle("拒绝权限无法播放视频~");
                                    }
                                });

                    } else {
                        // Image pages open the full-screen dialog over the whole image list,
                        // starting at the tapped index.
                        UserHeadDialog dialog = new UserHeadDialog(GoodDetailActivity.this, goodLists, p);
                        dialog.show();
                    }
                }
            });
            // A null URL shows the bundled placeholder drawable instead of loading from the
            // network.
            if (data != null)
                FrescoUtils.loadImage(data, ivGood);
            else
                FrescoUtils.loadLocalImage(R.drawable.xiang_qin, ivGood);
        }
    }

    /**
     * Sets up the layout and views before any data arrives. It ends on the first tab, scrolled to
     * the top.
     */
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_good_detail);
        tv_no_stock.setAlpha(0.45f);
        // Not focusable, so when focus is handed out the surrounding scroll view does not move to
        // bring this web view on screen.
        webviewGoodDetail.setFocusable(false);

        // Registers this activity for onScrollChanged, which updates the highlighted tab while the
        // user scrolls.
        scrollView.setScrollViewListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this));

        recyclerViewCoupons.setHasFixedSize(true);
        recyclerViewCoupons.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(this, false, false));

        // Changes the existing layout params before the first layout pass so the banner is square.
        // Its height is set to the display width that UiUtil reports; a 1080-wide display gives a
        // height of 1080.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.height = UiUtil.getDisplayWidth(this);
        // The delivery row stays hidden until an address is chosen, because the address text
        // starts out empty here.
        if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
            rlDelivery.setVisibility(View.GONE);
        } else {
            rlDelivery.setVisibility(View.VISIBLE);
        }

        tvShopName.setVisibility(View.GONE);
        // Posted instead of called directly, so the scroll to the top runs after the current setup
        // work, once the scroll view has content to measure.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        // isMoving is cleared so scroll callbacks caused by this programmatic scroll do not pick a
        // different tab.
        isMoving = false;
        changeSelect(0);
        scrollView.smoothScrollTo(0, 0);

    }

    /**
     * Sent as activity_id to SubmitOrderActivity when an item without SKUs is bought directly.
     */
    private int activity_id;

    /**
     * Reads the item id and type from the intent and starts the detail request. The placeholder
     * webviewLoadURL gives isLoadedHost a host to compare against before jsBridgeWebView sets the
     * real page URL.
     */
    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("4");
        webviewLoadURL = "https://app.shop.example/goodsabout?id=";
        item_id = getIntent().getStringExtra("good_id");
        mGoodsType = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(item_id)) finish();

        requestData(item_id);
    }

    /**
     * Shared web view setup. The background is transparent and JavaScript is on. LOAD_NO_CACHE
     * makes every load go to the network, wide viewport with overview mode fits the page to the
     * screen width, and over-scroll effects are off. On API 21 and above, mixed HTTP/HTTPS content
     * uses compatibility mode.
     */
    public void webViewSetting(WebView webviewGoodDetail) {
        webviewGoodDetail.setBackgroundColor(0);
        webviewGoodDetail.getSettings().setJavaScriptEnabled(true);
        webviewGoodDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewGoodDetail.getSettings().setUseWideViewPort(true);
        webviewGoodDetail.getSettings().setLoadWithOverviewMode(true);
        webviewGoodDetail.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= 21)
            webviewGoodDetail.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * URL most recently loaded into the bridge view; isLoadedHost compares finished page hosts
     * against it to decide whether the page receives the user token.
     */
    private String webviewLoadURL;

    /**
     * Single click handler for all bound views. Taps that isFastClick reports as too quick are
     * dropped. Actions that need an account first test the cached "user" entry and open
     * LoginActivity when it is empty, passing type 3 in every case except the cart, which passes
     * 1.
     */
    @OnClick({R.id.iv_all, R.id.back_iv, R.id.good_tv, R.id.detail_tv, R.id.pingjia_tv, R.id.good_like_ll, R.id.iv_phone,
            R.id.rl_coupon, R.id.rl_address, R.id.tv_good_parameter, R.id.tv_good_attr, R.id.tv_view_evaluation_records,
            R.id.fl_shopcart, R.id.tv_contact_customer_service, R.id.tv_join_shopcart, R.id.tv_buy_now, R.id.dialog_iv,
            R.id.tv_reservation
    })
    public void onclick(View view) {
        if (ToastUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_all:
            case R.id.dialog_iv:
                UserDialog userDialog = new UserDialog(this);
                userDialog.showGoodDialog();
                break;
            case R.id.back_iv:
                closeThis();
                break;
            // Tab taps clear isMoving so that the smooth scroll they start does not recolor the
            // tabs through onScrollChanged.
            case R.id.good_tv:
                isMoving = false;
                changeSelect(0);
                scrollView.smoothScrollTo(0, 0);
                break;
            // getChangeHeight must run before the scroll so that detail_y is measured; while it is
            // still 0, this would scroll to the top.
            case R.id.detail_tv:
                isMoving = false;
                getChangeHeight();
                changeSelect(1);
                scrollView.smoothScrollTo(0, detail_y);
                break;
            // pingjia_y is measured only while the evaluation title is visible; otherwise it stays
            // 0 and the scroll goes to the top.
            case R.id.pingjia_tv:
                isMoving = false;
                getChangeHeight();
                changeSelect(2);
                scrollView.smoothScrollTo(0, pingjia_y);
                break;
            case R.id.good_like_ll:
                if (TextUtils.isEmpty(mACache.getAsString("user"))) {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                    return;
                }
                // isFavorite follows the last detail or favorite response, so one tap calls the
                // opposite of the current state.
                if (isFavorite)
                    setGoodUnLike();
                else
                    setGoodLike();
                break;
            // From Android M on, CALL_PHONE is a runtime permission, so the call is placed only
            // after Acp reports it granted. shopPhone is null until getshop has answered.
            case R.id.iv_phone:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    callPhone(shopPhone);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.toastShort("拒绝权限将不能拨打电话了");
                                }
                            });
                } else {
                    callPhone(shopPhone);
                }

                break;
            case R.id.rl_coupon:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", item_id);
                    JumperUtils.JumpTo(this, ShopCouponsActivity.class, bundle);
                    this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
            // Opened for result with request code 1; onActivityResult reads the chosen address and
            // region ids from the returned extras.
            case R.id.rl_address:

                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpToForResult(this, SelectAddressOfGoodDetailActivity.class, 1);
                    this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
            // Passes the item_props object taken from the last detail response; it is null before
            // that response arrives.
            case R.id.tv_good_parameter:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("prop_info", itemPropBean);
                JumperUtils.JumpTo(this, ParameterActivity.class, bundle1);
                this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            // When has_sku is empty or "0" there is nothing to choose, so the attribute row is
            // hidden and the tap does nothing more. Otherwise SkuActivity opens with classType 7
            // and the item's integral and reservation data.
            case R.id.tv_good_attr:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    if (TextUtils.isEmpty(has_sku) || TextUtils.equals(has_sku, "0")) {
                        tvGoodAttr.setVisibility(View.GONE);
                        return;
                    }
                    tvGoodAttr.setVisibility(View.VISIBLE);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", item_id);
                    bundle.putString("deduction", item.integral_limit);
                    bundle.putString("integral_quantity", item.integral_quantity);
                    bundle.putString("is_support_reservation", String.valueOf(item.is_support_reservation));
                    bundle.putString("reservation_msg", reservation_msg);
                    bundle.putInt("classType", 7);
                    JumperUtils.JumpTo(this, SkuActivity.class, bundle);
                    this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
            case R.id.tv_view_evaluation_records:
                Bundle bundle = new Bundle();
                bundle.putString("good_id", item_id);
                // Falls back to "0" when the item has no score object or an empty average.
                bundle.putString("item_score", item.item_score != null && !TextUtils.isEmpty(item.item_score.avg_score) ? item.item_score.avg_score : "0");
                bundle.putString("item_title", item.item_title);
                bundle.putString("price_range", item.price_range);
                bundle.putString("picture", item.picture);
                JumperUtils.JumpTo(this, EvaluationRecordsActivity.class, bundle);
                break;
            case R.id.fl_shopcart:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(this, ShoppingCartActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 1);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
            // Chat needs the shop's customer-service account from getshop. Chatting with your own
            // account is refused. CheckMouse.goodInfo is set before the chat starts so the chat
            // can refer to this item.
            case R.id.tv_contact_customer_service:
                if (TextUtils.isEmpty(mACache.getAsString("user"))) {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                    return;
                }

                if (detailBean != null) {
                    if (detailBean.user_id.equals(CheckMouse.getACache().getAsString("userId"))) {
                        ToastUtils.toastSingle("不能跟自己聊天");
                        return;
                    }
                    CheckMouse.goodInfo = item;
                    RongIMManager.getInstance().startPrivateChat(this, detailBean.user_id, detailBean.realname, detailBean.avatar);

                } else {
                    ToastUtils.toastShort("网络连接失败，请重试");
                    if (item != null) {//获取卖家信息
                        if (EmptyUtils.isNotEmpty(item.shop_id)) {
                            getshop();
                        }
                    }
                }

                break;
            // Needs a loaded item with a shop. Items without SKUs go straight into the cart with
            // quantity "1" and an empty SKU. Otherwise SkuActivity opens with classType 0, and the
            // chosen SKU comes back through the "itemDate" event handled by addShopcartWithSKU.
            case R.id.tv_join_shopcart:
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    if (item == null) return;
                    if (TextUtils.isEmpty(item.shop_id)) {
                        return;
                    }
                    if (TextUtils.isEmpty(has_sku) || TextUtils.equals(has_sku, "0")) {
                        addShoppingCard(item.id, "1", "");
                        return;
                    }

                    Bundle bundle2 = new Bundle();
                    bundle2.putString("item_id", item_id);
                    bundle2.putString("deduction", item.integral_limit);
                    bundle2.putString("integral_quantity", item.integral_quantity);
                    bundle2.putInt("classType", 0);
                    bundle2.putString("is_support_reservation", String.valueOf(item.is_support_reservation));
                    bundle2.putString("reservation_msg", reservation_msg);
                    JumperUtils.JumpTo(this, SkuActivity.class, bundle2);
                    this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);

                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
            case R.id.tv_buy_now://立即购买

                LogUtils.e("立即购买", "立即购买");
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    // Items without SKUs skip SkuActivity and go straight to order submission. The
                    // unit price is parsed back out of the displayed price: "¥12.5" loses its "¥",
                    // becomes 12.5f, and both goodPrice and totalPrice (price times one) become
                    // "12.5".
                    if (TextUtils.isEmpty(has_sku) || TextUtils.equals(has_sku, "0")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("itemId", item.id);
                        bundle2.putString("shopId", item.shop_id);
                        bundle2.putString("goodImg", item.picture);
                        bundle2.putString("goodName", item.item_title);
                        bundle2.putString("goodSKu", "");
                        bundle2.putString("goodCount", 1 + "");
                        bundle2.putString("totalPrice", String.valueOf(Float.parseFloat(tvGoodPrice.getText().toString().replace("¥", "")) * 1));
                        bundle2.putString("goodPrice", String.valueOf(Float.parseFloat(tvGoodPrice.getText().toString().replace("¥", ""))));
                        bundle2.putString("skuid", "");
                        bundle2.putString("deduction", item.integral_limit);
                        bundle2.putString("limit", item.integral_limit);
                        bundle2.putString("integral_quantity", item.integral_quantity);
                        // The stock string from the detail response is converted to an int here.
                        bundle2.putInt("stock", Integer.parseInt(item.stock));
                        bundle2.putInt("activity_id", activity_id);
                        JumperUtils.JumpTo(this, SubmitOrderActivity.class, bundle2);
                        return;
                    }
                    // Items with SKUs open SkuActivity with classType 1, so the choice there leads
                    // to buying rather than to the cart.
                    bundle = new Bundle();
                    bundle.putString("item_id", item_id);
                    bundle.putString("deduction", item.integral_limit);
                    bundle.putString("integral_quantity", item.integral_quantity);
                    bundle.putInt("classType", 1);
                    bundle.putString("is_support_reservation", String.valueOf(item.is_support_reservation));
                    bundle.putString("reservation_msg", reservation_msg);
                    JumperUtils.JumpTo(this, SkuActivity.class, bundle);
                    this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;

            // A reservation is not sent directly: getUserInfo first loads the user's mobile
            // number, then calls addBookItem with the SKU to reserve.
            case R.id.tv_reservation://设置开售提醒
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {

                    if (is_reservation) {
                        ToastUtils.toastShort("亲，您已经设置过开售提醒了哟");
                    } else {
                        getUserInfo();
                    }
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
        }
    }

    /**
     * Loads the product and drives the whole screen. The progress view is shown first. On success
     * the native views are filled, follow-up requests start, and the screen switches to the bridge
     * web view. A response without an item shows the empty view, and a failure shows an error view
     * whose retry calls this method again with the same id.
     */
    public void requestData(final String item_id) {
        this.loadingFv.setProgressShown(true);
        subscribe(StringRequest.getInstance().getGoodDetail(item_id), new HttpSubscriber<GoodDetailResponse>() {
            @Override
            public void onNext(GoodDetailResponse response) {
                // Runs for every successful response, including ones that carry no item.
                updateGoodsTraffic();
                if (null != response.get_item_response && null != response.get_item_response.item) {
                    if (response.get_item_response.server_now_time != null) {
                        // The server's current time is parsed with the pattern "yyyy-MM-dd
                        // HH:mm:ss"; it stays unchanged when the response omits it.
                        server_now_time = DateUtil.getStringToDate(response.get_item_response.server_now_time, "yyyy-MM-dd HH:mm:ss");
                    }

                    // A non-null collected_time in the user association means the user already
                    // follows this item.
                    if (response.get_item_response.user_association != null && response.get_item_response.user_association.collected_time != null) {
                        isFavorite = true;
                        ivGoodLike.setImageResource(R.drawable.good_like);
                    } else {
                        isFavorite = false;
                        ivGoodLike.setImageResource(R.drawable.good_unlike);
                    }
                    item = response.get_item_response.item;
                    itemPropBean = item.item_props;
                    mGoodName = item.item_title;
                    // Shop info is needed for the phone button and customer-service chat, so it is
                    // requested as soon as the shop id is known.
                    if (!TextUtils.isEmpty(item.shop_id)) {
                        getshop();
                    }
                    // 填充原生页面：类型、规格、运费模板、预约提示、图片、评价、优惠券；登录后记录浏览、购物车数量、预约状态
                    if (TextUtils.isEmpty(mGoodsType)) mGoodsType = item.type;
                    has_sku = item.has_sku;
                    freight_template_id = item.freight_template_id;
                    reservation_msg = item.reservation_msg;
                    tvGoodTitle.setText(item.item_title);
                    tvGoodPrice.setText("¥" + item.price);
                    // The banner is rebuilt with the single main picture each time a detail
                    // response arrives.
                    goodLists.clear();
                    goodLists.add(item.picture);
                    setItemImgs(goodLists);
                    getEvaluationRecords(item_id);
                    getCouponsOfGoodDetail(item_id);
                    // Browsing history, cart count and reservation state belong to a user, so they
                    // are requested only when a user is cached.
                    if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                        addBrowseRecord();
                        getShoppingCartNumber();
                        getItemBookList();
                    }

                    // The native container is revealed before jsBridgeWebView replaces it with the
                    // web page, and isH5 is set first so the back key goes to the page from now
                    // on.
                    loadingFv.setContainerShown(true, 0);
                    isH5 = true;
                    jsBridgeWebView();
                } else {
                    loadingFv.setNoShown(true);
                    loadingFv.setNoIcon(R.drawable.xzhy_icon);
                    loadingFv.setNoInfo("暂无商品详情");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingFv.setErrorShown(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestData(item_id);
                    }
                });
            }
        });
    }

    /**
     * The shop's default customer-service account, used to start chats. It is assigned only when
     * EmptyUtils reports a user_id, and a later response without one keeps the earlier value.
     */
    private ShopInfo.DefaultCustomerServices detailBean;

    private String shopPhone;

    /**
     * Reads item.shop_id, so it must run only after item has been set; every caller checks item or
     * runs inside requestData after the assignment.
     */
    private void getshop() {
        subscribe(StringRequest.getInstance().getShopInfo(item.shop_id), new HttpSubscriber<ShopResponse>() {
            @Override
            public void onNext(ShopResponse shopResponse) {
                if (shopResponse.get_shop_response != null && shopResponse.get_shop_response.shop != null) {
                    ShopInfo shop = shopResponse.get_shop_response.shop;
                    shopPhone = shop.phone;

                    if (shop.default_customer_services != null && EmptyUtils.isNotEmpty(shop.default_customer_services.user_id)) {
                        detailBean = shop.default_customer_services;
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Refreshes the cart badge. Counts above nine show "9+", so 7 shows "7", 12 shows "9+", and 0,
     * a missing count object or an error hide the badge.
     */
    public void getShoppingCartNumber() {
        subscribe(StringRequest.getInstance().getShopNumber(String.valueOf(0)), new HttpSubscriber<ShoppingCartResponse>() {
            @Override
            public void onNext(ShoppingCartResponse response) {
                if (response.get_cart_count_response != null) {
                    if (response.get_cart_count_response.total_buy_quantity > 0) {
                        tv_shopcart_num.setVisibility(View.VISIBLE);

                        if (response.get_cart_count_response.total_buy_quantity > 9) {
                            tv_shopcart_num.setText("9+");
                        } else {
                            tv_shopcart_num.setText(String.valueOf(response.get_cart_count_response.total_buy_quantity));
                        }

                    } else
                        tv_shopcart_num.setVisibility(View.GONE);
                } else
                    tv_shopcart_num.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tv_shopcart_num.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reservation message from the item; shown as the toast after a successful reservation and
     * passed to SkuActivity.
     */
    private String reservation_msg;
    private boolean is_reservation = false;

    /**
     * Reads the user's reservation list and marks the button for this item. An entry counts only
     * when its item_id equals item_id, and it means a reservation exists when its id is non-empty
     * and not "0". If several entries match, the last one decides; entries for other items change
     * nothing.
     */
    public void getItemBookList() {
        if (item_id != null) {
            subscribe(StringRequest.getInstance().getItemBookList(item_id), new HttpSubscriber<GetItemBookListResponseBean>() {
                @Override
                public void onNext(GetItemBookListResponseBean response) {
                    if (response.get_item_book_list_response != null && response.get_item_book_list_response.item_books != null && response.get_item_book_list_response.item_books.item_book != null && response.get_item_book_list_response.item_books.item_book.size() > 0) {
                        for (int i = 0; i < response.get_item_book_list_response.item_books.item_book.size(); i++) {
                            GetItemBookListResponseBean.ItemBooksBean.ItemBookBean itemBook = response.get_item_book_list_response.item_books.item_book.get(i);
                            if (!TextUtils.isEmpty(itemBook.item_id) && TextUtils.equals(itemBook.item_id, item_id)) {
                                if (!TextUtils.isEmpty(itemBook.id) && !TextUtils.equals(itemBook.id, "0")) {
                                    is_reservation = true;
                                    tv_reservation.setBackgroundColor(getResources().getColor(R.color.cc9c9c9));
                                    tv_reservation.setText("已设置开售提醒");
                                } else {
                                    is_reservation = false;
                                    tv_reservation.setText("设置开售提醒");
                                    tv_reservation.setBackgroundColor(getResources().getColor(R.color.cfda21e));
                                }
                            }
                        }
                    } else {
                        is_reservation = false;
                        tv_reservation.setBackgroundColor(getResources().getColor(R.color.cfda21e));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                }
            });
        }
    }

    /**
     * The user id comes from the cache and stays 0 when none is stored. After the user response
     * arrives, items without SKUs book SKU "0", and items with SKUs book the first SKU's id, or
     * "0" when that id is empty.
     */
    private void getUserInfo() {
        int userId = 0;

        if (!TextUtils.isEmpty(CheckMouse.getACache().getAsString("userId"))) {
            userId = Integer.parseInt(CheckMouse.getACache().getAsString("userId"));
        }

        subscribe(ObjectRequest.getInstance().getUserInfo(userId), new HttpSubscriber<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {

                mobile = response.get_user_response.user.mobile;
                if (TextUtils.isEmpty(has_sku) || TextUtils.equals(has_sku, "0")) {
                    addBookItem("0");
                } else {
                    addBookItem(TextUtils.isEmpty(item.item_skus.item_sku.get(0).id) ? "0" : item.item_skus.item_sku.get(0).id);
                }

            }
        });
    }

    /**
     * Without a bound mobile number, the user is sent to BindingPhoneActivity with the
     * "reservation" marker instead of sending a request. With a number, a positive number_result
     * counts as success: the item's own message, or a default text, is shown and the button turns
     * grey. Zero, negative or missing results reset it to orange.
     */
    public void addBookItem(String skuid) {
        if (item_id != null) {

            if (TextUtils.isEmpty(mobile)) {
                Bundle bundle = new Bundle();
                bundle.putString("reservation", "reservation");
                JumperUtils.JumpTo(this, BindingPhoneActivity.class, bundle);
            } else {
                subscribe(StringRequest.getInstance().addBookItem(item_id, skuid, "1", mobile, ""), new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse response) {
                        if (response.number_result_response != null && response.number_result_response.number_result != null) {
                            if (Integer.parseInt(response.number_result_response.number_result) > 0) {

                                if (!TextUtils.isEmpty(reservation_msg)) {
                                    ToastUtils.toastShort(reservation_msg);
                                } else {
                                    ToastUtils.toastShort("你已预定，请耐心请等待");
                                }
                                tv_reservation.setBackgroundColor(getResources().getColor(R.color.cc9c9c9));
                                tv_reservation.setText("已设置开售提醒");
                                is_reservation = true;
                            } else {
                                ToastUtils.toastShort("设置失败");
                                tv_reservation.setText("设置开售提醒");
                                tv_reservation.setBackgroundColor(getResources().getColor(R.color.cfda21e));
                                is_reservation = false;
                            }
                        } else {
                            ToastUtils.toastShort("设置失败");
                            tv_reservation.setText("设置开售提醒");
                            tv_reservation.setBackgroundColor(getResources().getColor(R.color.cfda21e));
                            is_reservation = false;
                        }
                    }
                });
            }
        }

    }

    public void addcancelBookItem() {

    }

    /**
     * Reports a view of this item; the response is ignored and errors go only to the base
     * subscriber.
     */
    public void updateGoodsTraffic() {
        subscribe(StringRequest.getInstance().updateGoodTraffic(item_id), new HttpSubscriber<NumberResultResponseBean>() {
            @Override
            public void onNext(NumberResultResponseBean responseBean) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Every row uses EvaluationRecordItem built with "1" as its second argument.
     */
    private class EvaluationRecordsAdapter extends CommonRcvAdapter<EvaluateBean> {

        private EvaluationRecordsAdapter(@Nullable List<EvaluateBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new EvaluationRecordItem(GoodDetailActivity.this, "1");
        }
    }

    /**
     * Holds at most one evaluation, the first one returned, so the detail page previews a single
     * review.
     */
    private List<EvaluateBean> trade_evaluate = new ArrayList<>();

    /**
     * Asks for page 1 of this item's evaluations. The first block sets the "view all" text from
     * total_item. The second block then decides visibility again from the returned list, so a
     * total of "5" with an empty list still ends showing the no-record text.
     */
    private void getEvaluationRecords(String item_id) {
        subscribe(StringRequest.getInstance().turnToGetEvaluationRecords(1, item_id, ""), new HttpSubscriber<GetItemEvaluateResponseBean>() {
            @Override
            public void onNext(GetItemEvaluateResponseBean responseBean) {
                if (responseBean.get_evaluates_record_response != null && responseBean.get_evaluates_record_response.total_item != null) {
                    if (Integer.parseInt(responseBean.get_evaluates_record_response.total_item) > 0) {
                        tvNoRecord.setVisibility(View.GONE);
                        tvViewEvaluationRecords.setVisibility(View.VISIBLE);
                        tvViewEvaluationRecords.setText("查看全部" + responseBean.get_evaluates_record_response.total_item + "条评论记录");
                    } else {
                        tvNoRecord.setVisibility(View.VISIBLE);
                        tvViewEvaluationRecords.setVisibility(View.GONE);
                    }
                } else {
                    tvNoRecord.setVisibility(View.VISIBLE);
                    tvViewEvaluationRecords.setVisibility(View.GONE);
                }

                if (responseBean.get_evaluates_record_response != null && responseBean.get_evaluates_record_response.evaluates != null && responseBean.get_evaluates_record_response.evaluates.evaluate != null && responseBean.get_evaluates_record_response.evaluates.evaluate.size() > 0) {
                    tvNoRecord.setVisibility(View.GONE);
                    tvViewEvaluationRecords.setVisibility(View.VISIBLE);
                    trade_evaluate.clear();
                    trade_evaluate.add(responseBean.get_evaluates_record_response.evaluates.evaluate.get(0));
                    EvaluationRecordsAdapter recordsAdapter = new EvaluationRecordsAdapter(trade_evaluate);
                    recyclerView.setAdapter(recordsAdapter);
                } else {
                    tvNoRecord.setVisibility(View.VISIBLE);
                    tvViewEvaluationRecords.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvNoRecord.setVisibility(View.VISIBLE);
                tvViewEvaluationRecords.setVisibility(View.GONE);
            }
        });
    }

    private class ShopCouponsOfGoodDatailAdapter extends CommonRcvAdapter<CashCouponCateogryWithReceiveStatusBean> {

        private ShopCouponsOfGoodDatailAdapter(@Nullable List<CashCouponCateogryWithReceiveStatusBean> data) {
            super(data);
        }

        @NonNull
        @Override
        public AdapterItem createItem(Object type) {
            return new ShopCouponsOfGoodDatailItem();
        }
    }

    /**
     * The coupon row appears whenever the nested list object is present, even if it is empty. The
     * row and its divider hide when any level is missing; on error they keep their current state.
     */
    private void getCouponsOfGoodDetail(String item_id) {

        subscribe(ObjectRequest.getInstance().getCouponsOfGoodDatail(item_id, "1"), new HttpSubscriber<GetItemCashCouponResponse>() {
            @Override
            public void onNext(GetItemCashCouponResponse responseBean) {
                if (responseBean.get_item_cash_coupon_response != null
                        && responseBean.get_item_cash_coupon_response.cash_coupon_cateogries_with_receive_status != null
                        && responseBean.get_item_cash_coupon_response.cash_coupon_cateogries_with_receive_status.cash_coupon_cateogry_with_receive_status != null) {
                    rlCoupon.setVisibility(View.VISIBLE);
                    lineCoupon.setVisibility(View.VISIBLE);
                    ShopCouponsOfGoodDatailAdapter shopCouponsAdapter = new ShopCouponsOfGoodDatailAdapter(responseBean.get_item_cash_coupon_response.cash_coupon_cateogries_with_receive_status.cash_coupon_cateogry_with_receive_status);
                    recyclerViewCoupons.setAdapter(shopCouponsAdapter);
                } else {
                    rlCoupon.setVisibility(View.GONE);
                    lineCoupon.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Asks for delivery text for the item's freight template and the displayed address, then shows
     * the lines joined by newlines. For ["A", "B"] the loop builds "A\nB\n" and the label shows
     * "A\nB".
     */
    public void getDeliveryTemplate() {
        subscribe(ObjectRequest.getInstance().getDeliveryTemplate(freight_template_id, tvAddress.getText().toString().trim()), new HttpSubscriber<GetExpressTemplateTextResponse>() {
            @Override
            public void onNext(GetExpressTemplateTextResponse response) {
                if (response.get_express_template_text_response != null && response.get_express_template_text_response.express_text_list != null && response.get_express_template_text_response.express_text_list.expresstexts != null) {
                    String string = "";
                    for (String expresstext : response.get_express_template_text_response.express_text_list.expresstexts) {
                        string += expresstext + "\n";
                    }
                    // 去掉末尾的换行；列表为空时没有可去掉的换行
                    if (string.length() > 0) {
                        tvDelivery.setText(string.substring(0, string.lastIndexOf("\n")));
                    }
                }

            }

        });
    }

    /**
     * Adds goodsId to the cart with the given quantity and SKU id. Negative result codes map to
     * messages: -5 too many items, -3 no stock, -4 off the shelf; -2 and -1 are only logged. Any
     * positive result shows success and posts "refresh_shoppingcart_num", which this activity's
     * own refreshShopping also receives to update the badge. A result of 0 does nothing.
     */
    public void addShoppingCard(String goodsId, String number, String sku) {
        subscribe(StringRequest.getInstance().addGoodsToShoppingCard(goodsId, number, sku), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse response) {
                if (response.number_result_response != null && response.number_result_response.number_result != null) {
                    switch (Integer.parseInt(response.number_result_response.number_result)) {
                        case -5:
                            Log.e("添加商品到购物车", "购物车中的商品数量超限，最多50件商品");
                            ToastUtils.toastSingle("数量超限");
                            break;
                        case -3:
                            Log.e("添加商品到购物车", "库存不足");
                            ToastUtils.toastSingle("库存不足");
                            break;
                        case -4:
                            Log.e("添加商品到购物车", "商品已下架");
                            ToastUtils.toastSingle("商品已下架");
                            break;
                        case -2:
                            Log.e("添加商品到购物车", "商品ID错误");
                            break;
                        case -1:
                            Log.e("添加商品到购物车", "商品不存在");
                            break;
                        default:
                            if (Integer.parseInt(response.number_result_response.number_result) > 0) {
                                ToastUtils.toastSingle("添加成功");
                                EventBus.getDefault().post(true, "refresh_shoppingcart_num");
                            }
                            break;
                    }
                } else if (response.error_response != null && response.error_response.sub_code != null && response.error_response.sub_msg != null) {
                    switch (response.error_response.sub_code) {
                        case "isv.goods already exist in the shopping cart, the number of goods purchased exceeds the purchase limit":
                            ToastUtils.toastSingle(response.error_response.sub_msg);
                            break;
                    }
                } else {
                    ToastUtils.toastSingle("添加失败，请稍后再试");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastSingle("添加失败，请稍后再试");
            }
        });
    }

    /**
     * Records this item in the user's browsing history; the response is not read.
     */
    private void addBrowseRecord() {
        subscribe(ObjectRequest.getInstance().addBrowseRecord(item_id), new HttpSubscriber<GoodFavoriteResponse>() {
            @Override
            public void onNext(GoodFavoriteResponse goodFavoriteResponse) {

            }
        });
    }

    /**
     * Follows the item. isFavorite and the icon change only when the response contains results; a
     * null response, a missing part or an error shows the network toast and keeps the old state.
     */
    private void setGoodLike() {
        subscribe(ObjectRequest.getInstance().setGoodLike(item_id), new HttpSubscriber<GoodFavoriteResponse>(this) {

            @Override
            public void onNext(GoodFavoriteResponse goodFavoriteResponse) {
                if (goodFavoriteResponse == null || null == goodFavoriteResponse.add_favorites_item_response || null == goodFavoriteResponse.add_favorites_item_response.results) {
                    ToastUtils.toastSingle("请检查当前网络");
                    return;
                }
                isFavorite = true;
                ToastUtils.toastSingle("关注成功");
                ivGoodLike.setImageResource(R.drawable.good_like);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastSingle("请检查当前网络");
            }
        });
    }

    /**
     * Mirror of setGoodLike for unfollowing, checking delete_favorites_item_response instead.
     */
    private void setGoodUnLike() {
        subscribe(ObjectRequest.getInstance().setGoodUnlike(item_id), new HttpSubscriber<GoodFavoriteResponse>(this) {
            @Override
            public void onNext(GoodFavoriteResponse goodFavoriteResponse) {

                if (goodFavoriteResponse == null || null == goodFavoriteResponse.delete_favorites_item_response || null == goodFavoriteResponse.delete_favorites_item_response.results) {
                    ToastUtils.toastSingle("请检查当前网络");
                    return;
                }
                isFavorite = false;
                ToastUtils.toastSingle("取消成功");
                ivGoodLike.setImageResource(R.drawable.good_unlike);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.toastSingle("请检查当前网络");
            }
        });
    }

    /**
     * Centers the label and sets the dark text color and a text size of 14; TextView.setTextSize
     * with one argument uses scaled pixels.
     */
    private void styleCountdownLabel(TextView tv) {
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.c363636));
        tv.setTextSize(14);

    }

    /**
     * Builds banner pages from imgLists with two-state indicator dots centered below. The
     * off-screen page limit is set to goodLists' size, the same list requestData passes in, so
     * every page stays created while the user swipes.
     */
    public void setItemImgs(List<String> imgLists) {
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                LogUtils.e("LocalImageHolderView", "LocalImageHolderView");
                return new LocalImageHolderView();
            }
        }, imgLists)
                .setPageIndicator(new int[]{R.drawable.icon_dot_blur, R.drawable.icon_dot_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.getViewPager().setOffscreenPageLimit(goodLists.size());
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e("onPageScrolled", position + "===" + positionOffset + "===" + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("onPageSelected", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.e("onPageScrollStateChanged", state);
            }
        });
    }

    /**
     * Set by dispatchTouchEvent on any finger move and cleared by tab taps; onScrollChanged picks
     * a tab only while it is true, so programmatic scrolls keep the tapped tab.
     */
    private boolean isMoving;
    private int selectedTab = 0;
    /**
     * Scroll offsets of the detail and evaluation sections; 0 means not yet measured, and
     * getChangeHeight fills each one once.
     */
    private int detail_y = 0, pingjia_y = 0;

    /**
     * Exactly one tab is highlighted: the selected one gets white text and its underline, the
     * other two get black text and no underline. pos is 0 for goods, 1 for detail and 2 for
     * pingjia.
     */
    private void changeSelect(int pos) {
        selectedTab = pos;
        goodTv.setTextColor(getResources().getColor(pos == 0 ? R.color.cffffff : R.color.c000000));
        goodLine.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        detailTv.setTextColor(getResources().getColor(pos == 1 ? R.color.cffffff : R.color.c000000));
        detailLine.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
        pingjiaTv.setTextColor(getResources().getColor(pos == 2 ? R.color.cffffff : R.color.c000000));
        pingjiaLine.setVisibility(pos == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Measures each section title's on-screen y and subtracts twice its height, so the scroll
     * stops a little above the title. A title at y 1500 with height 40 gives 1420.
     * getLocationInWindow includes the current scroll position, and a value is kept once it is
     * non-zero.
     */
    private void getChangeHeight() {

        if (detail_y == 0) {
            int[] detail_location = new int[2];
            tvGoodDetail.getLocationInWindow(detail_location);
            detail_y = detail_location[1] - tvGoodDetail.getMeasuredHeight() * 2;
        }
        if (pingjia_y == 0 && tvEvaluationRecord.getVisibility() == View.VISIBLE) {
            int[] pingjia_location = new int[2];
            tvEvaluationRecord.getLocationInWindow(pingjia_location);
            pingjia_y = pingjia_location[1] - tvEvaluationRecord.getMeasuredHeight() * 2;

        }

    }

    /**
     * ACTION_CALL dials at once instead of opening the dialer. Devices without a usable SIM get a
     * toast. Any exception, such as a SecurityException when CALL_PHONE is missing, is printed
     * instead of ending the activity.
     */
    public void callPhone(String phone) {
        try {
            // 判断设备是否插入手机卡
            if (ReadSimStatusUtils.readSIMCard(this) == true) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            } else {
                ToastUtils.toastSingle("请先确保手机可以拨打电话");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the product when "refresh_good" is posted; the state argument is ignored.
     */
    @Subscriber(tag = "refresh_good")
    public void updateGoods(int state) {
        requestData(item_id);
    }

    /**
     * A non-null address shows the delivery row, fetches delivery text and stores the address
     * under "address_of_good_detail"; null hides the row.
     */
    @Subscriber(tag = "address")
    public void refreshAddress(String address) {
        if (address != null) {
            rlDelivery.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
            getDeliveryTemplate();
            CheckMouse.getACache().remove("address_of_good_detail");
            CheckMouse.getACache().put("address_of_good_detail", tvAddress.getText().toString().trim());
        } else {
            rlDelivery.setVisibility(View.GONE);
        }
    }

    /**
     * Handles choices from the more-options dialog by position: 1 home, 2 share, 3 followed items,
     * 4 browsing history. Other values do nothing.
     */
    @Subscriber(tag = "good_dialog_click")
    public void moreDialogClick(int pos) {
        switch (pos) {
            case 1://返回首页
                // This screen is closed, home is told to reset through "goback_home", and
                // MainActivity is started with CLEAR_TOP so activities above an existing instance
                // are removed.
                closeThis();
                EventBus.getDefault().post(true, "goback_home");
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 2://分享
                // Shares whatever the page sent through AndroidAppShareInfoAction; fields are
                // still unset if the page never sent them.
                ShareUtil.shareFromGoods(this, shareInfo);
                this.overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            case 3://关注
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(this, FavoriteActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
            case 4://浏览记录
                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    JumperUtils.JumpTo(this, BrowseRecordActivity.class);
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(this, LoginActivity.class, b);
                }
                break;
        }
    }

    /**
     * Receives the SKU choice posted as "itemDate" and adds it to the cart with its goodCount and
     * skuid; it is ignored while item is null.
     */
    @Subscriber(tag = "itemDate")//加入购物车
    public void addShopcartWithSKU(Bundle bundle) {
        if (item == null) return;

        addShoppingCard(item.id, bundle.getString("goodCount"), bundle.getString("skuid"));

    }

    /**
     * After login, the user-specific data is refreshed: cart count, browsing record and, when the
     * shop id is known, the shop info used for chat. A false flag just hides the cart badge.
     */
    @Subscriber(tag = "login_succeed")
    public void loginSucceed(boolean flag) {
        if (flag) {
            getShoppingCartNumber();
            addBrowseRecord();
            if (item != null) {
                if (EmptyUtils.isNotEmpty(item.shop_id)) {
                    getshop();
                }
            }
        } else {
            tv_shopcart_num.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "refresh_shoppingcart_num")
    public void refreshShopping(boolean b) {
        getShoppingCartNumber();
    }

    /**
     * Clears the SKU-selection entries kept in the shared cache, so the next detail screen starts
     * with nothing chosen, then finishes.
     */
    private void closeThis() {
        CheckMouse.getACache().remove("colorPosition");
        CheckMouse.getACache().remove("sizePosition");
        CheckMouse.getACache().remove("typePosition");
        CheckMouse.getACache().remove("stock");
        CheckMouse.getACache().remove("skuid");
        CheckMouse.getACache().remove("count");
        CheckMouse.getACache().remove("key");
        finish();
    }

    /**
     * oldy is 0 on the first move from the top, which is when the section offsets are measured.
     * Below pingjia_y selects tab 0, from pingjia_y up to detail_y selects tab 2, and from
     * detail_y on selects tab 1. With pingjia_y 800 and detail_y 1400: y 500 gives 0, 1000 gives
     * 2, 1600 gives 1. While pingjia_y is 0, every y below detail_y selects tab 2.
     */
    @Override
    public void onScrollChanged(MScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (oldy == 0) getChangeHeight();
        if (isMoving) {
            if (y < pingjia_y) {
                changeSelect(0);
            } else if (y >= pingjia_y && y < detail_y) {
                changeSelect(2);
            } else if (y >= detail_y) {
                changeSelect(1);
            }

        }
    }

    /**
     * Marks any finger drag before normal dispatch, so scroll callbacks from user gestures can
     * change the tab; the event is still passed on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                isMoving = true;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Filled by the page's AndroidAppShareInfoAction handler and read when sharing from the
     * options dialog.
     */
    private final WebUrlInfo shareInfo = new WebUrlInfo();
    private String has_sku;
    private String cityId;
    private String provinceId;
    private String areaId;
    private String townId;
    long server_now_time;
    private long off_shelf_time;
    long end_time;
    /**
     * Last successful scan result, stored before the bridge page is reloaded.
     */
    private String result;
    /**
     * Freight template id from the item, used by getDeliveryTemplate.
     */
    String freight_template_id;


    /**
     * Web client for the bridge view. After each page finishes, it sends the app version on the
     * listed detail pages, passes the user token to pages on the loaded host, and hides the
     * loading view.
     */
    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e("onPageFinished", url);

            // Only the four listed detail-page addresses show the iv_all button and receive the
            // version JSON through the "versionName" handler.
            if (url.contains("http://test.app.shop.example/html/GoodsRush/goods_detail.html") || url.contains("https://app.shop.example/html/GoodsRush/goods_detail.html") || url.contains("http://test.app.shop.example/html/rent/goods_detail.html") || url.contains("https://app.shop.example/html/rent/goods_detail.html")) {

                iv_all.setVisibility(View.VISIBLE);
                Version version = new Version();
                version.version_name = "2.4.5";
                String versionJson = new Gson().toJson(version);
                LogUtils.e("versionName", versionJson);
                webViewOfH5.callHandler("versionName", versionJson, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });


            } else {
                iv_all.setVisibility(View.GONE);
            }
            // The user token is sent only to pages on the same host as webviewLoadURL, so pages
            // reached on other hosts do not receive it.
            if (isLoadedHost(url)) {
                AfterSalesResponse afterSalesResponse = new AfterSalesResponse();
                afterSalesResponse.usertoken = CheckMouse.getACache().getAsString("token");
                String userTokenJson = new Gson().toJson(afterSalesResponse, AfterSalesResponse.class);

                webViewOfH5.callHandler("userToken", userTokenJson, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }

            loadingFv.setContainerShown(true, 0);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }


    /**
     * Compares hosts without regard to case. An empty URL, an unset load URL or a URL without a
     * host gives false.
     */
    private boolean isLoadedHost(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(webviewLoadURL)) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(webviewLoadURL).getHost());
    }

    /**
     * Chooses the page by goods type, either the MouseHttp detail URL or the rent detail page with
     * the item id appended. The native scroll view and status bars are then hidden, the bridge
     * view is configured and loaded, and the native actions the page can call are registered. It
     * runs again after login (101) and payment (102) to reload the page.
     */
    public void jsBridgeWebView() {
        if (mGoodsType.equals("NEW"))
            webviewLoadURL = MouseHttp.URL_GOOD_DETAIL_NO_TOKEN + item_id;
        else
            webviewLoadURL = "https://app.shop.example/html/rent/goods_detail.html?id=" + item_id;
        LogUtils.e("webviewLoadURL", webviewLoadURL);
        rl_action_bar1.setVisibility(View.VISIBLE);
        rl_action_bar.setVisibility(View.GONE);
        webViewOfH5.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        tv_no_stock.setVisibility(View.GONE);
        llStatus.setVisibility(View.GONE);
        webViewSetting(webViewOfH5);
        webViewOfH5.loadUrl(webviewLoadURL);

        // Downloads are handed to whichever app handles ACTION_VIEW for the URL instead of being
        // saved by the web view.
        webViewOfH5.setDownloadListener(new DownloadListener(){

            @Override
            public void onDownloadStart(String url,String userAgent,
                                        String contentDisposition,String mimetype,long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webViewOfH5.setWebViewClient(new MyWebViewClient(webViewOfH5));
        // The action bar shows the page title, or nothing when the page has no title.
        webViewOfH5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title))
                    tv_action_bar.setText(title);
                else tv_action_bar.setText("");
            }
        });
        // Tapping the title asks the page to go back through "h5BackMethod", the same call the
        // back key makes.
        tv_action_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewOfH5.callHandler("h5BackMethod", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
        // The page sends JSON with a tel field. The number is kept in mTel and dialed once
        // CALL_PHONE is granted; a denial does nothing.
        webViewOfH5.registerHandler("callClickAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                mTel = payResponseOfH5.tel;
                LogUtils.e("data", "data:" + data + "---tel---" + mTel);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Acp.getInstance(GoodDetailActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    callPhone(mTel);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {

                                }
                            });
                } else {
                    callPhone(mTel);
                }
            }

        });
        // Expects an object under the key "date" holding title, content, logo, url, extra and
        // msgType as strings. A missing key throws JSONException, which is printed, and fields
        // read before it keep their new values.
        webViewOfH5.registerHandler("AndroidAppShareInfoAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("share", "AndroidAppShareInfoAction:" + data);
                try {
                    JSONObject jso = (JSONObject) new JSONObject(data).get("date");
                    shareInfo.title = jso.getString("title");
                    shareInfo.content = jso.getString("content");
                    shareInfo.logo = jso.getString("logo");
                    shareInfo.url = jso.getString("url");
                    shareInfo.extra = jso.getString("extra");
                    shareInfo.msgType = jso.getString("msgType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        // Lets the page close the screen; onDestroy still clears the SKU-selection cache.
        webViewOfH5.registerHandler("backToNativeApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                finish();
            }
        });
        webViewOfH5.registerHandler("goToZMCertification", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JumperUtils.JumpTo(GoodDetailActivity.this, ZMCertificationActivity.class);
            }

        });
        // Opens login only when no token is cached, with request code 101; on return
        // onActivityResult reloads the page, and onPageFinished then passes the new token.
        webViewOfH5.registerHandler("androidTurnToLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("data", "data:" + data);
                String token = CheckMouse.getACache().getAsString("token");
                if (TextUtils.isEmpty(token)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 101);
                    JumperUtils.JumpToForResult(GoodDetailActivity.this, LoginActivity.class, 101, bundle);
                }

            }

        });
        // Payment for an order created in the page; request code 102 makes onActivityResult show
        // progress and reload the page.
        webViewOfH5.registerHandler("androidTurnToBuy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("data", "data:" + data);
                PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "fromH5");
                bundle.putString("pay_id", payResponseOfH5.id);
                bundle.putString("good_type", payResponseOfH5.goodstype);
                JumperUtils.JumpToForResult(GoodDetailActivity.this, PayActivity.class, 102, bundle);
            }

        });

        // Same chat flow as the native customer-service button, including the check that the user
        // is not chatting with their own account and refetching the shop info when it is missing.
        webViewOfH5.registerHandler("turnToAndroidConversation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                if (!TextUtils.isEmpty(mACache.getAsString("user"))) {
                    if (detailBean != null) {
                        if (detailBean.user_id.equals(CheckMouse.getACache().getAsString("userId"))) {
                            ToastUtils.toastSingle("不能跟自己聊天");
                        } else {
                            CheckMouse.goodInfo = item;
                            RongIMManager.getInstance().startPrivateChat(GoodDetailActivity.this, detailBean.user_id, detailBean.realname, detailBean.avatar);
                        }
                    } else {
                        ToastUtils.toastShort("网络连接失败，请重试");
                        if (item != null) {//获取卖家信息
                            if (EmptyUtils.isNotEmpty(item.shop_id)) {
                                getshop();
                            }
                        }
                    }
                } else {
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    JumperUtils.JumpTo(GoodDetailActivity.this, LoginActivity.class, b);
                }

            }

        });
        // Lease payment with price, total price and days from the page. It uses request code 100,
        // which has no branch in onActivityResult, so returning leaves the page as it is.
        webViewOfH5.registerHandler("FinishRent", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.e("FinishRent", data);

                PayResponseOfH5 payResponseOfH5 = new Gson().fromJson(data, PayResponseOfH5.class);

                Bundle bundle = new Bundle();
                bundle.putString("type", "lease");
                bundle.putString("price", payResponseOfH5.price);
                bundle.putString("sum_price", payResponseOfH5.sum_price);
                bundle.putString("days", payResponseOfH5.days);
                JumperUtils.JumpToForResult(GoodDetailActivity.this, PayActivity.class, 100, bundle);
            }

        });
        // Scanning needs the camera and storage permissions; after both are granted,
        // CaptureActivity opens for result with ZXING_CODE.
        webViewOfH5.registerHandler("AndroidTurnToScan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Acp.getInstance(GoodDetailActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {

                                JumperUtils.JumpToForResult(GoodDetailActivity.this, CaptureActivity.class, ZXING_CODE);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.toastShort("拒绝权限将不能扫描二维码/条码");
                            }
                        });
            }

        });

    }

    /**
     * Routes results by request code: 1 sets the address and fetches delivery text, 101 and 102
     * reload the page, and ZXING_CODE handles scans. Other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                address_detail = data.getExtras().getString("address_detail");
                provinceId = data.getExtras().getString("p_id");
                cityId = data.getExtras().getString("c_id");
                areaId = data.getExtras().getString("a_id");
                townId = data.getExtras().getString("t_id");
                // A null or empty address hides the delivery row, and in that case the cached
                // address is left as it was.
                tvAddress.setText(TextUtils.isEmpty(address_detail) ? "" : address_detail);
                if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                    rlDelivery.setVisibility(View.GONE);
                } else {
                    rlDelivery.setVisibility(View.VISIBLE);
                    getDeliveryTemplate();
                    CheckMouse.getACache().remove("address_of_good_detail");
                    CheckMouse.getACache().put("address_of_good_detail", tvAddress.getText().toString().trim());
                }
            }
        } else if (requestCode == 101) {
            jsBridgeWebView();
        } else if (requestCode == 102) {
            loadingFv.setProgressShown(true);
            jsBridgeWebView();
        } else if (requestCode == ZXING_CODE) {
            // Scans without extras are ignored. A result_type of 1 stores the scanned text and
            // reloads the page; any other type shows a failure toast.
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                if (bundle.getInt("result_type") == 1) {
                    result = bundle.getString("result_string");
                    webViewOfH5.reload();
                } else {
                    ToastUtils.toastShort("扫描失败");
                }
            }
        }
    }

    /**
     * The back key is always consumed. Once the page is shown, the key only asks the page to go
     * back, and the page can close the screen through backToNativeApp; before that it finishes
     * directly. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isH5) {
                webViewOfH5.callHandler("h5BackMethod", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            } else {
                finish();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Pausing both web views suspends their page processing while the activity is hidden; onResume
     * restarts it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webviewGoodDetail != null)
            webviewGoodDetail.onPause();
        if (webViewOfH5 != null) {
            webViewOfH5.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webviewGoodDetail != null)
            webviewGoodDetail.onResume();
        if (webViewOfH5 != null) {
            webViewOfH5.onResume();
        }
    }

    /**
     * Clears the same SKU-selection keys as closeThis plus "selectedPrice", then destroys both web
     * views and nulls the fields so the null checks in onPause and onResume hold. super.onDestroy
     * runs last.
     */
    @Override
    protected void onDestroy() {
        CheckMouse.getACache().remove("colorPosition");
        CheckMouse.getACache().remove("sizePosition");
        CheckMouse.getACache().remove("typePosition");
        CheckMouse.getACache().remove("stock");
        CheckMouse.getACache().remove("skuid");
        CheckMouse.getACache().remove("count");
        CheckMouse.getACache().remove("key");
        CheckMouse.getACache().remove("selectedPrice");

        if (webviewGoodDetail != null) {
            webviewGoodDetail.destroy();
            webviewGoodDetail = null;
        }
        if (webViewOfH5 != null) {
            webViewOfH5.destroy();
            webViewOfH5 = null;
        }

        super.onDestroy();
    }
}
