/*
 * Runs the shopping cart screen. It loads the cart from the server and splits the entries into
 * shop groups, with a product list for each shop keyed by shop_id, and moves unsellable entries
 * into a separate footer list. Selection lives in the isChoosed flags on shops and products, and
 * the delete map mirrors the selected card ids. calculateGoodsChecked runs after every change to
 * recompute the total and the bottom bar. The adapter calls back through the two adapter
 * interfaces, and EventBus tags trigger adding, deleting and reloading. Server writes (count, SKU,
 * delete) change local state only after the server confirms them, and most of them end by
 * reloading the whole cart.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.ProductInfo;
import com.renrolix.formaldehyde.model.bean.ShoppingCard;
import com.renrolix.formaldehyde.model.bean.ShoppingCartResponse;
import com.renrolix.formaldehyde.model.bean.StoreInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.ShoppingCartAdapter;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ShoppingCartActivity extends BaseActivity implements
        ShoppingCartAdapter.CheckInterface, ShoppingCartAdapter.ModifyCountInterface, View.OnClickListener {
    @BindView(R.id.ex_listview)
    ExpandableListView mExListview;
    @BindView(R.id.checkbox_view)
    ImageView mCheckboxView;
    @BindView(R.id.good_price)
    TextView mGoodPrice;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    RelativeLayout mLlBack;
    @BindView(R.id.edit)
    TextView mEdit;
    @BindView(R.id.buyBtn)
    TextView mBuyBtn;
    @BindView(R.id.price_layout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.content_container)
    LinearLayout content_container;
    @BindView(R.id.no_content)
    LinearLayout mNoContent;
    /**
     * Rebuilt on every successful cart load. Code that runs before the first load with items
     * leaves it unset.
     */
    private ShoppingCartAdapter shoppingCartAdapter;
    // 存储商店数据
    private List<StoreInfo> groups = new ArrayList<>();

    // 存储商品数据
    private Map<String, List<ProductInfo>> children = new HashMap<>();
    /**
     * Entries that are off the shelf, out of stock or marked deleted. They are shown only in the
     * footer and are never selectable.
     */
    private List<ProductInfo> invalidCommoditys = new ArrayList<>();

    /**
     * Used as a set of selected card ids, since key and value are the same card_id. In edit mode
     * its keys become the comma list sent for deletion.
     */
    private Map<String, String> delete = new HashMap<>();

    /**
     * Decides whether the bottom button deletes or checks out, and is copied onto each product's
     * isEditting flag.
     */
    boolean editFlag = false;

    /**
     * The last total quantity reported by the server's count request.
     */
    int totalCount = 0;

    /**
     * Stay at -1 until checkedSKU stores the position of the product whose SKU picker was opened,
     * so onActivityResult can find it again.
     */
    int skuGroupPosition = -1;
    int skuChildPosition = -1;

    /**
     * The product last passed to the SKU picker. addShopcartWithSKU reads its item_id.
     */
    ProductInfo item;
    /**
     * Scratch values reset for each chosen item while the checkout list is built in onClick.
     */
    float item_promo_price;
    int activity_id;

    /**
     * 服务器当前时间
     */
    private long server_now_time;
    /**
     * 促销结束时间
     */
    private long end_time;
    /**
     * Scratch flag for the promotion being examined. It is true when the promotion has no end time
     * or ends at or before server_now_time.
     */
    private boolean isOutOfDate;

    @Override
    protected void initUI() {
        // The bound view fields must be non-null by the time the lines after setContentView run.
        setContentView(R.layout.activity_shoping_layout);

        //设置标题
        mTitle.setText(R.string.shopping_left_text);

        // Returning true consumes group clicks, so groups cannot be collapsed by tapping. Every
        // group is expanded after each load.
        mExListview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        mLlBack.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mCheckboxView.setOnClickListener(this);
        mBuyBtn.setOnClickListener(this);
        // Stays disabled until calculateGoodsChecked finds a selected total above zero.
        mBuyBtn.setEnabled(false);
        mGoodPrice.setText("¥:0");
    }

    @Override
    protected void initData() {
        CheckMouse.getInstance().setShowFragment("4");
        getShoppingCardInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.edit:
                // Flips the mode first, because setEditFlag reads editFlag to set labels and
                // product flags.
                editFlag = !editFlag;
                setEditFlag();
                break;
            case R.id.checkbox_view:
                setCheckbox();
                break;
            case R.id.buyBtn:
                if (editFlag) {
                    // Builds the id list from the selected keys. For example, keys 11 and 12 give
                    // "11,12," and the substring drops the trailing comma. The key order follows
                    // HashMap iteration and is unspecified.
                    if (delete != null && delete.size() > 0) {
                        String str = "";
                        Iterator iter = delete.keySet().iterator();
                        while (iter.hasNext()) {
                            str += iter.next() + ",";
                        }

                        removeInvalidGoods(str.substring(0, str.length() - 1).trim(), false);
                    }
                } else {
                    // Checkout reads the raw server list rather than groups/children, and keeps
                    // every entry whose item_info is marked chosen.
                    List<SubmitMultiOrderItemInfo> itemInfos = new ArrayList<SubmitMultiOrderItemInfo>();
                    String skuStr = "";
                    itemInfos.clear();
                    // 跳转到商品结算
                    if (shoppingCartItems != null && shoppingCartItems.size() > 0) {
                        for (int i = 0; i < shoppingCartItems.size(); i++) {
                            ShoppingCard shoppingCard = shoppingCartItems.get(i);
                            if (shoppingCard.item_info.isChoosed) {
                                skuStr = "";
                                SubmitMultiOrderItemInfo itemInfo = new SubmitMultiOrderItemInfo();
                                // Only the first promotion of an entry counts. If it has no end
                                // time or has already ended by server time, the entry goes out
                                // with activity id 0 and no discount.
                                if (shoppingCard.item_promotions != null && shoppingCard.item_promotions.item_promotion != null && shoppingCard.item_promotions.item_promotion.size() > 0) {
                                    ShoppingCard.ItemPromotionsBean.ItemPromotionBean itemPromotionBean = shoppingCard.item_promotions.item_promotion.get(0);
                                    if (itemPromotionBean != null) {
                                        if (itemPromotionBean.end_time != null) {
                                            end_time = DateUtil.getStringToDate(itemPromotionBean.end_time, "yyyy-MM-dd HH:mm:ss");
                                            if (end_time - server_now_time > 0) {
                                                isOutOfDate = false;
                                            } else {
                                                isOutOfDate = true;
                                            }
                                        } else {
                                            isOutOfDate = true;
                                        }
                                        //活动id
                                        if (!isOutOfDate && itemPromotionBean.activity_id != null) {
                                            // An activity id of zero or less is sent as 0.
                                            if (Integer.parseInt(itemPromotionBean.activity_id) > 0) {
                                                activity_id = Integer.parseInt(itemPromotionBean.activity_id);
                                            } else {
                                                activity_id = 0;
                                            }
                                        } else {
                                            activity_id = 0;
                                        }
                                        //活动价格
                                        if (!isOutOfDate && itemPromotionBean.item_promo_price != null) {
                                            if (Float.parseFloat(itemPromotionBean.item_promo_price) > 0) {
                                                item_promo_price = Float.parseFloat(itemPromotionBean.item_promo_price);
                                            } else {
                                                item_promo_price = 0;
                                            }
                                        } else {
                                            item_promo_price = 0;
                                        }
                                    } else {
                                        activity_id = 0;
                                        item_promo_price = 0;
                                    }
                                } else {
                                    activity_id = 0;
                                    item_promo_price = 0;
                                }
                                itemInfo.activity_id = activity_id;
                                itemInfo.item_id = shoppingCard.item_info.item_id;
                                itemInfo.item_title = shoppingCard.item_info.product;
                                itemInfo.item_count = shoppingCard.item_info.count;
                                if (shoppingCard.item_info.sku_info != null && shoppingCard.item_info.sku_info.sku_info != null) {
                                    for (int j = 0; j < shoppingCard.item_info.sku_info.sku_info.size(); j++) {
                                        // Key/value pairs are joined with a full-width colon and
                                        // nothing between pairs. For example, key "color" with
                                        // value "red" gives "color：red".
                                        skuStr += shoppingCard.item_info.sku_info.sku_info.get(j).key + "：" + shoppingCard.item_info.sku_info.sku_info.get(j).value;
                                    }
                                }

                                itemInfo.item_sku_str = skuStr;
                                itemInfo.card_id = shoppingCard.item_info.card_id;
                                itemInfo.item_sku_id = shoppingCard.item_info.sku_id;
                                itemInfo.integral_limit = shoppingCard.item_info.integral_limit;
                                itemInfo.integral_quantity = shoppingCard.item_info.integral_quantity;
                                // Assumes every entry carries its shop info.
                                itemInfo.shop_id = shoppingCard.associated_shop_info.shop_id;
                                itemInfo.shop_name = shoppingCard.associated_shop_info.shop_title;
                                itemInfo.item_pic = shoppingCard.item_info.image;
                                // The unit price sent is the list price minus the promotion price.
                                // For example, 99.0 - 10.0 gives "89.0".
                                itemInfo.price = String.valueOf(shoppingCard.item_info.price - item_promo_price);
                                itemInfos.add(itemInfo);
                            }
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemInfos", (Serializable) itemInfos);
                    JumperUtils.JumpTo(this, SubmitMultiOrderActivity.class, bundle);
                }
                break;
        }
    }

    private void setCheckbox() {
        // The call both reports whether every shop is selected and refreshes the bar. Selecting
        // all when anything is unselected, and clearing all otherwise, makes the button a toggle.
        boolean checked = calculateGoodsChecked();
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).isChoosed = !checked;
            if (groups.get(i).shop_id != null && children.get(groups.get(i).shop_id) != null) {
                for (int j = 0; j < children.get(groups.get(i).shop_id).size(); j++) {
                    ProductInfo productInfo = children.get(groups.get(i).shop_id).get(j);
                    productInfo.isChoosed = !checked;
                    if (productInfo.isChoosed) {
                        // Keeps the delete map in step with each product flag.
                        delete.put(productInfo.card_id, productInfo.card_id);
                    } else {
                        delete.remove(productInfo.card_id);
                    }
                }
            }
        }
        shoppingCartAdapter.notifyDataSetChanged();
        // Recalculated after the flags change, so the total and the checkbox reflect the new
        // selection.
        calculateGoodsChecked();
    }

    private void setEditFlag() {
        // Spreads the current mode to every product so the adapter can draw its edit controls.
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).shop_id != null && children.get(groups.get(i).shop_id) != null) {
                for (int j = 0; j < children.get(groups.get(i).shop_id).size(); j++) {
                    ProductInfo productInfo = children.get(groups.get(i).shop_id).get(j);
                    productInfo.isEditting = editFlag;
                }
            }
        }
        // Together with the call after it, this always leaves everything unselected. If not all
        // shops are selected, the first call selects all and the second clears all. If all are
        // selected, only the second call runs and clears them.
        if (!calculateGoodsChecked()) {
            setCheckbox();
        }
        setCheckbox();


        if (editFlag) {
            // INVISIBLE hides the price but keeps its space in the bottom bar.
            mPriceLayout.setVisibility(View.INVISIBLE);
            mBuyBtn.setText("删除");
            mEdit.setText("完成");
        } else {
            mPriceLayout.setVisibility(View.VISIBLE);
            mBuyBtn.setText("立即结算");
            mEdit.setText("编辑");
        }

        shoppingCartAdapter.notifyDataSetChanged();
    }


    @Override
    public void checkGroup(int groupPosition) {
        // The adapter reports a shop checkbox tap. The flags change first, then the list and
        // totals are redrawn.
        setGoup(groupPosition);
        shoppingCartAdapter.notifyDataSetChanged();
        calculateGoodsChecked();
    }

    public void setGoup(int groupPosition) {
        StoreInfo storeInfo = groups.get(groupPosition);

        // A shop tap flips the shop and copies its new state to all of its products, adding or
        // removing each card id in delete.
        storeInfo.isChoosed = !storeInfo.isChoosed;
        if (storeInfo.shop_id != null) {
            List<ProductInfo> list = children.get(storeInfo.shop_id);
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {
                    ProductInfo productInfo = list.get(j);
                    productInfo.isChoosed = storeInfo.isChoosed;
                    if (productInfo.isChoosed) {
                        delete.put(list.get(j).card_id, list.get(j).card_id);
                    } else {
                        delete.remove(list.get(j).card_id);
                    }
                }
            }
        }
    }

    @Override
    public void checkedSKU(int groupPosition, int childPosition) {
        // Stored for onActivityResult, which reads the product at these positions when the SKU
        // result comes back.
        skuGroupPosition = groupPosition;
        skuChildPosition = childPosition;

        // 获取商品
        StoreInfo store = (StoreInfo) shoppingCartAdapter.getGroup(groupPosition);
        item = children.get(store.shop_id).get(childPosition);

        // The SKU screen opens only for products that have SKU info and a non-empty shop_id.
        if (item.sku_info != null && !TextUtils.isEmpty(item.shop_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", item.item_id);
            bundle.putString("deduction", item.integral_limit);
            bundle.putString("integral_quantity", item.integral_quantity);
            bundle.putInt("classType", 0);

            JumperUtils.JumpTo(this, SkuActivity.class, bundle);
            overridePendingTransition(R.anim.sku_in_anim, R.anim.sku_out_anim);
        }
    }


    @Override
    public void checkChild(int Gposition, int Cposition) {
        // Toggles the one product and updates its shop, then redraws and recomputes the totals.
        calculateChildGoodsChecked(Gposition, Cposition);
        shoppingCartAdapter.notifyDataSetChanged();
        calculateGoodsChecked();
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        StoreInfo store = (StoreInfo) shoppingCartAdapter.getGroup(groupPosition);
        ProductInfo child = children.get(store.shop_id).get(childPosition);
        // Checked against max_store parsed as an int. For example, with count 5 and max_store "5",
        // 6 > 5 shows the toast. The count itself changes only after the server confirms the new
        // quantity.
        int currentCount = child.count;
        //　判断增加数量后的值是否超过库存
        if (currentCount + 1 > Integer.parseInt(child.max_store)) {
            //　弹出提示
            ToastUtils.toastLong("超过库存了");
        } else {
            refreshShoppingCardNumber(child.card_id, String.valueOf(currentCount + 1), child.sku_id, child, false);
        }
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        StoreInfo store = (StoreInfo) shoppingCartAdapter.getGroup(groupPosition);
        ProductInfo child = children.get(store.shop_id).get(childPosition);
        int currentCount = child.count;
        // The count never goes below 1. With count 1, 0 is not > 0, so the toast appears instead
        // of a request.
        if (currentCount - 1 > 0) {
            refreshShoppingCardNumber(child.card_id, String.valueOf(currentCount - 1), child.sku_id, child, false);
        } else {
            ToastUtils.toastLong("不能再少啦");
        }
    }

    @Override
    public void doDelete(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        removeGoods(groupPosition, childPosition);
    }

    /**
     * 统计已选商品总价格，返回是否全部选中
     */
    private boolean calculateGoodsChecked() {
        // 已选商品总价
        float totalPrice = 0;
        // 是否有未被选中商品
        boolean isHasUncheckedItem = false;
        // "All selected" depends only on the shop flags. Each selected product adds (price -
        // promo) * count to the total. For example, 20 - 5 at count 3 adds 45. An empty cart
        // counts as not all selected.
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                if (!groups.get(i).isChoosed) {
                    isHasUncheckedItem = true;
                }
                if (groups.get(i).shop_id != null && children.get(groups.get(i).shop_id) != null) {
                    for (int j = 0; j < children.get(groups.get(i).shop_id).size(); j++) {
                        ProductInfo productInfo = children.get(groups.get(i).shop_id).get(j);
                        if (productInfo.isChoosed) {
                            totalPrice += ((productInfo.price - productInfo.item_promo_price) * productInfo.count);
                        }
                    }
                }
            }
        } else {
            isHasUncheckedItem = true;
        }
        mCheckboxView.setSelected(!isHasUncheckedItem);
        // In edit mode too, the button stays disabled when the selected total is 0.
        mBuyBtn.setEnabled(totalPrice > 0);
        if (totalPrice == 0) {
            mBuyBtn.setBackgroundResource(R.color.ca3a3a3);
        } else {
            mBuyBtn.setBackgroundResource(R.color.cff5a00);
        }

        if (editFlag) {
            mBuyBtn.setText("删除");
        } else {
            mBuyBtn.setText("立即结算");
            // The price label changes only outside edit mode, where it is hidden.
            mGoodPrice.setText("¥" + DateUtil.getObjToString(totalPrice, "0.00"));
        }

        // Every recalculation also fires a server request for the cart count, which updates the
        // title and the empty state.
        refreshShoppingCardNumber();

        return !isHasUncheckedItem;
    }


    /**
     * 单独item选择。
     *
     * @param Gposition
     * @param Cposition
     */
    private void calculateChildGoodsChecked(int Gposition, int Cposition) {
        StoreInfo storeInfo = groups.get(Gposition);
        if (storeInfo.shop_id != null) {
            List<ProductInfo> childs = children.get(storeInfo.shop_id);
            if (childs != null && childs.size() > 0) {
                // Flips the tapped product and mirrors it in delete. The shop then counts as
                // selected only if every one of its products is selected.
                ProductInfo child = childs.get(Cposition);//点击的子item
                child.isChoosed = !child.isChoosed;
                if (child.isChoosed) {
                    delete.put(child.card_id, child.card_id);
                } else {
                    delete.remove(child.card_id);
                }
                boolean allChildSameState = true;//判断该组下面的所有子元素是否都已选中
                for (int i = 0; i < childs.size(); i++) {
                    // 不都选中
                    if (!childs.get(i).isChoosed) {
                        allChildSameState = false;
                        break;
                    }
                }
                //如果子元素全部选中，则需要将组元素置为选中状态
                storeInfo.isChoosed = allChildSameState;
            }
        }
    }

    /**
     * Kept so that the next load can remove the previous footer before adding a new one, and so
     * removeInvalidGoods can remove it.
     */
    View footView = null;

    public View getFootView() {
        footView = LayoutInflater.from(this).inflate(R.layout.shopping_card_foot_view_layout, null);
        LinearLayout soldout_layout = (LinearLayout) footView.findViewById(R.id.soldout_layout);
        // Rebuilt here as a comma-terminated list. Duplicates are skipped by wrapping the list in
        // commas. For example, with "7,8," and card 8, ",7,8," contains ",8,", so nothing is
        // added.
        deleteInvaildIds = "";
        if (invalidCommoditys != null && invalidCommoditys.size() > 0) {
            for (int i = 0; i < invalidCommoditys.size(); i++) {
                if (!TextUtils.isEmpty(invalidCommoditys.get(i).card_id)) {
                    if (!("," + deleteInvaildIds).contains("," + invalidCommoditys.get(i).card_id + ",")) {
                        deleteInvaildIds += invalidCommoditys.get(i).card_id + ",";
                    }
                }
                View view = LayoutInflater.from(this).inflate(R.layout.soldout_shoping_list_item_layout, null);
                SimpleDraweeView goods_icon = (SimpleDraweeView) view.findViewById(R.id.goods_icon);
                TextView goods_name = (TextView) view.findViewById(R.id.goods_name);
                TextView soldout_hint = (TextView) view.findViewById(R.id.soldout_hint);
                TextView soldout = (TextView) view.findViewById(R.id.soldout);
                View line = view.findViewById(R.id.line);
                // 最后一项不显示分割线
                if (i == invalidCommoditys.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(invalidCommoditys.get(i).image)) {
                    FrescoUtils.loadImage(invalidCommoditys.get(i).image, goods_icon);
                }
                if (!TextUtils.isEmpty(invalidCommoditys.get(i).product)) {
                    goods_name.setText(invalidCommoditys.get(i).product);
                }
                // The out-of-stock message takes priority. The off-shelf message appears only when
                // max_store is not "0" and item_state is "2".
                if (invalidCommoditys.get(i).max_store.equals("0")) {
                    soldout_hint.setText("您来晚了，宝贝已经卖完了。");
                } else if (invalidCommoditys.get(i).item_state.equals("2")) {
                    soldout_hint.setText("商品已经下架，请联系卖家");
                }

                soldout_layout.addView(view);
            }
            View view2 = LayoutInflater.from(this).inflate(R.layout.shopping_card_foot_view_layout2, null);

            soldout_layout.addView(view2);

            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (invalidCommoditys.size() > 0) {
                        if (deleteInvaildIds.length() > 0) {
                            // Removes any "null" text and the trailing comma before sending the
                            // ids. The true flag makes removeInvalidGoods refresh only the count
                            // and drop the footer.
                            String deleteIDs = deleteInvaildIds.replace("null", "");
                            removeInvalidGoods(deleteIDs.substring(0, deleteIDs.length() - 1).trim(), true);
                        }
                    }
                }
            });
        }
        return footView;
    }

    /**
     * The server's flat entry list, read at checkout. shoppingCard holds the wrapper it came from.
     */
    private List<ShoppingCard> shoppingCartItems;
    private ShoppingCard shoppingCard = null;

    /**
     * 获取购物车信息
     */
    public void getShoppingCardInfo() {
        // Both collections are cleared right away, before the request answers.
        if (groups.size() > 0) {
            groups.clear();
        }
        if (children.size() > 0) {
            children.clear();
        }
        subscribe(StringRequest.getInstance().turnToGetShoppingCartDetail(),
                new HttpSubscriber<ShoppingCartResponse>(this) {
                    @Override
                    public void onNext(ShoppingCartResponse data) {
                        // The footer list is rebuilt from scratch on every answer.
                        invalidCommoditys.clear();
                        if (data != null && data.get_carts_response != null && data.get_carts_response.items != null) {
                            if (data.get_carts_response.server_now_time != null) {
                                // Promotion expiry is judged against the server's clock, not the
                                // device's clock.
                                server_now_time = DateUtil.getStringToDate(data.get_carts_response.server_now_time, "yyyy-MM-dd HH:mm:ss");
                            }
                            mEdit.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            content_container.setVisibility(View.VISIBLE);
                            mNoContent.setVisibility(View.GONE);

                            shoppingCard = data.get_carts_response.items;
                            shoppingCartItems = data.get_carts_response.items.item;
                            if (shoppingCard.item.size() > 0) {
                                for (int i = 0; i < shoppingCard.item.size(); i++) {
                                    //把数据分组
                                    //将每个条目的归属的组id都提取出来
                                    shoppingCard.item.get(i).item_info.card_id = shoppingCard.item.get(i).card_id;
                                    // The card id is copied onto both the product and the shop
                                    // objects, so later code can read it from the product alone.
                                    shoppingCard.item.get(i).associated_shop_info.card_id = shoppingCard.item.get(i).card_id;
                                    String cId = shoppingCard.item.get(i).associated_shop_info.shop_id;
                                    // Shops are added in order of first appearance and
                                    // deduplicated by shop_id. A shop whose entries are all
                                    // invalid still gets a group with no product list, which the
                                    // null checks on children.get elsewhere handle.
                                    if (i != 0) {
                                        // 在ArrayList里面判断当前条目的归属的id是否已经加入到ArrayList中了
                                        boolean isAdd = false;
                                        for (int j = 0; j < groups.size(); j++) {
                                            if (TextUtils.equals(groups.get(j).shop_id, cId)) {
                                                isAdd = true;
                                            }
                                        }
                                        // 如果没有被加入到ArrayList中，就将它填充到数组中
                                        if (!isAdd) {
                                            groups.add(shoppingCard.item.get(i).associated_shop_info);
                                        }
                                    } else {
                                        groups.add(shoppingCard.item.get(i).associated_shop_info);
                                    }

                                    // These locals shadow the fields of the same name, and stay 0
                                    // when the entry has no promotion.
                                    float item_promo_price = 0;
                                    int activity_id = 0;
                                    if (shoppingCard.item.get(i).item_promotions != null && shoppingCard.item.get(i).item_promotions.item_promotion != null && shoppingCard.item.get(i).item_promotions.item_promotion.size() > 0) {
                                        ShoppingCard.ItemPromotionsBean.ItemPromotionBean itemPromotionBean = shoppingCard.item.get(i).item_promotions.item_promotion.get(0);
                                        if (itemPromotionBean != null) {
                                            if (itemPromotionBean.end_time != null) {
                                                end_time = DateUtil.getStringToDate(itemPromotionBean.end_time, "yyyy-MM-dd HH:mm:ss");
                                                if (end_time - server_now_time > 0) {
                                                    isOutOfDate = false;
                                                } else {
                                                    isOutOfDate = true;
                                                }
                                            } else {
                                                isOutOfDate = true;
                                            }
                                            //活动价格
                                            if (!isOutOfDate && itemPromotionBean.item_promo_price != null) {
                                                if (Float.parseFloat(itemPromotionBean.item_promo_price) > 0) {
                                                    item_promo_price = Float.parseFloat(itemPromotionBean.item_promo_price);
                                                } else {
                                                    item_promo_price = 0;
                                                }
                                            } else {
                                                item_promo_price = 0;
                                            }
                                            //活动id
                                            if (!isOutOfDate && itemPromotionBean.activity_id != null) {
                                                if (Integer.parseInt(itemPromotionBean.activity_id) > 0) {
                                                    activity_id = Integer.parseInt(itemPromotionBean.activity_id);
                                                } else {
                                                    activity_id = 0;
                                                }
                                            } else {
                                                activity_id = 0;
                                            }
                                        } else {
                                            item_promo_price = 0;
                                            activity_id = 0;
                                        }
                                    }

                                    if (shoppingCard.item.get(i).item_info != null) {
                                        // An entry is sellable unless item_state is "2", max_store
                                        // is "0" or is_delete is "true". Only sellable entries get
                                        // a count from quantity, promotion data and a place under
                                        // their shop.
                                        if (!shoppingCard.item.get(i).item_info.item_state.equals("2") && !shoppingCard.item.get(i).item_info.max_store.equals("0") && !shoppingCard.item.get(i).is_delete.equals("true")) {
                                            shoppingCard.item.get(i).item_info.isEditting = editFlag;
                                            shoppingCard.item.get(i).item_info.count = shoppingCard.item.get(i).quantity;
                                            List<ProductInfo> lists = children.get(shoppingCard.item.get(i).associated_shop_info.shop_id);
                                            if (lists == null) {
                                                lists = new ArrayList<>();
                                            }
                                            shoppingCard.item.get(i).item_info.activity_id = activity_id;
                                            shoppingCard.item.get(i).item_info.item_promo_price = item_promo_price;
                                            // 在ArrayList中放的是商品条目的具体信息
                                            lists.add(shoppingCard.item.get(i).item_info);
                                            // Putting the list back after the add also registers a
                                            // list that was just created.
                                            children.put(shoppingCard.item.get(i).associated_shop_info.shop_id, lists);
                                        } else {
                                            invalidCommoditys.add(shoppingCard.item.get(i).item_info);
                                        }
                                    }
                                }
                                // A new adapter is built on every load, and the callbacks are
                                // attached to it afterward.
                                shoppingCartAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this, groups, children);
                                mExListview.setAdapter(shoppingCartAdapter);
                                if (invalidCommoditys.size() > 0) {
                                    if (null != footView) {
                                        // Removes the previous footer first, so reloads do not
                                        // stack footers.
                                        mExListview.removeFooterView(footView);
                                    }
                                    mExListview.addFooterView(getFootView());
                                    mNoContent.setVisibility(View.GONE);
                                }

                                shoppingCartAdapter.setCheckInterface(ShoppingCartActivity.this);// 关键步骤1：设置复选框接口
                                shoppingCartAdapter.setModifyCountInterface(ShoppingCartActivity.this);// 关键步骤2:设置数量增减接口

                                for (int i = 0; i < groups.size(); i++) {
                                    // 关键步骤3:初始化时，刚进入购物车，设置商店、商品列表折叠状态为展开
                                    mExListview.expandGroup(i);
                                }
                            }
                        } else {
                            // A missing response or item list shows the empty state.
                            mEdit.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                            content_container.setVisibility(View.GONE);
                            mNoContent.setVisibility(View.VISIBLE);
                        }
                        // Runs on every answer, including the empty one, so the bar and count stay
                        // current.
                        calculateGoodsChecked();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 添加商品到购物车，并刷新购物车
     */
    public void addShoppingCard(String itemId, String quantity, String sku_id) {
        subscribe(StringRequest.getInstance().addGoodsToShoppingCard(itemId, quantity, sku_id),
                new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse data) {
                        // 刷新购物车信息
                        if (data.number_result_response != null && data.number_result_response.number_result != null) {
                            // The result code is parsed as an int, -1 to -5 map to specific
                            // errors, and any positive value means success. A result of 0 falls
                            // through silently.
                            switch (Integer.parseInt(data.number_result_response.number_result)) {
                                case -1:
                                    Log.e("添加商品到购物车", "商品不存在");
                                    break;
                                case -2:
                                    Log.e("添加商品到购物车", "商品ID错误");
                                    break;
                                case -3:
                                    Log.e("添加商品到购物车", "库存不足");
                                    ToastUtils.toastSingle("库存不足");
                                    break;
                                case -4:
                                    Log.e("添加商品到购物车", "商品已下架");
                                    ToastUtils.toastSingle("商品已下架");
                                    break;
                                case -5:
                                    Log.e("添加商品到购物车", "购物车中的商品数量超限，最多50件商品");
                                    ToastUtils.toastSingle("数量超限");
                                    break;
                                default:
                                    if (Integer.parseInt(data.number_result_response.number_result) > 0) {
                                        ToastUtils.toastSingle("添加成功");
                                        //刷新购物车数量
                                        EventBus.getDefault().post(true, "refresh_shoppingcart_num");
                                        // The "refresh" tag reaches refresh() below.
                                        EventBus.getDefault().post("true", "refresh");
                                    }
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
     * 获取购物车的商品数量，并刷新购物车数量
     */
    public void refreshShoppingCardNumber() {
        // Uses total_buy_quantity to set the title count and to switch between the cart and empty
        // layouts.
        subscribe(StringRequest.getInstance().getShopNumber("0"), new HttpSubscriber<ShoppingCartResponse>() {
            @Override
            public void onNext(ShoppingCartResponse data) {
                // 刷新购物车信息
                if (data.get_cart_count_response != null && data.get_cart_count_response.total_buy_quantity > 0) {
                    mEdit.setVisibility(View.VISIBLE);
                    ll_bottom.setVisibility(View.VISIBLE);
                    content_container.setVisibility(View.VISIBLE);
                    mNoContent.setVisibility(View.GONE);
                    mTitle.setText("购物车(" + data.get_cart_count_response.total_buy_quantity + ")");
                    totalCount = data.get_cart_count_response.total_buy_quantity;
                    // 刷新购物车数量
                    EventBus.getDefault().post(true, "refresh_shoppingcart_num");
                } else {
                    mTitle.setText("购物车(0)");
                    mEdit.setVisibility(View.GONE);
                    ll_bottom.setVisibility(View.GONE);
                    content_container.setVisibility(View.GONE);
                    mNoContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 修改商品参数后，并刷新购物车
     *
     * @param card_id
     * @param quantity
     * @param sku_id
     */
    public void refreshShoppingCardNumber(String card_id, String quantity, String sku_id, ProductInfo productInfo, boolean isSkuChanged) {
        subscribe(StringRequest.getInstance().turnToChangeShopNumber(card_id, quantity, sku_id),
                new HttpSubscriber<PackResponse>() {
                    @Override
                    public void onNext(PackResponse data) {
                        // 刷新购物车信息
                        if (data.bool_result_response != null && data.bool_result_response.bool_result.equals("true")) {
                            // A quantity change updates the product in place and recomputes the
                            // totals. A SKU change reloads the whole cart instead of patching the
                            // product.
                            if (!isSkuChanged) {
                                productInfo.count = Integer.valueOf(quantity);
                                shoppingCartAdapter.notifyDataSetChanged();
                                calculateGoodsChecked();
                            } else {
                                getShoppingCardInfo();
                            }
                        } else {
                            ToastUtils.toastLong("操作失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.toastLong("操作失败，请稍后再试");
                    }
                });
    }

    /**
     * 删除购物车的单件商品
     *
     * @param groupPosition
     * @param childPosition
     */
    public void removeGoods(int groupPosition, int childPosition) {
        // Requires a product list for the shop. The positions captured here are used again after
        // the server replies.
        if (groups.get(groupPosition).shop_id != null && children.get(groups.get(groupPosition).shop_id).size() > 0) {

            unSubscribes();
            subscribe(StringRequest.getInstance().removeGoodsToShoppingCard(children.get(groups.get(groupPosition).shop_id).get(childPosition).card_id),
                    new HttpSubscriber<PackResponse>(this) {
                        @Override
                        public void onNext(PackResponse data) {
                            // 将删除的商品剔除出去
                            if (data.bool_result_response != null && data.bool_result_response.bool_result.equals("true")) {
                                delete.remove(children.get(groups.get(groupPosition).shop_id).get(childPosition).card_id);
                                // Removing the last product drops its shop. The full reload that
                                // follows rebuilds both lists anyway.
                                if (children.get(groups.get(groupPosition).shop_id).size() == 1) {
                                    groups.remove(groupPosition);
                                } else {
                                    children.get(groups.get(groupPosition).shop_id).remove(childPosition);
                                }
                                getShoppingCardInfo();
                                EventBus.getDefault().post(true, "refresh_shoppingcart_num");
                            } else {
                                ToastUtils.toastLong("删除失败，请稍后再试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ToastUtils.toastLong("删除失败，请稍后再试");
                        }
                    });
        }
    }


    /**
     * 删除购物车的失效商品
     *
     * @param card_id
     */
    public void removeInvalidGoods(String card_id, final boolean isInvalid) {
        // card_id may be a comma-separated list of ids.
        LogUtils.e("isInvalid", "isInvalid:" + isInvalid);
        subscribe(StringRequest.getInstance().removeGoodsToShoppingCard(card_id),
                new HttpSubscriber<PackResponse>(this) {
                    @Override
                    public void onNext(PackResponse data) {
                        // 将删除的商品剔除出去
                        if (data != null && data.bool_result_response != null && data.bool_result_response.bool_result.equals("true")) {
                            invalidCommoditys.clear();
                            // The footer path clears the invalid ids and removes the footer, then
                            // refreshes only the count. The edit-mode path empties the selection
                            // map and reloads the whole cart.
                            if (isInvalid) {
                                deleteInvaildIds = "";
                                mExListview.removeFooterView(footView);
                                refreshShoppingCardNumber();
                            } else {
                                delete = new HashMap<>();
                                getShoppingCardInfo();
                                EventBus.getDefault().post(true, "refresh_shoppingcart_num");
                            }
                        } else {
                            LogUtils.e("ShoppingCartActivity", "移除失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("ShoppingCartActivity", "移除失败，请稍后再试");
                    }
                });
    }

    /**
     * Written by getFootView and read by the footer's click handler.
     */
    String deleteInvaildIds = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 with RESULT_OK is handled. The product is found through the
        // positions saved by checkedSKU, keeps its count, and gets the returned skuid, and the
        // true flag makes the success path reload the cart.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("itemDate");

            // 获取商品
            StoreInfo store = (StoreInfo) shoppingCartAdapter.getGroup(skuGroupPosition);
            ProductInfo child = children.get(store.shop_id).get(skuChildPosition);
            // 修改商品规格并刷新购物车
            refreshShoppingCardNumber(child.card_id, String.valueOf(child.count), bundle.getString("skuid"), child, true);
        }
    }

    /**
     * Adds the product opened in checkedSKU with the chosen count and skuid; once the add
     * succeeds, "refresh" is posted, which reloads this cart through refresh().
     */
    @Subscriber(tag = "itemDate")
    public void addShopcartWithSKU(Bundle bundle) {
        // Does nothing until checkedSKU has chosen a product.
        if (item != null) {
            addShoppingCard(item.item_id, bundle.getString("goodCount"), bundle.getString("skuid"));
        }
    }

    /**
     * 获取删除购物车的数据
     *
     * @param id
     */
    @Subscriber(tag = "submit")
    public void submit(String id) {
        // The id string goes to the server as given, with edit-mode handling on success.
        removeInvalidGoods(id, false);
    }

    /**
     * 刷新购物车
     *
     * @param str
     */
    @Subscriber(tag = "refresh")
    public void refresh(String str) {
        // The reload is asynchronous, so this notify only reflects the cleared lists. The rebuilt
        // data arrives with a new adapter in onNext.
        getShoppingCardInfo();
        shoppingCartAdapter.notifyDataSetChanged();
    }

}
