/*
 * Shows one wallet balance record that arrives through the launching Intent. jumpToDetail puts the
 * serializable record into a Bundle under BEAN and opens this screen through JumperUtils. initData
 * reads it back under the same key and maps the type and direction codes to Chinese labels. It
 * formats the amount with a ¥ sign and fills the time, trade number and note views. initUI sets
 * the layout and an action bar whose left view closes the screen.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.PayAccountBalanceListBean;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class WalletDetailActivity extends BaseActivity {
    private static final String BEAN = "bean";
    private static final String RMB = "¥";
    private PayAccountBalanceListBean.PayAccountBalanceBean model;

    @BindView(R.id.action_bar)
    ActionBar mActionBar;

    @BindView(R.id.tv_wallet_detail_money)
    TextView tvMoney;

    @BindView(R.id.tv_wallet_detail_money_num)
    TextView tvMoneyNum;

    @BindView(R.id.tv_wallet_detail_type)
    TextView tvType;

    @BindView(R.id.tv_wallet_detail_time)
    TextView tvTime;

    @BindView(R.id.tv_wallet_detail_order)
    TextView tvOrder;

    @BindView(R.id.tv_wallet_detail_remaining)
    TextView tvRemaining;

    @BindView(R.id.tv_wallet_detail_note)
    TextView tvNote;

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_wallet_detail);
        mActionBar.addLeftTextView(R.string.fabu, R.drawable.back);
        mActionBar.setLeftViewText("钱包明细");
        mActionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The screen must be started with extras. getExtras returns null otherwise, and this line
        // would then throw a NullPointerException.
        model = (PayAccountBalanceListBean.PayAccountBalanceBean) getIntent().getExtras().getSerializable(BEAN);
        if (model != null){
            if (model.type != null){
                // An unlisted type code leaves tvMoney with whatever the layout shows.
                switch (model.type){
                    case "TRANSFER":
                        tvMoney.setText("转账");
                        break;
                    case "SYNC":
                        tvMoney.setText("系统同步");
                        break;
                    case "REFUND":
                        tvMoney.setText("退款");
                        break;
                    case "MODIFY":
                        tvMoney.setText("变更");
                        break;
                    case "RECHARGE":
                        tvMoney.setText("充值");
                        break;
                }
            }

            // An empty amount is shown as "¥0.00", and "12.5" is shown as "¥12.50". Text that is
            // not a number makes parseFloat throw a NumberFormatException.
            tvMoneyNum.setText(RMB +DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(model.money) ? "0" : model.money),"0.00"));

            if (model.direction != null){
                // "0" means income and "1" means expense. Other codes leave tvType unchanged.
                switch (model.direction){
                    case "0":
                        tvType.setText("收入");
                        break;

                    case "1":
                        tvType.setText("支出");
                        break;
                }
            }
            // Missing time, trade number or note each show as an empty string rather than "null".
            tvTime.setText(TextUtils.isEmpty(model.create_time) ? "" :model.create_time);
            tvOrder.setText(TextUtils.isEmpty(model.trade_no) ? "" : model.trade_no);
            tvNote.setText(TextUtils.isEmpty(model.detail) ? "" : model.detail);
        }
    }

    /**
     * The record is passed under BEAN, the same key initData reads, so the two must stay in step.
     */
    public static void jumpToDetail(Activity activity, PayAccountBalanceListBean.PayAccountBalanceBean model){
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, model);
        JumperUtils.JumpTo(activity, WalletDetailActivity.class, bundle);

    }

}
