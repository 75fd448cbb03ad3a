/*
 * Fills one deposit row from a DepositListBean. When the constructor flag is set, the row shows a
 * redeem button. The button reads "审核中" with no action while the status is APPLY_REDEMPTION, or
 * opens a confirm dialog that posts the deposit id to EventBus under the tag "redeem_lease_money".
 * Rows with a trade_no show an order reference and open LeaseOrderDetailActivity, and all other
 * rows show fixed store-deposit text.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.wallet.LeaseOrderDetailActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;

import org.simple.eventbus.EventBus;

public class RedeemDetailItem extends SimpleItem1<DepositResponse.DepositListBean> {


    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.redeem_btn)
    TextView redeemBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.flag_iv)
    ImageView flagIv;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    private Activity mContext;
    /**
     * Fixed per instance, and it picks both the row background and whether the redeem button is
     * shown.
     */
    private boolean isRedeem;

    public RedeemDetailItem(Activity activity, boolean isRedeem) {
        this.mContext = activity;
        this.isRedeem = isRedeem;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_redeem_item;
    }

    @Override
    public void handleData(final DepositResponse.DepositListBean depositListBean, int position) {
        if (isRedeem) {
            rootView.setBackgroundResource(R.drawable.redeem_un_bg);
            redeemBtn.setVisibility(View.VISIBLE);
            if (TextUtils.equals(depositListBean.status, "APPLY_REDEMPTION")) {
                redeemBtn.setText("审核中");
                // Removes any earlier listener so the button does nothing while the request is
                // pending.
                redeemBtn.setOnClickListener(null);
            } else {
                redeemBtn.setText("赎回");
                redeemBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //申请赎回
                        final UserDialog userDialog = new UserDialog(mContext);
                        // priceTv is read when the button is tapped, so the prompt shows the
                        // amount set later in handleData.
                        userDialog.showDoubleDialog("确认申请赎回" + priceTv.getText().toString() + "押金吗?", "暂不赎回", "申请赎回", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                userDialog.dismiss();
                                // Only the deposit id is posted, and the dialog is dismissed
                                // first.
                                EventBus.getDefault().post(depositListBean.id, "redeem_lease_money");
                            }
                        });
                    }
                });
            }
        } else {
            rootView.setBackgroundResource(R.drawable.redeem_bg);
            redeemBtn.setVisibility(View.GONE);
        }
        // An empty money value leaves the amount blank, and a non-numeric one makes parseFloat
        // throw.
        priceTv.setText(TextUtils.isEmpty(depositListBean.money) ? "" : "¥" + DateUtil.getObjToString(Float.parseFloat(depositListBean.money), "0.00"));
        // The flag is shown first and hidden again only in the branch without a trade_no.
        flagIv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(depositListBean.trade_no)) {
            // substring(3, 7) takes the four characters at indices 3 to 6, so "ABC1234XYZ" gives
            // "1234", and a trade_no shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            final String trade_id = depositListBean.trade_no.substring(3, 7);
            if (!TextUtils.isEmpty(trade_id)) {
                contentTv.setText("来自订单：" + trade_id + "，商品：" + depositListBean.subject);
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives only this four-character slice as order_id.
                        bundle.putString("order_id", trade_id + "");
                        JumperUtils.JumpTo(mContext, LeaseOrderDetailActivity.class, bundle);
                    }
                });
            }
        } else {
            flagIv.setVisibility(View.GONE);
            // Clears any listener so a row without an order does nothing when tapped.
            rootView.setOnClickListener(null);
            contentTv.setText("店铺押金，除指定商品外，凭此押金无需再次缴纳即可租赁商品");
        }
    }


}
