/*
 * Shows the bound bank cards in a RecyclerView, one swipeable row per BankBean, and passes row
 * taps and delete taps to the host activity. Each row's root is a SlidingButtonView that reports
 * to this adapter when its menu opens or a touch starts. mMenu remembers the open menu, so a tap
 * or a touch on another row closes that menu first. removeData drops a card and animates its
 * removal.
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
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.ui.view.SlidingButtonView;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.renrolix.formaldehyde.utils.UiUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder>
        implements SlidingButtonView.IonSlidingButtonListener {

    private Activity mContext;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private List<WalletInfoResponse.GetBandBanksResponseBean.BanksBean.BankBean> mList;

    /**
     * The row whose side menu is open, or null. Only one menu is tracked, and menuIsOpen and
     * closeMenu both read this slot.
     */
    private SlidingButtonView mMenu = null;

    public BankCardAdapter(Activity context, List<WalletInfoResponse.GetBandBanksResponseBean.BanksBean.BankBean> list) {
        this.mContext = context;
        this.mList = list;
        // The activity is cast to the listener, so an activity that does not implement
        // IonSlidingViewClickListener throws ClassCastException here.
        mIDeleteBtnClickListener = (IonSlidingViewClickListener) context;
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BankCardViewHolder holder, int position) {
        WalletInfoResponse.GetBandBanksResponseBean.BanksBean.BankBean bankBean = mList.get(position);
        if (bankBean == null)
            return;

        holder.mContentLayout.getLayoutParams().width = UiUtil.getDisplayWidth(mContext);

        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToastUtils.isFastClick()) {
                    // While any row's menu is open, a tap only closes that menu. The item click
                    // fires only when no menu is open and isFastClick lets the tap through.
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it stays correct after earlier rows are removed.
                        int n = holder.getLayoutPosition();
                        mIDeleteBtnClickListener.onItemClick(v, n);
                    }
                }
            }
        });

        holder.mUnlikeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToastUtils.isFastClick()) {
                    int n = holder.getLayoutPosition();
                    mIDeleteBtnClickListener.onDeleteBtnClick(v, n);
                }
            }
        });

        holder.mTvCreateTime.setText(DateUtil.getMonthDay(bankBean.create_time));
        holder.mTvWeek.setText(DateUtil.getCurrentWeek1(bankBean.create_time));
        holder.mTvBankName.setText(bankBean.bank_name);
        holder.mTvBankNumber.setText(StringUtils.getBankNumber(bankBean.bank_account));

        // Visibility is set in both branches because holders are reused, so a default badge does
        // not carry over to another card.
        if (bankBean.is_default) {
            holder.mIvIsDefault.setVisibility(View.VISIBLE);
        } else {
            holder.mIvIsDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void removeData(int position) {
        if (mList == null)
            return;
        // Positions past the end are ignored. For example, with three cards removeData(3) does
        // nothing and removeData(2) removes the last card.
        if (mList.size() > position) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_content)
        TextView mRightContent;
        @BindView(R.id.unlike_tv)
        TextView mUnlikeTv;
        @BindView(R.id.tv_create_time)
        TextView mTvCreateTime;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_week)
        TextView mTvWeek;
        @BindView(R.id.tv_bank_number)
        TextView mTvBankNumber;
        @BindView(R.id.iv_is_default)
        ImageView mIvIsDefault;
        @BindView(R.id.content_layout)
        AutoLinearLayout mContentLayout;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields, then registers this adapter for menu events from the row
            // root. The cast requires the root of item_bank_card to be a SlidingButtonView.
            ButterKnife.bind(this, itemView);
            ((SlidingButtonView) itemView).setSlidingButtonListener(BankCardAdapter.this);
        }
    }

    public interface IonSlidingViewClickListener {
        void onItemClick(View view, int position);

        void onDeleteBtnClick(View view, int position);
    }


    /**
     * 记录当前打开的侧滑菜单
     *
     * @param view 侧滑控件
     */
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            // A touch on the row whose menu is already open leaves it open; a touch on any other
            // row closes it.
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {
        // Precondition: a menu is open. Both callers check menuIsOpen before calling.
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * 判断侧滑菜单是否开启
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
