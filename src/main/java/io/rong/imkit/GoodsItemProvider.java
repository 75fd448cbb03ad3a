/*
 * Turns each GoodsMessage into a card row. newView inflates the layout once and keeps its three
 * views in a ViewHolder set as the view's tag. bindView runs for every message the view is reused
 * for: it parses the message's content JSON into a CardUserInfo and fills the cached views.
 * bindView reads the holder back from the tag, so it only works on views made by newView.
 */
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.utils.FrescoUtils;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Draws a GoodsMessage as a card: picture, title and price. Lease goods show the price per day.
 */
public class GoodsItemProvider extends IContainerItemProvider.MessageProvider<GoodsMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_message, group, false);
        ViewHolder holder = new ViewHolder();
        holder.sdvGoods = (SimpleDraweeView) view.findViewById(R.id.sdv_goods);
        holder.tvGoodsTitle = (TextView) view.findViewById(R.id.tv_goods_title);
        holder.tvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, GoodsMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Parsing runs on every bind. Gson returns null for a null or empty content string, and
        // the next line turns that into an empty GoodsInfo.
        CardUserInfo card = new Gson().fromJson(content.getContent(), CardUserInfo.class);
        // A card without goods draws empty, so a reused view shows nothing of its last card.
        GoodsInfo goods = card == null || card.mGoodsInfo == null ? new GoodsInfo() : card.mGoodsInfo;
        FrescoUtils.loadImage(goods.picture, holder.sdvGoods);
        holder.tvGoodsTitle.setText(goods.item_title);
        // A non-empty price_range wins over price. For example, a price_range of 9.90-19.90 shows
        // as ¥9.90-19.90, and with both empty the text falls back to ¥0.00.
        String price = TextUtils.isEmpty(goods.price_range) ? goods.price : goods.price_range;
        holder.tvGoodsPrice.setText("¥" + (TextUtils.isEmpty(price) ? "0.00" : price)
                + (TextUtils.equals(goods.type, "LEASE_POSTPAID") ? "/天/租" : ""));
    }

    private static class ViewHolder {
        SimpleDraweeView sdvGoods;
        TextView tvGoodsTitle;
        TextView tvGoodsPrice;
    }
}
