/*
 * Fills one wallet balance row from a PayAccountBalanceBean: the creation time, the detail text
 * and a signed, colored amount chosen by direction. A click on the row opens that entry's detail
 * through WalletDetailActivity. The Activity passed to the constructor is kept only for that
 * navigation.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.PayAccountBalanceListBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.wallet.WalletDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.zhy.autolayout.AutoLinearLayout;

public class WalletDetailItem extends SimpleItem1<PayAccountBalanceListBean.PayAccountBalanceBean> {

    @BindView(R.id.tv_wallet_detail_item_order)
    TextView tvType;
    @BindView(R.id.tv_wallet_detail_item_time)
    TextView tvTime;
    @BindView(R.id.tv_wallet_detail_item_type)
    TextView tvStatus;
    @BindView(R.id.tv_wallet_detail_item_num)
    TextView tvPrice;
    @BindView(R.id.ll_wallet_detail_item)
    AutoLinearLayout llItem;

    private Activity mActivity;

    public WalletDetailItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_wallet_detail;
    }

    @Override
    public void handleData(final PayAccountBalanceListBean.PayAccountBalanceBean model, int position) {
        // A null time or an empty detail is written as empty text rather than skipped, so the
        // views never keep text from an earlier call.
        if (model.create_time != null) {
            tvTime.setText(model.create_time);
        } else {
            tvTime.setText("");
        }
        tvType.setText(TextUtils.isEmpty(model.detail) ? "" : model.detail);
        // Direction "1" shows the amount with a minus prefix and "0" with a plus prefix. A null or
        // any other direction leaves tvPrice's text and color as they were.
        if (model.direction != null) {
            switch (model.direction) {
                case "1":
                    tvPrice.setTextColor(Color.parseColor("#363636"));
                    // An empty money string is parsed as "0". The float is passed to
                    // DateUtil.getObjToString together with the pattern "0.00".
                    tvPrice.setText("-¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(model.money) ? "0" : model.money), "0.00"));
                    break;
                case "0":
                    tvPrice.setTextColor(Color.parseColor("#fd621e"));
                    tvPrice.setText("+¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(model.money) ? "0" : model.money), "0.00"));
                    break;
            }
        }
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WalletDetailActivity.jumpToDetail(mActivity, model);

            }
        });
    }

    @Override
    public void bindViews(View root) {
        // Only delegates to the superclass binding, which is where the annotated fields get
        // filled.
        super.bindViews(root);
    }
}
