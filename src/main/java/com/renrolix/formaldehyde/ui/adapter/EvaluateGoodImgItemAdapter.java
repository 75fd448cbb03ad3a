/*
 * Shows thumbnails of chosen evaluation images in an HFRecyclerViewAdapter list, with a remove
 * button for each non-null path. Every remove button shares the single listener passed to the
 * constructor. Each button is tagged with pos and its position joined by an underscore, so the
 * listener can read the tag to tell which image of which group was tapped. The tag uses pos at
 * bind time, so setPos must be called before rows are bound.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.utils.FrescoUtils;

public class EvaluateGoodImgItemAdapter extends HFRecyclerViewAdapter<String, EvaluateGoodImgItemAdapter.MallItemViewHolder> {

    /**
     * 依赖的上下文
     */
    private Activity context;

    private View.OnClickListener onClickListener;

    /**
     * Holds only the most recently inflated row; each holder keeps its own view references.
     */
    View view;
    private int pos;

    public EvaluateGoodImgItemAdapter(Activity context, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.onClickListener = listener;
    }

    /**
     * Nothing happens when the footer becomes visible.
     */
    @Override
    public void footerOnVisibleItem() {

    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public MallItemViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_evaluate_good_img_item, parent, false);
        return new MallItemViewHolder(view);
    }

    @Override
    public void onBindDataItemViewHolder(final MallItemViewHolder holder, int position) {
        String path = getData().get(position);

        // For example, pos 2 and position 0 give the tag 2_0.
        holder.iv_remove.setTag(pos + "_" + position);

        // A null path hides the remove button and clears iv_good, so a recycled holder does not
        // keep its old image.
        if (path != null) {
            FrescoUtils.loadImage(path, holder.iv_good);
            holder.iv_remove.setVisibility(View.VISIBLE);
            holder.iv_remove.setOnClickListener(onClickListener);
        } else {
            holder.iv_good.setImageURI((Uri) null);
            holder.iv_remove.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    class MallItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iv_good;
        ImageView iv_remove;

        public MallItemViewHolder(View itemView) {
            super(itemView);
            iv_good = (SimpleDraweeView) itemView.findViewById(R.id.iv_good);
            iv_remove = (ImageView) itemView.findViewById(R.id.iv_remove);
        }

    }

}
