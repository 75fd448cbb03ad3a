/*
 * Feeds an ExpandableListView with stores as groups and their cart products as children, found by
 * each store's shop_id in the children map. The group and child views reuse inflated rows through
 * holders kept in each view's tag, and model fields are copied into them on every call. Checkbox,
 * SKU, quantity and delete taps are forwarded with the bound group and child positions to the
 * CheckInterface and ModifyCountInterface set through the setters. A tap on a product row opens
 * the goods detail screen. Both interfaces must be set before any of those taps, because the
 * listeners call them directly.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.ProductInfo;
import com.renrolix.formaldehyde.model.bean.StoreInfo;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;

import java.util.List;
import java.util.Map;

public class ShoppingCartAdapter extends BaseExpandableListAdapter {
    private Activity mContext;
    private List<StoreInfo> mStoreInfos;
    /**
     * Product lists keyed by shop_id; a store whose id is absent here has no children.
     */
    private Map<String, List<ProductInfo>> children;

    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public ShoppingCartAdapter(Activity context, List<StoreInfo> infos, Map<String, List<ProductInfo>> children) {
        mContext = context;
        this.mStoreInfos = infos;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return mStoreInfos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String s = mStoreInfos.get(groupPosition).shop_id;
        // The count is zero when the store has no shop_id or no list under it, and otherwise it is
        // the list's size. For example, a shop_id mapped to three products gives 3.
        return (s == null || children.get(s) == null) ? 0 : children.size() == 0 ? 0 : children.get(s).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // An empty store list yields the Integer 0, and a position past the end maps to the last
        // store. For example, with three stores position 5 returns the third store and position 1
        // returns the second.
        return mStoreInfos.size() == 0 ? 0 : (groupPosition > mStoreInfos.size() ? mStoreInfos.get((mStoreInfos.size() - 1)) : mStoreInfos.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the store's shop_id or its product list is missing.
        String s = mStoreInfos.get(groupPosition).shop_id;
        return (s == null || children.get(s) == null) ? null : children.get(s).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, and hasStableIds reports false to match.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gHolder;
        // The row is inflated once and its holder is stored as the tag, so a recycled convertView
        // skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.shoping_list_layout, null);
            gHolder = new GroupHolder(convertView);
            convertView.setTag(gHolder);
        } else {
            gHolder = (GroupHolder) convertView.getTag();
        }
        StoreInfo group = (StoreInfo) getGroup(groupPosition);
        if (group != null) {
            // Only the first store row shows mFristView, and every later row shows mTwoView
            // instead. Both are set each time because rows are reused.
            if (groupPosition == 0) {
                gHolder.mFristView.setVisibility(View.VISIBLE);
                gHolder.mTwoView.setVisibility(View.GONE);
            } else {
                gHolder.mFristView.setVisibility(View.GONE);
                gHolder.mTwoView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(group.shop_title)) {
                gHolder.mStoreName.setText(group.shop_title);
            }
            // With no picture the image view is hidden, so it does not keep showing an earlier
            // store's image.
            if (!TextUtils.isEmpty(group.picture)) {
                gHolder.mStoreImg.setVisibility(View.VISIBLE);
                FrescoUtils.loadImage(group.picture, gHolder.mStoreImg);
            } else {
                gHolder.mStoreImg.setVisibility(View.GONE);
            }
            gHolder.mCheckboxView.setSelected(group.isChoosed);
            // A new listener is attached on each bind, so the captured groupPosition matches the
            // store now shown.
            gHolder.mCheckboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkGroup(groupPosition);
                }
            });
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder cHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.shoping_list_item_layout, null);
            cHolder = new ChildViewHolder(convertView);
            convertView.setTag(cHolder);
        } else {
            cHolder = (ChildViewHolder) convertView.getTag();
        }
        String shopId = mStoreInfos.get(groupPosition).shop_id;
        // Expects a product list under the store's shop_id for every child position the list asks
        // for.
        final ProductInfo info = children.get(shopId).get(childPosition);
        if (info != null) {
            // The delete button appears only while the product is in editing mode.
            if (info.isEditting) {
                cHolder.mDeleteBtn.setVisibility(View.VISIBLE);
            } else {
                cHolder.mDeleteBtn.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.product)) {
                cHolder.mGoodsName.setText(info.product);
            }
            // Shows price minus item_promo_price, formatted with the pattern 0.00, only when that
            // difference is positive. For example, price 100 and promo 20 give 80, shown after ¥.
            if (info.price - info.item_promo_price > 0) {
                cHolder.mGoodsPrice.setText("¥" + DateUtil.getObjToString(info.price - info.item_promo_price, "0.00"));
            }
            if (!TextUtils.isEmpty(info.image)) {
                FrescoUtils.loadImage(info.image, cHolder.mGoodsIcon);
            }
            if (info.count > 0) {
                cHolder.mNum.setText(String.valueOf(info.count));
                cHolder.mGoodsNumber.setText("x" + String.valueOf(info.count));
            }
            // Builds key：value； for each SKU entry using full-width separators. For example,
            // Color/Red and Size/L give Color：Red；Size：L；.
            String sku = "";
            if (info.sku_info != null && info.sku_info.sku_info != null && info.sku_info.sku_info.size() > 0) {
                for (int i = 0; i < info.sku_info.sku_info.size(); i++) {
                    sku += info.sku_info.sku_info.get(i).key + "：" + info.sku_info.sku_info.get(i).value + "；";
                }
            }
            // If any key or value was null, its text null is removed and the trailing ； is kept.
            // Otherwise the final ； is cut, turning Color：Red；Size：L； into Color：Red；Size：L.
            if (!TextUtils.isEmpty(sku) && sku.contains("null")) {
                sku = sku.replace("null", "");
            } else if (!TextUtils.isEmpty(sku) && sku.endsWith("；")) {
                sku = sku.substring(0, sku.length() - 1);
            }
            cHolder.mGoodsSku.setText(sku);
            cHolder.mCheckboxView.setSelected(info.isChoosed);
            // Writes the child index onto the model on each bind, so it follows the row the
            // product is currently drawn in.
            info.position = childPosition;
            // Each listener is replaced on every bind, so the captured positions and info match
            // the product now shown in this reused row.
            cHolder.mCheckboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkChild(groupPosition, childPosition);
                }
            });
            cHolder.mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the count TextView so the handler can update the shown number.
                    // isChoosed is read at tap time, not at bind time.
                    modifyCountInterface.doIncrease(groupPosition, childPosition, cHolder.mNum, info.isChoosed);
                }
            });
            cHolder.mReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDecrease(groupPosition, childPosition, cHolder.mNum, info.isChoosed);
                }
            });
            cHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyCountInterface.doDelete(groupPosition, childPosition, cHolder.mNum, info.isChoosed);
                }
            });
            cHolder.mGoodsSku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkInterface.checkedSKU(groupPosition, childPosition);
                }
            });
            cHolder.mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods detail screen with the product's item_id under the key
                    // good_id.
                    Bundle bundle = new Bundle();
                    bundle.putString("good_id", info.item_id);
                    JumperUtils.JumpTo(mContext, GoodDetailActivity.class,bundle);
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; their taps are handled by the listeners set
        // in getChildView.
        return false;
    }

    /**
     * Holder for a store header row; ButterKnife fills its fields from the inflated view in the
     * constructor.
     */
    static class GroupHolder {
        @BindView(R.id.checkbox_view)
        ImageView mCheckboxView;
        @BindView(R.id.store_img)
        SimpleDraweeView mStoreImg;
        @BindView(R.id.store_name)
        TextView mStoreName;
        @BindView(R.id.frist_view)
        View mFristView;
        @BindView(R.id.two_view)
        View mTwoView;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for a product row, filled the same way; its checkbox_view is looked up in the product
     * layout.
     */
    static class ChildViewHolder {
        @BindView(R.id.checkbox_view)
        ImageView mCheckboxView;
        @BindView(R.id.goods_icon)
        SimpleDraweeView mGoodsIcon;
        @BindView(R.id.goods_name)
        TextView mGoodsName;
        @BindView(R.id.goods_sku)
        TextView mGoodsSku;
        @BindView(R.id.reduce)
        TextView mReduce;
        @BindView(R.id.num)
        TextView mNum;
        @BindView(R.id.add)
        TextView mAdd;
        @BindView(R.id.num_layout)
        LinearLayout mNumLayout;
        @BindView(R.id.goods_price)
        TextView mGoodsPrice;
        @BindView(R.id.goods_number)
        TextView mGoodsNumber;
        @BindView(R.id.delete)
        ImageView mDeleteBtn;
        @BindView(R.id.item_layout)
        LinearLayout mItemLayout;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives group, child and SKU taps with the positions captured at bind time.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition);

        void checkChild(int groupPosition, int childPosition);

        void checkedSKU(int groupPosition, int childPosition);
    }


    /**
     * Receives quantity and delete taps, together with the count view and the product's checked
     * flag.
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDelete(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }
}
