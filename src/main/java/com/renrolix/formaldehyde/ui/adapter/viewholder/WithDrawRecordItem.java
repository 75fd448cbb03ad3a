/*
 * Fills one withdrawal record row: the date and weekday derived from create_time, the bank name,
 * the account through StringUtils.getBankNumber and the amount through StringUtils.getMOney. It
 * then sets a bracketed status label. The Activity passed to the constructor is stored but is not
 * used by any method here.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.StringUtils;

public class WithDrawRecordItem extends SimpleItem1<WalletInfoResponse.GetWithdrawalsDetailListResponseBean.WithdrawalsDetailsBean.WithdrawalsDetail> {
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.tv_money_amount)
    TextView mTvMoneyAmount;

    private Activity mActivity;

    public WithDrawRecordItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_with_draw_record;
    }

    @Override
    public void handleData(WalletInfoResponse.GetWithdrawalsDetailListResponseBean.WithdrawalsDetailsBean.WithdrawalsDetail withDrawRecordBean, int position) {
        // The same create_time feeds both DateUtil.getMonthDay and DateUtil.getCurrentWeek1, so
        // the date and weekday always describe the same moment.
        mTvDate.setText(DateUtil.getMonthDay(withDrawRecordBean.create_time));
        mTvWeek.setText(DateUtil.getCurrentWeek1(withDrawRecordBean.create_time));
        mTvBankName.setText(withDrawRecordBean.bank_name);
        mTvBankAccount.setText(StringUtils.getBankNumber(withDrawRecordBean.bank_account));
        mTvMoneyAmount.setText(StringUtils.getMOney(withDrawRecordBean.money));
        // Maps "0" to pending review, "1" to pending payout, "2" to withdrawal failed and "3" to
        // completed. Any other code leaves mTvState unchanged from its previous text.
        switch (withDrawRecordBean.status){
            case "0":
                mTvState.setText("(待审核)");
                break;
            case "1":
                mTvState.setText("(待发放)");
                break;
            case "2":
                mTvState.setText("(提现失败)");
                break;
            case "3":
                mTvState.setText("(已完成)");
                break;
        }
    }

}
