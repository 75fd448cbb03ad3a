/*
 * Shows refund reasons in a RecyclerView, with one inflated row per RefundReasonItemBean.
 * onBindViewHolder copies the bean's name and selected flag into the row. It also tags the
 * clickable container with the row position and attaches the single listener given to the
 * constructor, so that listener must read the tag to learn which reason was tapped. The adapter
 * never changes a bean's selected flag itself.
 */
package com.renrolix.formaldehyde.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.RefundReasonItemBean;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class RefundReasonAdapter extends RecyclerView.Adapter<RefundReasonAdapter.MyViewHolder> {
    private List<RefundReasonItemBean> mListBeen;
    private Activity mContext;
    private View.OnClickListener onClickListener;

    /**
     * This constructor leaves onClickListener null, so rows bound by this instance get no click
     * listener.
     */
    public RefundReasonAdapter(List<RefundReasonItemBean> datas, Activity context) {
        mListBeen = datas;
        mContext = context;
    }

    public RefundReasonAdapter(List<RefundReasonItemBean> datas, Activity context, View.OnClickListener onClickListener) {
        mListBeen = datas;
        mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_refund_reason_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.iv_selected.setSelected(mListBeen.get(position).isSelected());
        holder.tv_reason.setText(mListBeen.get(position).getName());
        holder.tv_reason.setSelected(mListBeen.get(position).isSelected());
        // The position is re-tagged on every bind because a recycled row may now show a different
        // reason.
        holder.rl_item.setTag(position);
        holder.rl_item.setOnClickListener(onClickListener);
        // The divider is hidden only for position 0. It must be reset to visible otherwise,
        // because holders are reused.
        if (position == 0){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mListBeen == null ? 0 : mListBeen.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_reason)
        TextView tv_reason;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;
        @BindView(R.id.rl_item)
        AutoRelativeLayout rl_item;
        @BindView(R.id.line)
        View line;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
