package com.renrolix.formaldehyde.ui.mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.GetItemBookListResponseBean;
import com.renrolix.formaldehyde.model.bean.GoodDetailResponse;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.model.bean.GoodInfo.PromotionsInItemBean.PromotionInItemBean;
import com.renrolix.formaldehyde.model.bean.GoodInfo.SkuPricesBean.SkuPriceBean;
import com.renrolix.formaldehyde.model.bean.ItemSKU;
import com.renrolix.formaldehyde.model.bean.OrderConfirmationBean;
import com.renrolix.formaldehyde.model.bean.SpecInfo;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.ColorSKUItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.SizeSKUItem;
import com.renrolix.formaldehyde.ui.adapter.viewholder.TypeSKUItem;
import com.renrolix.formaldehyde.ui.user.BindingPhoneActivity;
import com.renrolix.formaldehyde.ui.view.NoScrollRecyclerView;
import com.renrolix.formaldehyde.ui.view.UserHeadDialog;
import com.renrolix.formaldehyde.utils.ACache;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kale.adapter.CommonRcvAdapter;
import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.subscriptions.CompositeSubscription;

/**
 * sku点击选择页面
 */

public class SkuActivity extends Activity {
    @BindView(R.id.tv_sku_price)
    TextView tvSkuPrice;//价格
    @BindView(R.id.tv_sku_stock)
    TextView tvSkuStock;//库存
    @BindView(R.id.iv_sku_good)
    SimpleDraweeView ivSkuGood;//商品图片
    @BindView(R.id.tv_sku_attr)
    TextView tvSkuAttr;//选择的属性
    @BindView(R.id.recyclerview_sku)
    NoScrollRecyclerView recyclerviewSku;//颜色选择列表
    @BindView(R.id.tv_sku_num)
    TextView tvSkuNum;//数量
    @BindView(R.id.recyclerview_size)
    NoScrollRecyclerView recyclerviewSize;//尺寸选择列表
    @BindView(R.id.tv_sku_size)
    TextView tvSkuSize;
    @BindView(R.id.recyclerview_type)
    NoScrollRecyclerView recyclerviewType;//型号选择列表
    @BindView(R.id.tv_sku_type)
    TextView tvSkuType;
    @BindView(R.id.iv_sku_reduce)
    ImageView ivSkuReduce;//减
    @BindView(R.id.iv_sku_add)
    ImageView ivSkuAdd;//加
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;//立即购买,确定
    @BindView(R.id.tv_add_shopcart)
    TextView tvAddShopcart;//加入购物车
    @BindView(R.id.tv_reservation)
    TextView tv_reservation;
    @BindView(R.id.ll_bottom)
    AutoLinearLayout ll_bottom;
    private Unbinder unbinder;
    CommonRcvAdapter<SpecInfo> mAdapter;
    CommonRcvAdapter<SpecInfo> mSizeAdapter;
    CommonRcvAdapter<SpecInfo> mtypeAdapter;
    String mBuyKey = null;
    /**
     * One slot per spec dimension, index 0 to 2 matching item_spec 0 to 2. tempSku holds spec ids
     * and textSku holds display text. An unset slot stays null, so joined keys carry the text
     * "null", and callers strip it with replace(";null", "").
     */
    String[] tempSku = new String[3];
    String[] textSku = new String[3];
    int skuSize = 0;//规格数
    /**
     * -1 means no SKU has been picked yet. The buy, cart, add and reduce actions all check for it
     * first. buyNotification sets it from mStockMap, resumeData sets it from the cached "stock",
     * and setStockCount can also set it.
     */
    int mStockCount = -1;//当前库存
    /**
     * The quantity stays within 1..mStockCount. Reduce never goes below 1 and add never goes past
     * mStockCount.
     */
    int count = 1;//数量默认为1
    private int mStock = 0;//当前选择商品的库存
    private ACache mACache = null;
    /**
     * Any other value leaves the bottom buttons as the layout defines them, in both initData and
     * hasStockUI.
     */
    private int classType;//传过来的参数，1：立即购买；0：加入购物车;7:即购买和购物车一起
    /**
     * These three maps are keyed by SKU id and rebuilt on every detail response. The item views
     * receive mStringMap and mStockMap directly.
     */
    Map<String, String> mStringMap = null;//sku商品
    Map<String, String> mStockMap = null;//每个商品的库存
    Map<String, String> mImagesMap = null;//sku拥有图片

    /**
     * -1 means nothing is picked in that dimension. The setters also write the value to the cache,
     * so reopening the page restores the selection in resumeData.
     */
    private int colorPosition = -1;
    private int sizePosition = -1;
    private int typePosition = -1;
    private String goodsId;//商品id
    private String shopid;
    private GoodInfo item;
    private String skuid = "";
    private String deduction;
    private String integral_quantity;
    private int activity_id;
    private long server_now_time;//服务器时间
    private long end_time;
    private boolean isOutOfDate;
    private boolean isPreSale;//是否是预售商品
    private boolean is_support_reservation;//是否支持设置开售提醒
    private String reservation_msg;//设置开售提醒后对应的toast
    private boolean is_reservation = false;
    private boolean isColorCheck;
    private List<ItemSKU> item_sku;
    String mobile;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        // Full width, content height, anchored at the bottom, so the page appears as a sheet over
        // the calling screen.
        win.setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);//点击外部,退出
        setContentView(R.layout.activity_sku);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come before initData, which touches the bound views. Registering here lets
        // the item views created later reach the @Subscriber methods; onDestroy undoes both.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
    }

    @OnClick({R.id.tv_buy_now, R.id.tv_reservation, R.id.back, R.id.finish_tv, R.id.iv_sku_good, R.id.iv_sku_reduce,
            R.id.iv_sku_add, R.id.tv_add_shopcart})
    public void onclick(View view) {//点击购买按钮
        switch (view.getId()) {
            case R.id.tv_buy_now://立即购买,确定
                // Nothing is chosen yet, so there is no stock to check the quantity against.
                if (mStockCount == -1) {
                    ToastUtils.toastShort("请选择商品属性");
                    break;
                }
                // If the quantity exceeds the stock or no key has come through the "buy" event,
                // the click does nothing and shows no message.
                if (mStockCount >= count) {
                    if (mBuyKey == null) {
                        break;
                    }
                    if (mStringMap != null && mStringMap.size() > 0) {
                        ArrayList<OrderConfirmationBean> mOrderListBean = new ArrayList<>();
                        HashMap<String, List<GoodInfo>> mHashMap = new HashMap<>();
                        List<GoodInfo> mGroupList = new ArrayList<>();
                        List<String> mGoodSKu = new ArrayList<>();
                        List<String> mGoodCount = new ArrayList<>();
                        List<String> mPriceList = new ArrayList<>();
                        // Example: textSku {"Red", "XL", null} joins to "Red;XL;null", and the
                        // replace leaves "Red;XL".
                        String sku1 = textSku[0] + ";" + textSku[1] + ";" + textSku[2];
                        sku1 = sku1.replace(";null", "");
                        LogUtils.e("dev:skuid", skuid);
                        LogUtils.e("dev:sku", sku1);
                        // An empty skuid or "0" counts as no SKU picked, even if spec text is
                        // present.
                        if (TextUtils.isEmpty(sku1) || TextUtils.isEmpty(skuid) || TextUtils.equals(skuid, "0")) {
                            ToastUtils.toastSingle("请选择商品属性");
                            return;
                        }
                        // Entry format is "<skuid>已选:<spec text>", for example "1024已选:Red;XL".
                        mGoodSKu.add(skuid + "已选:" + sku1);
                        mGoodCount.add(count + "");
                        // Precondition: tvSkuPrice shows a single "¥" price, not a range, or
                        // parseFloat throws NumberFormatException. Example: "¥12.50" with count 3
                        // gives "37.5".
                        mPriceList.add(Float.parseFloat(tvSkuPrice.getText().toString().replace("¥", "")) * count + "");
                        // A second total comes from the cached "selectedPrice", read as "0" when
                        // absent. mPriceList therefore always holds two entries.
                        String skuprice1 = TextUtils.isEmpty(CheckMouse.getACache().getAsString("selectedPrice")) ? "0" : CheckMouse.getACache().getAsString("selectedPrice");
                        mPriceList.add(Float.parseFloat(skuprice1) * count + "");
                        mGroupList.add(item);
                        mHashMap.put(shopid, mGroupList);
                        OrderConfirmationBean mGoodsOrderItemsBean = new OrderConfirmationBean(mGoodSKu, mGoodCount, mPriceList, mHashMap);
                        mOrderListBean.add(mGoodsOrderItemsBean);

                        Bundle bundles = new Bundle();
                        bundles.putString("goodCount", count + "");
                        bundles.putString("skuid", skuid);
                        bundles.putString("itemId", item.id);
                        bundles.putString("shopId", shopid);
                        // The tag holds the picture URL, or "" when the item has none. requestData
                        // and ChangeUI set it alongside the image.
                        bundles.putString("goodImg", ivSkuGood.getTag().toString());
                        bundles.putString("goodName", item.item_title);
                        bundles.putString("deduction", deduction);
                        bundles.putString("integral_quantity", integral_quantity);//积分
                        bundles.putString("goodSKu", sku1);
                        bundles.putInt("activity_id", activity_id);
                        bundles.putString("totalPrice", Float.parseFloat(tvSkuPrice.getText().toString().replace("¥", "")) * count + "");
                        bundles.putString("goodPrice", tvSkuPrice.getText().toString().replace("¥", ""));
                        bundles.putString("limit", item.integral_limit);
                        // mStock is the stock of the picked SKU, set in ChangeUI or restored from
                        // the cache.
                        bundles.putInt("stock", mStock);
                        JumperUtils.JumpTo(this, SubmitOrderActivity.class, bundles);
                    }
                }
                break;
            case R.id.tv_reservation:
                // is_reservation is set by getItemBookList and by a successful addBookItem. The
                // request only starts when no reminder exists yet.
                if (!is_reservation) {
                    getUserInfo();
                } else {
                    ToastUtils.toastShort("亲，您已经设置过开售提醒了哟");
                }
                break;
            case R.id.back:
                finish();
                // The back button and the back key share this exit animation; finish_tv below uses
                // the sheet's own animation pair.
                overridePendingTransition(0, R.anim.activity_close);
                break;
            case R.id.finish_tv:
                finish();
                overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
                break;
            case R.id.iv_sku_good:
                List<String> mImgBig = new ArrayList<>();
                String pic = ivSkuGood.getTag() == null ? null : ivSkuGood.getTag().toString();
                int pos = 0;
                if (pic != null) {
                    mImgBig.add(pic);
                }
                if (mImgBig.size() > 0) {
                    UserHeadDialog mUserHeadDialog = new UserHeadDialog(this,
                            mImgBig, pos);
                    mUserHeadDialog.show();
                } else {
                    ToastUtils.toastSingle("图片为空！");
                }

                break;
            case R.id.iv_sku_reduce:
                if (mStockCount == -1) {
                    ToastUtils.toastShort("请选择商品属性");
                    break;
                }
                if (count > 1) {
                    count--;
                    tvSkuNum.setText(String.valueOf(count));
                    mACache.put("count", String.valueOf(count));
                } else {
                    ToastUtils.toastShort("不能再少了啦");
                }
                break;
            case R.id.iv_sku_add:
                if (mStockCount == -1) {
                    ToastUtils.toastShort("请选择商品属性");
                    break;
                }

                // Once count reaches the stock, each further tap only shows the toast.
                if (count < mStockCount) {
                    count++;
                    mACache.put("count", String.valueOf(count));
                    tvSkuNum.setText(String.valueOf(count));
                } else if (count == mStockCount) {
                    ToastUtils.toastShort("数量超出范围");
                }

                break;

            case R.id.tv_add_shopcart://加入购物车
                if (mStockCount == -1) {
                    ToastUtils.toastShort("请选择商品属性");
                    break;
                }

                if (mStockCount >= count) {
                    if (mBuyKey == null) {
                        return;
                    }
                    if (mStringMap != null && mStringMap.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodCount", count + "");
                        bundle.putString("skuid", skuid);
                        // The cart choice goes back by event with tag "itemDate" instead of a new
                        // screen. Count and skuid travel as strings, and the page closes right
                        // after posting.
                        EventBus.getDefault().post(bundle, "itemDate");
                        finish();
                    }
                }
                break;
        }
    }

    protected void initData() {
        Bundle bundleExtra = getIntent().getExtras();
        // The caller must supply extras, because getExtras() is used without a null check. A
        // missing "classType" reads as 0, which gives the cart layout.
        classType = bundleExtra.getInt("classType");
        if (classType == 0) {//点击加入购物车
            tvBuyNow.setVisibility(View.GONE);
            tvAddShopcart.setVisibility(View.VISIBLE);
            tvAddShopcart.setText("确定");
            tvAddShopcart.setBackgroundColor(getResources().getColor(R.color.cfd621e));
        } else if (classType == 1) {//点击立即购买
            tvAddShopcart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvBuyNow.setText("确定");
            tvBuyNow.setBackgroundColor(getResources().getColor(R.color.cfd621e));
        } else if (classType == 7) {//点击购买　跳转至规格选择,classType == 7
            tvBuyNow.setVisibility(View.VISIBLE);
            tvAddShopcart.setVisibility(View.VISIBLE);
            tvBuyNow.setText("立即购买");
            tvAddShopcart.setText("加入购物车");
            tvAddShopcart.setBackgroundColor(getResources().getColor(R.color.cfda21e));
            tvBuyNow.setBackgroundColor(getResources().getColor(R.color.cfd621e));
        }
        goodsId = bundleExtra.getString("item_id");
        deduction = bundleExtra.getString("deduction");
        // Boolean.parseBoolean yields false for null or any text other than "true", ignoring case.
        is_support_reservation = Boolean.parseBoolean(bundleExtra.getString("is_support_reservation"));
        reservation_msg = bundleExtra.getString("reservation_msg");
        integral_quantity = bundleExtra.getString("integral_quantity");
        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two RecyclerViews.
        RecyclerView.LayoutManager layoutManager = LayoutManagerUtils.getStaggeredGridLayoutManager(3);
        RecyclerView.LayoutManager layoutManager_Size = LayoutManagerUtils.getStaggeredGridLayoutManager(3);
        RecyclerView.LayoutManager layoutManager_type = LayoutManagerUtils.getStaggeredGridLayoutManager(3);
        recyclerviewSku.setLayoutManager(layoutManager);
        recyclerviewSize.setLayoutManager(layoutManager_Size);
        recyclerviewSize.setLayoutManager(layoutManager_Size);
        recyclerviewType.setLayoutManager(layoutManager_type);
        mACache = CheckMouse.getACache();
        // Both requests are asynchronous and may finish in either order. The reservation button
        // styling set here can be overridden later by noStockUI or hasStockUI.
        getItemBookList();//获取预约列表
        requestData(goodsId);//获取商品详情
    }

    public void requestData(String item_id) {
        subscriptions.add(StringRequest.getInstance().getGoodDetail(item_id)
                .subscribe(new HttpSubscriber<GoodDetailResponse>() {
                    @Override
                    public void onNext(GoodDetailResponse response) {
                        // If the response has no item, the page keeps its empty layout and the
                        // maps stay null.
                        if (response.get_item_response != null && response.get_item_response.item != null) {
                            item = response.get_item_response.item;
                            shopid = item.shop_id;
                            if (item.picture != null) {
                                FrescoUtils.loadImage(item.picture, ivSkuGood);
                                ivSkuGood.setTag(item.picture);
                            } else {
                                FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivSkuGood);
                                ivSkuGood.setTag("");
                            }
                            if (response.get_item_response.server_now_time != null) {
                                // Server time drives all promotion expiry checks. If it is absent,
                                // server_now_time keeps its last value, 0 on the first load.
                                long start_date = DateUtil.getStringToDate(response.get_item_response.server_now_time, "yyyy-MM-dd HH:mm:ss");
                                server_now_time = start_date;
                            }
                            // A price cached from an earlier SKU pick wins over every range or
                            // promotion price.
                            String skuprice = CheckMouse.getACache().getAsString("selectedPrice");
                            if (skuprice == null) {
                                if (item.promotions_in_item != null && item.promotions_in_item.promotion_in_item != null
                                        && item.promotions_in_item.promotion_in_item.size() > 0) {
                                    PromotionInItemBean promotionInItemBean = item.promotions_in_item.promotion_in_item.get(0);
                                    if (promotionInItemBean != null && !TextUtils.isEmpty(promotionInItemBean.activity_id)) {
                                        if (!TextUtils.equals(promotionInItemBean.activity_id, "0")) {
                                            if (promotionInItemBean.end_time != null) {
                                                long end_date = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                                                end_time = end_date;
                                                // A promotion counts only if it ends strictly after
                                                // server time. A missing end_time counts as expired,
                                                // and activity_id then becomes 0.
                                                if ((end_time - server_now_time) > 0) {
                                                    isOutOfDate = false;
                                                } else {
                                                    isOutOfDate = true;
                                                }
                                            } else {
                                                isOutOfDate = true;
                                            }
                                            if (!isOutOfDate) {
                                                // This assumes activity_id is a plain integer
                                                // string; otherwise parseInt throws.
                                                activity_id = Integer.parseInt(promotionInItemBean.activity_id);
                                            } else {
                                                activity_id = 0;
                                            }
                                            LogUtils.e("SkuActivity", "activity_id:" + activity_id);
                                            if (!isOutOfDate && !TextUtils.isEmpty(promotionInItemBean.selling_price_range)) {
                                                String skuPromotionPriceRange = "";
                                                // The loop formats each bound with "0.00", joins
                                                // with "-", and substring drops the trailing "-". An
                                                // empty part such as the first one in "-19" becomes
                                                // "0.00". split drops trailing empty parts, so "-"
                                                // alone yields no parts and the price falls back to
                                                // "¥0.00".
                                                String[] split = promotionInItemBean.selling_price_range.split("-");
                                                for (String range :
                                                        split) {
                                                    skuPromotionPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                                                }
                                                tvSkuPrice.setText(TextUtils.isEmpty(skuPromotionPriceRange) ? "¥0.00" : "¥" + skuPromotionPriceRange.substring(0, skuPromotionPriceRange.length() - 1));
                                            } else {
                                                if (!TextUtils.isEmpty(item.price_range)) {
                                                    String skuPriceRange = "";
                                                    String[] split = item.price_range.split("-");
                                                    for (String range :
                                                            split) {
                                                        skuPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                                                    }
                                                    tvSkuPrice.setText(TextUtils.isEmpty(skuPriceRange) ? "¥0.00" : "¥" + skuPriceRange.substring(0, skuPriceRange.length() - 1));
                                                } else {
                                                    tvSkuPrice.setText(TextUtils.isEmpty(item.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(item.price), "0.00"));//格式化
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(item.price_range)) {
                                        String skuPriceRange = "";
                                        String[] split = item.price_range.split("-");
                                        for (String range :
                                                split) {
                                            skuPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                                        }
                                        tvSkuPrice.setText(TextUtils.isEmpty(skuPriceRange) ? "¥0.00" : "¥" + skuPriceRange.substring(0, skuPriceRange.length() - 1));
                                    } else {
                                        tvSkuPrice.setText(TextUtils.isEmpty(item.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(item.price), "0.00"));//格式化
                                    }
                                }
                            } else {
                                //已选规格的价格
                                tvSkuPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(skuprice), "0.00"));
                            }
                            // Re-run after each price setText so the formatting follows the new
                            // text.
                            StringUtils.setTextContentFontSize(SkuActivity.this, tvSkuPrice, tvSkuPrice.getText().toString().trim(), 0.4f, 0, 1);
                            // Empty stock shows nothing, zero or below shows "剩余0件", and a
                            // non-numeric value makes parseInt throw.
                            tvSkuStock.setText(TextUtils.isEmpty(item.stock) ? "" : Integer.parseInt(item.stock) <= 0 ? "剩余0件" : "剩余" + item.stock + "件");
                            // Only a non-empty value other than "0" counts as in stock; an empty
                            // value is treated as sold out.
                            if (!TextUtils.isEmpty(item.stock) && TextUtils.equals(item.stock, "0")) {//库存为0
                                noStockUI();
                            } else if (!TextUtils.isEmpty(item.stock) && !TextUtils.equals(item.stock, "0")) {
                                hasStockUI();
                            } else {
                                noStockUI();
                            }
                            mStringMap = new HashMap<>();
                            mStockMap = new HashMap<>();
                            mImagesMap = new HashMap<>();
                            if (item != null) {
                                // The maps are filled whenever has_sku is non-empty, even when it
                                // is "0". The spec lists below are built only when it is not "0".
                                if (!TextUtils.isEmpty(item.has_sku)) {
                                    if (item.item_skus != null && item.item_skus.item_sku != null) {
                                        item_sku = item.item_skus.item_sku;
                                        for (int i = 0; i < item_sku.size(); i++) {
                                            String key = item_sku.get(i).id;
                                            String value = item_sku.get(i).spec_ids_str;//sku拼接
                                            mStringMap.put(key, value);//putkeyID,valueskuIDs
                                            mStockMap.put(key, item_sku.get(i).stock);//每个sku的库存
                                            if (item_sku.get(i).images != null) {
                                                mImagesMap.put(key, item_sku.get(i).images);//每个sku对应的图片
                                            }
                                        }

                                    }

                                    if (!item.has_sku.equals("0")) {//有SKU
                                        // skuSize counts every spec dimension, but only the first
                                        // three get a list on screen.
                                        skuSize = item.iitem_specs.item_spec.size();
                                        if (item.iitem_specs.item_spec.size() > 0) {
                                            tvSkuAttr.setText(item.iitem_specs.item_spec.get(0).name);
                                            tvSkuAttr.setVisibility(View.VISIBLE);
                                            recyclerviewSku.setVisibility(View.VISIBLE);
                                            mAdapter = new CommonRcvAdapter<SpecInfo>(item.iitem_specs.item_spec.get(0).values.value) {
                                                @Override
                                                public AdapterItem createItem(Object o) {
                                                    // The item view gets the live maps and this
                                                    // activity, which is how selection changes reach
                                                    // getters, setters and the EventBus tags below.
                                                    return new ColorSKUItem(mStringMap, mStockMap, SkuActivity.this);
                                                }
                                            };
                                            recyclerviewSku.setAdapter(mAdapter);
                                        }

                                        if (item.iitem_specs.item_spec.size() > 1) {
                                            tvSkuSize.setText(item.iitem_specs.item_spec.get(1).name);
                                            tvSkuSize.setVisibility(View.VISIBLE);
                                            recyclerviewSize.setVisibility(View.VISIBLE);
                                            mSizeAdapter = new CommonRcvAdapter<SpecInfo>(item.iitem_specs.item_spec.get(1).values.value) {
                                                @Override
                                                public AdapterItem createItem(Object o) {
                                                    return new SizeSKUItem(mStringMap, mStockMap, SkuActivity.this);
                                                }
                                            };
                                            recyclerviewSize.setAdapter(mSizeAdapter);
                                        }

                                        if (item.iitem_specs.item_spec.size() > 2) {
                                            tvSkuType.setText(item.iitem_specs.item_spec.get(2).name);
                                            tvSkuType.setVisibility(View.VISIBLE);
                                            recyclerviewType.setVisibility(View.VISIBLE);
                                            mtypeAdapter = new CommonRcvAdapter<SpecInfo>(item.iitem_specs.item_spec.get(2).values.value) {
                                                @Override
                                                public AdapterItem createItem(Object o) {
                                                    return new TypeSKUItem(mStringMap, mStockMap, SkuActivity.this);
                                                }
                                            };
                                            recyclerviewType.setAdapter(mtypeAdapter);
                                        }
                                    }
                                }
                                // This runs after the adapters exist, so the restored positions
                                // can refresh the lists.
                                resumeData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));

    }

    /**
     * Restores the last selection from the cache: positions, stock, skuid, count and buy key. A
     * position of -1 skips the refresh. Cached numbers must parse as integers.
     */
    public void resumeData() {//从缓存中获取数据
        if (!(TextUtils.isEmpty(mACache.getAsString("colorPosition")))) {
            colorPosition = Integer.parseInt(mACache.getAsString("colorPosition"));
            if (mAdapter != null && colorPosition != -1) {
                mAdapter.notifyDataSetChanged();
            }
        }
        if (!(TextUtils.isEmpty(mACache.getAsString("sizePosition")))) {
            sizePosition = Integer.parseInt(mACache.getAsString("sizePosition"));
            if (mSizeAdapter != null && sizePosition != -1) {
                mSizeAdapter.notifyDataSetChanged();
            }
        }

        if (!(TextUtils.isEmpty(mACache.getAsString("typePosition")))) {
            typePosition = Integer.parseInt(mACache.getAsString("typePosition"));
            if (mtypeAdapter != null && typePosition != -1) {
                mtypeAdapter.notifyDataSetChanged();
            }
        }
        // A cached stock sets mStockCount as well, so quantity and buy actions work at once
        // without a new pick.
        if (!(TextUtils.isEmpty(mACache.getAsString("stock")))) {
            tvSkuStock.setText("剩余" + mACache.getAsString("stock") + "件");
            StringUtils.setTextContentFontSize(this, tvSkuPrice, tvSkuPrice.getText().toString().trim(), 0.4f, 0, 1);
            mStockCount = Integer.parseInt(mACache.getAsString("stock"));
            mStock = Integer.parseInt(mACache.getAsString("stock"));
            if (mStockCount == 0) {//库存为0
                noStockUI();
            } else {
                hasStockUI();
            }
        }
        if (!TextUtils.isEmpty(mACache.getAsString("skuid"))) {
            skuid = mACache.getAsString("skuid");
        }
        if (!TextUtils.isEmpty(mACache.getAsString("count"))) {
            count = Integer.parseInt(mACache.getAsString("count"));
            tvSkuNum.setText(String.valueOf(count));
        }

        // Without a cached key, mBuyKey stays null and buy and cart do nothing until a "buy" event
        // arrives.
        if (!(TextUtils.isEmpty(mACache.getAsString("key")))) {
            mBuyKey = mACache.getAsString("key");
        } else {
            mBuyKey = null;
        }
    }

    public int getColorPosition() {
        return colorPosition;
    }

    public void setColorPosition(int colorPosition) {
        this.colorPosition = colorPosition;
        mACache.put("colorPosition", String.valueOf(colorPosition));
    }

    public int getSizePosition() {
        return sizePosition;
    }

    public void setSizePosition(int sizePosition) {
        this.sizePosition = sizePosition;
        mACache.put("sizePosition", String.valueOf(sizePosition));
    }

    public int getTypePosition() {
        return typePosition;
    }

    public void setTypePosition(int typePosition) {
        this.typePosition = typePosition;
        mACache.put("typePosition", String.valueOf(typePosition));
    }

    /**
     * This returns the array itself, so a caller writing into it changes the activity's selection
     * directly.
     */
    public String[] getTempSku() {
        return tempSku;
    }

    public void setTempSku(String[] tempSku) {
        this.tempSku = tempSku;
    }

    public String[] getTextSku() {
        return textSku;
    }

    public void setTextSku(String[] textSku) {
        this.textSku = textSku;
    }

    @Subscriber(tag = "colorViewClick")
    public void colorViewClick(boolean colorViewClick) {
        // true means the picked value has no stock.
        if (colorViewClick) {//库存为0，不可点击
            noStockUI();
        } else {
            hasStockUI();
        }
    }

    @Subscriber(tag = "colorViewClick1")
    public void colorViewClick1(int position) {
        // The list refreshes before the image and price update. A deselection sets colorPosition
        // to -1, so the event position is replaced by -1 and ChangeUI resets to item level.
        mAdapter.notifyDataSetChanged();
        position = colorPosition == -1 ? -1 : position;//返回-1表示取消了选择该规格
        ChangeUI(position);
    }

    @Subscriber(tag = "sizeViewClick")
    public void sizeViewClick(boolean sizeViewClick) {
        if (sizeViewClick) {//库存为0，不可点击
            noStockUI();
        } else {
            hasStockUI();
        }
    }

    @Subscriber(tag = "sizeViewClick1")
    public void sizeViewClick1(int position) {
        mSizeAdapter.notifyDataSetChanged();
        position = sizePosition == -1 ? -1 : position;//返回-1表示取消了选择该规格
        ChangeUI(position);
    }

    @Subscriber(tag = "typeViewClick")
    public void typeViewClick(boolean typeViewClick) {
        if (typeViewClick) {//库存为0，不可点击
            noStockUI();
        } else {
            hasStockUI();
        }
    }

    @Subscriber(tag = "typeViewClick1")
    public void typeViewClick1(int position) {
        mtypeAdapter.notifyDataSetChanged();
        position = typePosition == -1 ? -1 : position;//返回-1表示取消了选择该规格
        ChangeUI(position);
    }

    /**
     * Updates image, price, stock and cached selection after any spec click. position -1 restores
     * the item picture. Any other value selects the image whose SKU id key equals position
     * numerically, so every key in mImagesMap must parse as an integer.
     */
    private void ChangeUI(int position) {
        if (position != -1) {
            if (mImagesMap.size() > 0) {
                for (Map.Entry<String, String> entry :
                        mImagesMap.entrySet()) {
                    if (Integer.parseInt(entry.getKey()) == position) {
                        FrescoUtils.loadImage(entry.getValue(), ivSkuGood);
                        ivSkuGood.setTag(entry.getValue());
                    }
                }
            }
        } else {
            if (item != null) {
                if (item.picture != null) {
                    FrescoUtils.loadImage(item.picture, ivSkuGood);
                    ivSkuGood.setTag(item.picture);
                } else {
                    FrescoUtils.loadLocalImage(R.drawable.pic_default01, ivSkuGood);
                    ivSkuGood.setTag("");
                }
            }
        }

        // Example: tempSku {"12", "34", null} gives "12;34;null", and the match below uses
        // "12;34".
        String skuKey = tempSku[0] + ";" + tempSku[1] + ";" + tempSku[2];
        String values_sku0 = textSku[0];
        String values_sku1 = textSku[1];
        String values_sku2 = textSku[2];
        String values = "已选:";
        if (!TextUtils.isEmpty(values_sku0)) {
            values += values_sku0 + ";";
        }
        if (!TextUtils.isEmpty(values_sku1)) {
            values += values_sku1 + ";";
        }
        if (!TextUtils.isEmpty(values_sku2)) {
            values += values_sku2;
        }
        // With no spec chosen, the cached price, skuid and skuStr are cleared, and price and stock
        // fall back to item level.
        if (TextUtils.isEmpty(tempSku[0]) && TextUtils.isEmpty(tempSku[1]) && TextUtils.isEmpty(tempSku[2])) {
            CheckMouse.getACache().remove("selectedPrice");
            CheckMouse.getACache().remove("skuid");
            CheckMouse.getACache().remove("skuStr");
            if (item != null) {
                if (item.promotions_in_item != null && item.promotions_in_item.promotion_in_item != null && item.promotions_in_item.promotion_in_item.size() > 0) {
                    PromotionInItemBean promotionInItemBean = item.promotions_in_item.promotion_in_item.get(0);
                    if (promotionInItemBean != null && !TextUtils.isEmpty(promotionInItemBean.activity_id) && !TextUtils.equals(promotionInItemBean.activity_id, "0")) {
                        if (promotionInItemBean.end_time != null) {
                            long end_date = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                            end_time = end_date;
                            if ((end_time - server_now_time) > 0) {
                                isOutOfDate = false;
                            } else {
                                isOutOfDate = true;
                            }
                        } else {
                            isOutOfDate = true;
                        }
                        if (!isOutOfDate) {
                            activity_id = Integer.parseInt(promotionInItemBean.activity_id);
                        } else {
                            activity_id = 0;
                        }
                        LogUtils.e("SkuActivity", "activity_id:" + activity_id);
                        if (!isOutOfDate && !TextUtils.isEmpty(promotionInItemBean.selling_price_range)) {
                            String skuPromotionPriceRange = "";
                            String[] split = promotionInItemBean.selling_price_range.split("-");
                            for (String range :
                                    split) {
                                skuPromotionPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                            }
                            tvSkuPrice.setText(TextUtils.isEmpty(skuPromotionPriceRange) ? "¥0.00" : "¥" + skuPromotionPriceRange.substring(0, skuPromotionPriceRange.length() - 1));
                        } else {
                            if (!TextUtils.isEmpty(item.price_range)) {
                                String skuPriceRange = "";
                                String[] split = item.price_range.split("-");
                                for (String range :
                                        split) {
                                    skuPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                                }
                                tvSkuPrice.setText(TextUtils.isEmpty(skuPriceRange) ? "¥0.00" : "¥" + skuPriceRange.substring(0, skuPriceRange.length() - 1));
                            } else {
                                tvSkuPrice.setText(TextUtils.isEmpty(item.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(item.price), "0.00"));//格式化
                            }
                        }
                    } else if (!TextUtils.isEmpty(item.price_range)) {
                        String skuPriceRange = "";
                        String[] split = item.price_range.split("-");
                        for (String range :
                                split) {
                            skuPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                        }
                        tvSkuPrice.setText(TextUtils.isEmpty(skuPriceRange) ? "¥0.00" : "¥" + skuPriceRange.substring(0, skuPriceRange.length() - 1));
                    } else {
                        tvSkuPrice.setText(TextUtils.isEmpty(item.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(item.price), "0.00"));//格式化
                    }
                } else {
                    if (!TextUtils.isEmpty(item.price_range)) {
                        String skuPriceRange = "";
                        String[] split = item.price_range.split("-");
                        for (String range :
                                split) {
                            skuPriceRange += DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(range) ? "0.00" : range), "0.00") + "-";
                        }
                        tvSkuPrice.setText(TextUtils.isEmpty(skuPriceRange) ? "¥0.00" : "¥" + skuPriceRange.substring(0, skuPriceRange.length() - 1));
                    } else {
                        tvSkuPrice.setText(TextUtils.isEmpty(item.price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(item.price), "0.00"));//格式化
                    }
                }
            }
            tvSkuStock.setText(TextUtils.isEmpty(item.stock) ? "" : Integer.parseInt(item.stock) <= 0 ? "剩余0件" : "剩余" + item.stock + "件");
            StringUtils.setTextContentFontSize(this, tvSkuPrice, tvSkuPrice.getText().toString().trim(), 0.4f, 0, 1);
            // The item-level stock is cached too, so a later resumeData sets mStockCount from it
            // even though no SKU is chosen.
            mACache.put("stock", item.stock);
            if (!TextUtils.isEmpty(item.stock) && TextUtils.equals(item.stock, "0")) {//库存为0
                noStockUI();
            } else if (!TextUtils.isEmpty(item.stock) && !TextUtils.equals(item.stock, "0")) {
                hasStockUI();
            } else {
                noStockUI();
            }
        } else {
            // A SKU matches when its spec_ids_str contains the current key, a substring test.
            // Every match rewrites price, stock and cache, so the last match in list order wins.
            for (int i = 0; i < item_sku.size(); i++) {
                if (item_sku.get(i).spec_ids_str.contains(skuKey.replace(";null", ""))) {
                    // An empty stock counts as 0 and switches to the sold-out layout.
                    String stock = TextUtils.isEmpty(item_sku.get(i).stock) ? "0" : item_sku.get(i).stock;
                    mStock = Integer.parseInt(stock);
                    skuid = item_sku.get(i).id;
                    if (mStock == 0) {
                        noStockUI();
                    } else {
                        hasStockUI();
                    }
                    if (item != null && item.promotions_in_item != null && item.promotions_in_item.promotion_in_item != null
                            && item.promotions_in_item.promotion_in_item.size() > 0) {
                        PromotionInItemBean promotionInItemBean = item.promotions_in_item.promotion_in_item.get(0);
                        if (promotionInItemBean != null) {
                            if (promotionInItemBean.end_time != null) {
                                long end_date = DateUtil.getStringToDate(promotionInItemBean.end_time, "yyyy-MM-dd HH:mm:ss");
                                end_time = end_date;
                                if ((end_time - server_now_time) > 0) {
                                    isOutOfDate = false;
                                } else {
                                    isOutOfDate = true;
                                }
                            } else {
                                isOutOfDate = true;
                            }
                            // The promotion price applies only while the promotion is running. If
                            // no sku_price entry has this skuid, the SKU's own price is shown.
                            if (!isOutOfDate && promotionInItemBean.sku_prices != null && promotionInItemBean.sku_prices.sku_price != null
                                    && promotionInItemBean.sku_prices.sku_price.size() > 0) {
                                boolean matched = false;
                                for (SkuPriceBean skuPriceBean :
                                        promotionInItemBean.sku_prices.sku_price) {
                                    if (skuid != null && skuPriceBean.sku_id != null) {
                                        if (TextUtils.equals(skuid, skuPriceBean.sku_id)) {
                                            tvSkuPrice.setText(TextUtils.isEmpty(skuPriceBean.selling_price) ? "¥0.00" : "¥" + DateUtil.getObjToString(Float.parseFloat(skuPriceBean.selling_price), "0.00"));
                                            matched = true;
                                            break;
                                        }
                                    }
                                }
                                if (!matched) {
                                    String price = TextUtils.isEmpty(item_sku.get(i).price) ? "0" : item_sku.get(i).price;
                                    tvSkuPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(price), "0.00"));//格式化
                                }
                            } else {
                                String price = TextUtils.isEmpty(item_sku.get(i).price) ? "0" : item_sku.get(i).price;
                                tvSkuPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(price), "0.00"));//格式化
                            }
                        } else {
                            tvSkuPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(item_sku.get(i).price), "0.00"));
                        }
                    } else {
                        tvSkuPrice.setText("¥" + DateUtil.getObjToString(Float.parseFloat(item_sku.get(i).price), "0.00"));
                    }
                    // substring(1) strips the leading "¥". The plain number is what requestData
                    // and the buy total read back.
                    mACache.put("selectedPrice", tvSkuPrice.getText().toString().trim().substring(1));
                    StringUtils.setTextContentFontSize(this, tvSkuPrice, tvSkuPrice.getText().toString().trim(), 0.4f, 0, 1);
                    tvSkuStock.setText(TextUtils.isEmpty(item_sku.get(i).stock) ? "剩余0件" :
                            Integer.parseInt(item_sku.get(i).stock) <= 0 ? "剩余0件" : "剩余" + item_sku.get(i).stock + "件");
                    // These keys are the ones resumeData reads when the page opens again.
                    mACache.put("stock", item_sku.get(i).stock);
                    mACache.put("skuid", item_sku.get(i).id);
                    mACache.put("skuStr", item_sku.get(i).spec_ids_str);
                }
            }
        }
    }

    /**
     * Sold-out layout. With reminders supported, buy and cart are hidden and the reminder button
     * shows its current state. Otherwise a grey, unclickable buy button shows the out-of-stock
     * text. Quantity buttons stop responding in both cases.
     */
    private void noStockUI() {
        if (is_support_reservation) {//支持预约预售
            tvAddShopcart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.GONE);
            ivSkuReduce.setClickable(false);
            ivSkuAdd.setClickable(false);
            tv_reservation.setVisibility(View.VISIBLE);
            if (is_reservation) {
                tv_reservation.setBackgroundColor(getResources().getColor(R.color.cc9c9c9));
                tv_reservation.setText("已设置开售提醒");
            } else {
                tv_reservation.setText("设置开售提醒");
                tv_reservation.setBackgroundColor(getResources().getColor(R.color.cfda21e));
            }
        } else {
            tv_reservation.setVisibility(View.GONE);
            tvAddShopcart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvBuyNow.setText(R.string.temporarily_out_of_stock);
            tvBuyNow.setBackgroundColor(getResources().getColor(R.color.cc9c9c9));
            tvBuyNow.setClickable(false);
            ivSkuReduce.setClickable(false);
            ivSkuAdd.setClickable(false);
        }
    }

    /**
     * Rebuilds the buttons for classType and turns clickability back on, because noStockUI may
     * have disabled it.
     */
    private void hasStockUI() {//有库存
        if (classType == 0) {//点击加入购物车
            tvBuyNow.setVisibility(View.GONE);
            tvAddShopcart.setVisibility(View.VISIBLE);
            tvAddShopcart.setText("确定");
            tvAddShopcart.setBackgroundColor(getResources().getColor(R.color.cfd621e));
        } else if (classType == 1) {//点击立即购买
            tvAddShopcart.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvBuyNow.setText("确定");
            tvBuyNow.setBackgroundColor(getResources().getColor(R.color.cfd621e));
        } else if (classType == 7) {//点击购买　跳转至规格选择,classType == 7
            tvAddShopcart.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.VISIBLE);
            tvBuyNow.setText(R.string.buy_right_now);
            tvBuyNow.setBackgroundColor(getResources().getColor(R.color.cfd621e));
            tvAddShopcart.setText(R.string.add_shopcart);
            tvAddShopcart.setBackgroundColor(getResources().getColor(R.color.cfda21e));
        }
        tv_reservation.setVisibility(View.GONE);
        ivSkuReduce.setClickable(true);
        ivSkuAdd.setClickable(true);
        tvAddShopcart.setClickable(true);
        tvBuyNow.setClickable(true);
    }

    /**
     * Marks the reminder as set when a book entry for this item has an id that is neither empty
     * nor "0". Later entries for the same item overwrite earlier ones.
     */
    public void getItemBookList() {
        if (goodsId != null) {
            subscriptions.add(StringRequest.getInstance().getItemBookList(goodsId)
                    .subscribe(new HttpSubscriber<GetItemBookListResponseBean>() {
                        @Override
                        public void onNext(GetItemBookListResponseBean response) {
                            if (response.get_item_book_list_response != null
                                    && response.get_item_book_list_response.item_books != null
                                    && response.get_item_book_list_response.item_books.item_book != null
                                    && response.get_item_book_list_response.item_books.item_book.size() > 0) {
                                for (int i = 0; i < response.get_item_book_list_response.item_books.item_book.size(); i++) {
                                    GetItemBookListResponseBean.ItemBooksBean.ItemBookBean itemBookBean = response.get_item_book_list_response.item_books.item_book.get(i);
                                    if (!TextUtils.isEmpty(itemBookBean.item_id) && TextUtils.equals(itemBookBean.item_id, goodsId)) {
                                        if (!TextUtils.isEmpty(itemBookBean.id) && !TextUtils.equals(itemBookBean.id, "0")) {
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
                    }));
        }
    }

    private void getUserInfo() {
        // A missing userId is sent as 0.
        ObjectRequest.getInstance().getUserInfo(Integer.parseInt(TextUtils.isEmpty(CheckMouse.getACache().getAsString("userId")) ? "0" : CheckMouse.getACache().getAsString("userId")))
                .subscribe(new HttpSubscriber<UserResponse>() {
                    @Override
                    public void onNext(UserResponse response) {
                        mobile = response.get_user_response.user.mobile;
                        addBookItem();
                    }
                });
    }

    public void addBookItem() {
        if (goodsId != null) {
            // Without a bound mobile number, the phone-binding page opens with a "reservation"
            // marker, and no reminder is created here.
            if (TextUtils.isEmpty(mobile)) {
                Bundle bundle = new Bundle();
                bundle.putString("reservation", "reservation");
                JumperUtils.JumpTo(this, BindingPhoneActivity.class, bundle);
            } else {
                // The reminder uses the current skuid and count, and skuid is "" when no SKU has
                // been picked.
                StringRequest.getInstance().addBookItem(goodsId, skuid, String.valueOf(count), mobile, "")
                        .subscribe(new HttpSubscriber<PackResponse>() {
                            @Override
                            public void onNext(PackResponse response) {
                                if (response.number_result_response != null
                                        && response.number_result_response.number_result != null) {
                                    // Any result above 0 counts as success. Zero, a negative value
                                    // or a missing field shows the failure toast and resets the
                                    // button.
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

    @Subscriber(tag = "buy")
    public void buyNotification(String key) {
        if (mStockMap != null && mStockMap.size() > 0) {
            // The key must be a SKU id present in mStockMap, because parseInt of a missing or
            // non-numeric stock throws. If the maps are not built yet, mStockCount keeps its
            // previous value.
            mStockCount = Integer.parseInt(mStockMap.get(key));
        }
        // Cached so resumeData can restore the buy key on reopening.
        mACache.put("key", key);
        mBuyKey = key;
    }

    public boolean isColorCheck() {
        return isColorCheck;
    }

    public void setColorCheck(boolean colorCheck) {
        isColorCheck = colorCheck;
    }

    public int getSkuSize() {
        return skuSize;
    }

    public void setStockCount(int stockCount) {
        mStockCount = stockCount;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes with the same animation as the back button and is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound, and events and the detail and book-list requests still in flight
        // stop after this. A reminder the user asked for is still sent.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }
}
