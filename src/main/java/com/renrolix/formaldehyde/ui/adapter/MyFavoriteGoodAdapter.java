package com.renrolix.formaldehyde.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.GoodFavoriteResponse;
import com.renrolix.formaldehyde.ui.view.SlidingButtonView;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.renrolix.formaldehyde.utils.UiUtil;

import java.util.List;

/**
 * Lists favourite goods as swipe rows: a tap opens the good, swiping reveals the unlike button. At
 * most one open swipe menu is tracked, in mMenu.
 */
public class MyFavoriteGoodAdapter extends RecyclerView.Adapter<MyFavoriteGoodAdapter.FavoriteViewHolder>
        implements SlidingButtonView.IonSlidingButtonListener {

    private Activity mContext;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private List<GoodFavoriteResponse.CommodityFavorite> mList;

    private SlidingButtonView mMenu = null;

    /**
     * The context must implement IonSlidingViewClickListener.
     */
    public MyFavoriteGoodAdapter(Activity context, List<GoodFavoriteResponse.CommodityFavorite> list) {
        mContext = context;
        mList = list;
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_favorite_good, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavoriteViewHolder holder, int position) {
        GoodFavoriteResponse.CommodityFavorite favorite = mList.get(position);
        holder.contentLayout.getLayoutParams().width = UiUtil.getDisplayWidth(mContext);

        if (!TextUtils.isEmpty(favorite.collected_thumb)) {
            FrescoUtils.loadImage(favorite.collected_thumb, holder.goodThumb);
        } else {
            holder.goodThumb.setImageURI((Uri) null);
        }
        holder.goodTitle.setText(TextUtils.isEmpty(favorite.collected_title) ? "" : favorite.collected_title);
        // The current price is shown, or the price at the time of collecting when it is missing.
        String price = TextUtils.isEmpty(favorite.now_price) ? favorite.collected_price : favorite.now_price;
        holder.goodPrice.setText(TextUtils.isEmpty(price) ? "" : "¥ " + DateUtil.getObjToString(Float.parseFloat(price), "0.00"));
        if (!TextUtils.isEmpty(favorite.collected_market_price) && !TextUtils.equals(favorite.collected_market_price, "0")) {
            holder.goodPriceDescard.setText("¥" + DateUtil.getObjToString(Float.parseFloat(favorite.collected_market_price), "0.00"));
        } else {
            holder.goodPriceDescard.setText("");
        }
        holder.goodPriceDescard.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while a menu is open only closes that menu.
                if (!ToastUtils.isFastClick()) {
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        mIDeleteBtnClickListener.onItemClick(v, holder.getLayoutPosition());
                    }
                }
            }
        });
        holder.unlikeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToastUtils.isFastClick()) {
                    mIDeleteBtnClickListener.onDeleteBtnClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Positions at or past the end are ignored. An open menu is closed, since its row may be the
     * one removed.
     */
    public void removeData(int position) {
        if (mList == null || mList.size() <= position) {
            return;
        }
        if (menuIsOpen()) {
            closeMenu();
        }
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching another row closes the open menu.
        if (menuIsOpen() && mMenu != slidingButtonView) {
            closeMenu();
        }
    }

    private void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    private boolean menuIsOpen() {
        return mMenu != null;
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        View contentLayout;
        SimpleDraweeView goodThumb;
        TextView goodTitle;
        TextView goodPrice;
        TextView goodPriceDescard;
        TextView unlikeTv;

        FavoriteViewHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.content_layout);
            goodThumb = (SimpleDraweeView) itemView.findViewById(R.id.good_thumb);
            goodTitle = (TextView) itemView.findViewById(R.id.good_title);
            goodPrice = (TextView) itemView.findViewById(R.id.good_price);
            goodPriceDescard = (TextView) itemView.findViewById(R.id.good_price_descard);
            unlikeTv = (TextView) itemView.findViewById(R.id.unlike_tv);
            ((SlidingButtonView) itemView).setSlidingButtonListener(MyFavoriteGoodAdapter.this);
        }
    }

    /**
     * Implemented by the hosting activity. Both callbacks get the row's current layout position.
     */
    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);
    }
}
