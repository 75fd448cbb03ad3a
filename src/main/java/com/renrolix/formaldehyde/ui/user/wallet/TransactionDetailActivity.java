/*
 * Shows one wallet payment record, passed in as a serialized PaymentTradeRecordBean under the key
 * held by BEAN. actionStart packs the bean into a Bundle and navigates here; initUI installs the
 * layout and a back action; initData reads the bean and, depending on its trade_type, writes label
 * texts into tv0 to tv8 and values into the paired tv00 to tv88. The layout is a fixed grid of
 * label/value rows, and only rows 7 and 8 are shown or hidden per type, so each type reuses the
 * same views with different meanings.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.PaymentTradeRecordBean;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;

public class TransactionDetailActivity extends BaseActivity {

    /**
     * The same key is written by actionStart and read by initData; changing it in one place alone
     * breaks the hand-off.
     */
    private static final String BEAN = "bean";
    @BindView(R.id.action_bar)
    ActionBar actionBar;

    /**
     * Each single-digit view is a row label and its doubled-digit partner (tv0/tv00, tv2/tv22, and
     * so on) holds that row's value.
     */
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv00)
    TextView tv00;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv22)
    TextView tv22;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv33)
    TextView tv33;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv44)
    TextView tv44;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv55)
    TextView tv55;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv66)
    TextView tv66;
    @BindView(R.id.rl6)
    RelativeLayout rl6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv77)
    TextView tv77;
    @BindView(R.id.rl7)
    RelativeLayout rl7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv88)
    TextView tv88;
    @BindView(R.id.rl8)
    RelativeLayout rl8;

    /**
     * 表格1
     * <p>
     * tv0        入账金额
     * tv2         类型
     * tv3        时间
     * tv4            交易单号
     * tv5        当前状态
     * tv6            交易方式
     * <p>
     * <p>
     * 表格2
     * <p>
     * tv0            退款金额
     * tv2             收款方
     * tv3            转账时间
     * tv4               退款时间
     * tv5            当前状态
     * tv6               支付方式
     * tv7           转账单号
     */

    @Override
    protected void initUI() {
        // The layout must be installed before actionBar or any other bound view is used; the very
        // next line dereferences actionBar.
        setContentView(R.layout.activity_transaction_detail_s);
        actionBar.addLeftTextView(R.string.transaction_detail, R.drawable.back);

        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the whole back behaviour; no result is set.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // With no intent or no extras, nothing is written and the layout's own texts stay.
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The cast assumes whatever is stored under BEAN is a PaymentTradeRecordBean; a
            // different serializable type there throws ClassCastException.
            PaymentTradeRecordBean bean = (PaymentTradeRecordBean) getIntent().getExtras().getSerializable(BEAN);

            if (bean != null) {
                // A null trade_type leaves every view untouched, the same as an unknown type.
                if (bean.trade_type != null) {
                    // Upper-casing lets "refund" or "Refund" match the REFUND case; any value
                    // outside the four cases matches nothing and changes no view.
                    switch (bean.trade_type.toUpperCase()) {
                        case "REFUND":
                            tv0.setText("退款金额");
                            tv2.setText("收款方");
                            tv3.setText("转账时间");
                            tv4.setText("退款时间");
                            tv5.setText("当前状态");
                            tv6.setText("支付方式");
                            tv7.setText("转账单号");

                            // REFUND uses seven rows, so row 7 is shown and row 8 is hidden.
                            rl7.setVisibility(View.VISIBLE);
                            rl8.setVisibility(View.GONE);

                            //金额
                            tv00.setText("¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(bean.total_amount) ? "0" : bean.total_amount), "0.00"));
                            // Both the profile and its real_name are checked because either can be
                            // null; the row is cleared rather than left with layout text.
                            if (bean.expenditure_pay_account_profile != null && bean.expenditure_pay_account_profile.real_name != null) {
                                tv22.setText(bean.expenditure_pay_account_profile.real_name);
                            } else {
                                tv22.setText("");
                            }

                            // Rows 3 and 4 are both filled from create_time, so they always show
                            // the same value for a refund.
                            tv33.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);
                            tv44.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);

                            // An empty or null status leaves tv55 as it was; only the exact,
                            // case-sensitive "SUCCESS" gets the completed text, and every other
                            // value gets the waiting text.
                            if (!TextUtils.isEmpty(bean.status)) {
                                if (TextUtils.equals(bean.status, "SUCCESS")) {
                                    tv55.setText("已全额退款");
                                } else {
                                    tv55.setText("请等待");
                                }
                            }

                            // "weixin" and "alipay" get their own texts; any other non-empty value
                            // falls back to the balance-payment text, and an empty value leaves
                            // tv66 unchanged.
                            if (!TextUtils.isEmpty(bean.online_pay_type)) {
                                if (TextUtils.equals(bean.online_pay_type, "weixin")) {
                                    tv66.setText("微信支付");
                                } else if (TextUtils.equals(bean.online_pay_type, "alipay")) {
                                    tv66.setText("支付宝支付");
                                } else {
                                    tv66.setText("余额支付");
                                }
                            }

                            // The trade number goes into row 7, which is why rl7 was made visible
                            // above.
                            tv77.setText(TextUtils.isEmpty(bean.trade_num) ? "" : bean.trade_num);



                            break;
                        // STORE uses six rows; rl7 and rl8 are hidden below, so their texts are
                        // not set here.
                        case "STORE":
                            tv0.setText("入账金额");
                            tv2.setText("类型");
                            tv3.setText("时间");
                            tv4.setText("交易单号");
                            tv5.setText("当前状态");
                            tv6.setText("交易方式");

                            //金额
                            tv00.setText("¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(bean.total_amount) ? "0" : bean.total_amount), "0.00"));
                            tv22.setText(TextUtils.isEmpty(bean.description) ? "" : bean.description);
                            tv33.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);
                            tv44.setText(TextUtils.isEmpty(bean.trade_num) ? "" : bean.trade_num);
                            // The status text is fixed for deposits; bean.status is not consulted.
                            tv55.setText("已存入账户");
                            // Unlike REFUND and BUY, this switch has no fallback: a pay type other
                            // than "alipay" or "weixin" leaves tv66 with whatever text it had.
                            if (!TextUtils.isEmpty(bean.online_pay_type))
                                switch (bean.online_pay_type) {
                                    case "alipay":
                                        tv66.setText("支付宝支付");
                                        break;
                                    case "weixin":
                                        tv66.setText("微信支付");
                                        break;
                                }

                            rl7.setVisibility(View.GONE);
                            rl8.setVisibility(View.GONE);
                            break;
                        // BUY shifts meanings down the grid: row 5 holds the payment method, row 6
                        // the trade number and row 7 the status.
                        case "BUY":
                            tv0.setText("付款金额");
                            tv2.setText("商品");
                            tv3.setText("商户名称");
                            tv4.setText("支付时间");
                            tv5.setText("支付方式");
                            tv6.setText("交易单号");
                            tv7.setText("当前状态");

                            rl7.setVisibility(View.VISIBLE);
                            rl8.setVisibility(View.GONE);

                            //金额
                            tv00.setText("¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(bean.total_amount) ? "0" : bean.total_amount), "0.00"));
                            tv22.setText(TextUtils.isEmpty(bean.description) ? "" : bean.description);
                            // The merchant name comes from income_pay_account_profile, while
                            // REFUND reads the payer name from expenditure_pay_account_profile.
                            if (bean.income_pay_account_profile != null && bean.income_pay_account_profile.real_name != null) {
                                tv33.setText(bean.income_pay_account_profile.real_name);
                            } else {
                                tv33.setText("");
                            }

                            tv44.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);

                            // Same mapping as in REFUND, but written into tv55 because payment
                            // method sits in row 5 for purchases.
                            if (!TextUtils.isEmpty(bean.online_pay_type)) {
                                if (TextUtils.equals(bean.online_pay_type, "weixin")) {
                                    tv55.setText("微信支付");
                                } else if (TextUtils.equals(bean.online_pay_type, "alipay")) {
                                    tv55.setText("支付宝支付");
                                } else
                                    tv55.setText("余额支付");
                            }
                            tv66.setText(TextUtils.isEmpty(bean.trade_num) ? "" : bean.trade_num);
                            // Only "SUCCESS" shows the paid text; an empty status leaves row 7's
                            // value untouched.
                            if (!TextUtils.isEmpty(bean.status)) {
                                if (TextUtils.equals(bean.status, "SUCCESS")) {
                                    tv77.setText("支付成功");
                                } else {
                                    tv77.setText("还未完成支付");
                                }
                            }
                            break;
                        // WITHDRAWALS is the only type that uses all eight rows, so both rl7 and
                        // rl8 are made visible.
                        case "WITHDRAWALS":
                            tv0.setText("出账金额");
                            tv2.setText("类型");
                            tv3.setText("提现银行");
                            tv4.setText("提现金额");
                            tv5.setText("申请提现时间");
                            tv6.setText("提现到账时间");
                            tv7.setText("提现单号");
                            tv8.setText("当前状态");

                            rl7.setVisibility(View.VISIBLE);
                            rl8.setVisibility(View.VISIBLE);

                            //金额
                            tv00.setText("¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(bean.total_amount) ? "0" : bean.total_amount), "0.00"));
                            // The type row shows a fixed withdrawal text rather than a bean field.
                            tv22.setText("提现");
                            // The bank row is filled from description, not from a dedicated bank
                            // field.
                            tv33.setText(TextUtils.isEmpty(bean.description) ? "" : bean.description);
                            // The amount row repeats the headline amount: an empty total_amount is
                            // replaced by "0", the string is parsed as a float and passed to
                            // DateUtil.getObjToString with pattern "0.00", and a non-numeric value
                            // makes Float.parseFloat throw NumberFormatException. Every case's
                            // tv00 line follows the same recipe.
                            tv44.setText("¥" + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(bean.total_amount) ? "0" : bean.total_amount), "0.00"));
                            tv55.setText(TextUtils.isEmpty(bean.create_time) ? "" : bean.create_time);
                            // pay_time is read only here; the other types show create_time for
                            // their time rows.
                            tv66.setText(TextUtils.isEmpty(bean.pay_time) ? "" : bean.pay_time);
                            tv77.setText(TextUtils.isEmpty(bean.trade_num) ? "" : bean.trade_num);
                            // Status goes into row 8, the last row, which was made visible above.
                            if (!TextUtils.isEmpty(bean.status)) {
                                if (TextUtils.equals(bean.status, "SUCCESS")) {
                                    tv88.setText("提现成功");
                                } else {
                                    tv88.setText("提现中");
                                }
                            }

                            break;
                    }
                }
            }
        }
    }

    /**
     * A null bean is stored as-is; initData then finds null and leaves the screen blank. The
     * Bundle is handed to JumperUtils.JumpTo with this activity as the destination.
     */
    public static void actionStart(Activity context, PaymentTradeRecordBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN, bean);
        JumperUtils.JumpTo(context, TransactionDetailActivity.class, bundle);
    }
}
