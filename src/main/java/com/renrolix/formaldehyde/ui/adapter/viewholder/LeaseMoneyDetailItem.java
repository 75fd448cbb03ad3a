/*
 * Shows one deposit record as a list row: account name, status, kind of action, amount, date and
 * weekday. handleData maps the status string to labels, an amount sign and colour, and picks which
 * timestamp to show. The chosen time is loaded into a Calendar, which then gives the month.day
 * text and the weekday.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.DepositResponse;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.DateUtil;

import java.util.Calendar;

public class LeaseMoneyDetailItem extends SimpleItem1<DepositResponse.DepositListBean> {

    @BindView(R.id.date_month)
    TextView dateMonth;
    @BindView(R.id.lease_statu_tv)
    TextView leaseStatuTv;
    @BindView(R.id.lease_statu)
    TextView leaseStatu;
    @BindView(R.id.dete_week_tv)
    TextView deteWeekTv;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.lease_price)
    TextView leasePrice;

    /**
     * Used only to read colour resources when setting the amount colour.
     */
    private Activity mActivity;

    /**
     * Replaced with a new instance on each handleData call and starts at the current time.
     */
    private Calendar calendar;

    private String mStatus;

    public LeaseMoneyDetailItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lease_money_detail_item;
    }

    @Override
    public void handleData(DepositResponse.DepositListBean depositListBean, int position) {
        // A null record returns early, leaving the row's views as they were.
        if (depositListBean == null) {
            return;
        }
        // If the status is empty or matches no case, the calendar keeps this current time, so the
        // row shows today's date.
        calendar = Calendar.getInstance();
        shopName.setText(TextUtils.isEmpty(depositListBean.income_pay_account_profile.real_name) ? "" : depositListBean.income_pay_account_profile.real_name);
        //REDEEMED - 赎回 / APPLY_REDEMPTION - 申请赎回 /  PAY - 已支付 /  UNPAY - 未支付 / NOT_BEEN_CREDITED 未入账 / REFUSE_REDEEM 拒绝赎回
        mStatus = depositListBean.status;
        if (!TextUtils.isEmpty(mStatus)) {
            // A status not listed here leaves the status, action and amount texts unchanged from
            // before.
            switch (mStatus) {
                case "UNPAY":
                    leaseStatu.setText("未支付");
                    leaseStatuTv.setText("支付押金");
                    // money is shown with no sign while unpaid; an empty value clears the amount
                    // text.
                    leasePrice.setText(TextUtils.isEmpty(depositListBean.money) ? "" : " ¥ " + depositListBean.money);
                    leasePrice.setTextColor(mActivity.getResources().getColor(R.color.c000000));
                    calendar.setTime(DateUtil.getString2Date(depositListBean.last_modify_time));
                    break;
                case "PAY":
                    leaseStatu.setText("已支付");
                    leaseStatuTv.setText("支付押金");
                    // A paid deposit is shown as an outgoing amount with a minus sign.
                    leasePrice.setText(TextUtils.isEmpty(depositListBean.money) ? "" : "- ¥ " + depositListBean.money);
                    leasePrice.setTextColor(mActivity.getResources().getColor(R.color.c000000));
                    calendar.setTime(DateUtil.getString2Date(depositListBean.last_modify_time));
                    break;
                case "APPLY_REDEMPTION":
                    leaseStatu.setText("审核中");
                    leaseStatuTv.setText("押金退回");
                    // Redemption-related statuses use the cfd621e colour, and this one dates the
                    // row by apply_redeem_time.
                    leasePrice.setText(TextUtils.isEmpty(depositListBean.money) ? "" : " ¥ " + depositListBean.money);
                    leasePrice.setTextColor(mActivity.getResources().getColor(R.color.cfd621e));
                    calendar.setTime(DateUtil.getString2Date(depositListBean.apply_redeem_time));
                    break;
                case "REDEEMED":
                    leaseStatu.setText("已赎回");
                    leaseStatuTv.setText("押金退回");
                    // A redeemed deposit is shown as incoming with a plus sign and is dated by
                    // end_redeem_time.
                    leasePrice.setText(TextUtils.isEmpty(depositListBean.money) ? "" : "+ ¥ " + depositListBean.money);
                    leasePrice.setTextColor(mActivity.getResources().getColor(R.color.cfd621e));
                    calendar.setTime(DateUtil.getString2Date(depositListBean.end_redeem_time));
                    break;
                case "NOT_BEEN_CREDITED":
                    leaseStatu.setText("未入账");
                    leaseStatuTv.setText("押金退回");
                    leasePrice.setText(TextUtils.isEmpty(depositListBean.money) ? "" : " ¥ " + depositListBean.money);
                    leasePrice.setTextColor(mActivity.getResources().getColor(R.color.c000000));
                    calendar.setTime(DateUtil.getString2Date(depositListBean.last_modify_time));
                    break;
                case "REFUSE_REDEEM":
                    leaseStatu.setText("拒绝赎回");
                    leaseStatuTv.setText("押金退回");
                    leasePrice.setText(TextUtils.isEmpty(depositListBean.money) ? "" : " ¥ " + depositListBean.money);
                    leasePrice.setTextColor(mActivity.getResources().getColor(R.color.c000000));
                    calendar.setTime(DateUtil.getString2Date(depositListBean.last_modify_time));
                    break;
            }
        }
        // Calendar.MONTH counts from zero, hence the plus one: a date of 5 March gives "3.5".
        dateMonth.setText((calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH));
        deteWeekTv.setText(DateUtil.getWeekDay(calendar));
    }
}
