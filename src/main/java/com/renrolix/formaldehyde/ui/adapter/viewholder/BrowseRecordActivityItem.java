/*
 * Shows one browsed-goods record as a list row, with the thumbnail, title, sale price and
 * struck-through market price of its goods. A tap on the row opens the goods detail screen.
 * getLayoutResId names the row layout, and handleData fills the views bound by
 * BrowseRecordActivityItem$$ViewBinder for the record at a position. The Activity given to the
 * constructor is used only to start GoodDetailActivity from the click listener.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.model.bean.GoodInfo;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.mall.GoodDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class BrowseRecordActivityItem extends SimpleItem1<GoodFavoriteResponse.ItemBrowse> {

    @BindView(R.id.good_thumb)
    SimpleDraweeView goodThumb;
    @BindView(R.id.good_title)
    TextView goodTitle;
    @BindView(R.id.good_price)
    TextView goodPrice;
    @BindView(R.id.good_price_descard)
    TextView goodPriceDescard;
    @BindView(R.id.content_layout)
    AutoLinearLayout contentLayout;

    private Activity mContext;

    public BrowseRecordActivityItem(Activity context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_browse_record;
    }

    @Override
    public void handleData(GoodFavoriteResponse.ItemBrowse model, int position) {
        // Rows whose record has no goods_detail are cleared. They get empty text, no image and no
        // click listener in this pass.
        final GoodInfo goodInfo = model.goods_detail;
        if (null == goodInfo) {
            goodThumb.setImageURI((android.net.Uri) null);
            goodTitle.setText("");
            goodPrice.setText("");
            goodPriceDescard.setText("");
            contentLayout.setOnClickListener(null);
            return;
        }

        FrescoUtils.loadImage(goodInfo.picture, goodThumb);
        goodTitle.setText(TextUtils.isEmpty(goodInfo.item_title) ? "" : goodInfo.item_title);
        // An empty price gives empty text. Otherwise the string is parsed as a float, so a price
        // such as "abc" throws NumberFormatException here. The number is then handed to
        // DateUtil.getObjToString with the pattern "0.00" and prefixed by "¥ " with a space.
        goodPrice.setText(TextUtils.isEmpty(goodInfo.price) ? "" : "¥ " + DateUtil.getObjToString(Float.parseFloat(goodInfo.price), "0.00"));

        // A null market price or the exact string "0" leaves the field empty, while "0.00" does
        // not equal "0" and is still shown. Unlike the sale price, this prefix has no space after
        // the ¥.
        if (goodInfo.market_price != null
                && !TextUtils.equals(goodInfo.market_price, "0")) {
            goodPriceDescard.setText("¥" + DateUtil.getObjToString(Float.parseFloat(goodInfo.market_price), "0.00"));
        } else {
            goodPriceDescard.setText("");
        }
        // setFlags adds strike-through to the paint's existing flags, so the market price
        // always shows crossed out.
        goodPriceDescard.getPaint().setFlags(goodPriceDescard.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        // The listener captures this bind's goodInfo, and the next handleData call on a reused
        // view replaces the listener. The detail screen receives the goods id under the "good_id"
        // key.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("good_id", goodInfo.id);
                JumperUtils.JumpTo(mContext, GoodDetailActivity.class, bundle);
            }
        });
    }
}
