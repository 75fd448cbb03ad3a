/*
 * Renders one payment trade record as a row of the transaction-detail list and opens the detail
 * screen when the row is tapped. handleData checks trade_type against enumType, stores the record
 * on the matching constant with setBean and reads the row title, type and icon back from it. It
 * then sets the time, a status label from getStatus, the icon, a signed amount whose sign and
 * colour depend on type or direction, and the click listener. The enumType constants are single
 * shared instances, so the record they describe is whichever one was set last.
 */
package com.renrolix.formaldehyde.ui.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.PaymentTradeRecordBean;
import com.renrolix.formaldehyde.ui.adapter.base.SimpleItem1;
import com.renrolix.formaldehyde.ui.user.wallet.TransactionDetailActivity;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.FrescoUtils;

/**
 * 交易明细界面的item
 */

public class TransactionetailsItem extends SimpleItem1<PaymentTradeRecordBean> {

    @BindView(R.id.iv)
    SimpleDraweeView iv;
    @BindView(R.id.tv_transaction_detail_desc)
    TextView tvTransactionDetailDesc;
    @BindView(R.id.tv_transaction_detail_time)
    TextView tvTransactionDetailTime;
    @BindView(R.id.tv_transaction_detail_type)
    TextView tvTransactionDetailType;
    @BindView(R.id.tv_transaction_detail_amount)
    TextView tvTransactionDetailAmount;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;

    /**
     * Kept only to pass to TransactionDetailActivity.actionStart from the row's click listener.
     */
    private Activity mActivity;

    public TransactionetailsItem(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_transaction_detail_item;
    }

    @Override
    public void handleData(final PaymentTradeRecordBean model, int position) {
        // All three stay empty when trade_type is not a known enumType, so the title is blank, the
        // icon is requested with an empty url and the amount sign falls back to direction.
        String description = "";
        String desType = "";
        String url = "";
        // noEmpty is called on BUY only to reach the check; it tests the string against every
        // constant's type, which guarantees the valueOf below finds a constant.
        if (enumType.BUY.noEmpty(model.trade_type)) {
            enumType enum_type = enumType.valueOf(model.trade_type);
            // setBean must run before getTitle, getType and getUrl, because they read the record
            // from the constant instead of taking it as an argument.
            enum_type.setBean(model);
            description = enum_type.getTitle();
            desType = enum_type.getType();
            url = enum_type.getUrl();
        }

        tvTransactionDetailDesc.setText(description);
        tvTransactionDetailTime.setText(model.create_time);

        tvTransactionDetailType.setText(getStatus(model.trade_type,model.status));


        // getUrl returns the type names RED_ENVELOP and WITHDRAWALS in place of a url for those
        // types; they select bundled drawables, and anything else, the empty string included, is
        // loaded as a remote image.
        if (url != null && url.equals("RED_ENVELOP")) {
            FrescoUtils.loadLocalImage(R.drawable.ic_red_packet, iv);
        } else if (url != null && url.equals("WITHDRAWALS")) {
            FrescoUtils.loadLocalImage(R.drawable.ic_withdraw, iv);
        } else {
            FrescoUtils.loadImage(url, iv);
        }

        // total_amount arrives as a string and is parsed to a float before being formatted with
        // the pattern "0.00".
        String amount = DateUtil.getObjToString(Float.parseFloat(model.total_amount), "0.00");
        // The trade type decides the sign first: a record with trade_type "REFUND" shows "+¥" in
        // #fd621e and a BUY shows "-¥" in #363636, whatever its direction says.
        if("REFUND".equals(desType)){
            tvTransactionDetailAmount.setTextColor(Color.parseColor("#fd621e"));
            tvTransactionDetailAmount.setText("+¥" + amount);
        }else if("BUY".equals(desType)){
            tvTransactionDetailAmount.setTextColor(Color.parseColor("#363636"));
            tvTransactionDetailAmount.setText("-¥" + amount);
        }else {
            // Other types go by direction; a value that is neither EXPENDITURE nor INCOME sets no
            // amount text or colour.
            if(model.direction.equals("EXPENDITURE")){
                tvTransactionDetailAmount.setTextColor(Color.parseColor("#363636"));
                tvTransactionDetailAmount.setText("-¥" + amount);
            }else if(model.direction.equals("INCOME")){
                tvTransactionDetailAmount.setTextColor(Color.parseColor("#fd621e"));
                tvTransactionDetailAmount.setText("+¥" + amount);
            }
        }
        // A new listener is set on each bind, so a click opens the record captured by this call
        // rather than one bound to the row earlier.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionDetailActivity.actionStart(mActivity, model);
            }
        });

    }

    /**
     * Returns an empty string when status is not an enumStatus name, when the type has no branch
     * here (ERROR, ADMINISTRATOR or unknown), or when that status has no case for that type;
     * SUCCESS has no case in any branch, so it never gets a label.
     */
    private String getStatus(String type,String status) {
        String state = "";
        if(enumStatus.SUCCESS.noEmpty(status)){
            enumStatus enum_status = enumStatus.valueOf(status);
            if(type.equals(enumType.STORE.getType())){
                switch (enum_status){
                    case UNPAY:
                        state = "待付款";
                        break;
                    case CLOSE:
                        state = "已关闭";
                        break;
                    case ERROR:
                        state = "充值异常";
                        break;
                }
            }else if(type.equals(enumType.WITHDRAWALS.getType())){
                switch (enum_status){
                    case UNPAY:
                        state = "待审核";
                        break;
                    case CLOSE:
                        state = "提现被驳回";
                        break;
                    case ERROR:
                        state = "提现异常";
                        break;
                    case SHIPPED:
                        state = "待发放";
                        break;
                }
            }else if(type.equals(enumType.BUY.getType())){
                switch (enum_status){
                    case UNPAY:
                        state = "待付款";
                        break;
                    case CLOSE:
                        state = "已关闭";
                        break;
                    case ERROR:
                        state = "订单异常";
                        break;
                    case SHIPPED:
                        state = "待收货";
                        break;
                    case PAID:
                        state = "待发货";
                        break;
                }
            }else if(type.equals(enumType.RED_ENVELOP.getType())){
                // For red envelopes, SHIPPED and PAID share one label.
                switch (enum_status){
                    case UNPAY:
                        state = "待付款";
                        break;
                    case SHIPPED:
                    case PAID:
                        state = "待领取";
                        break;
                }
            }else if(type.equals(enumType.TRANSFER.getType())){
                switch (enum_status){
                    case ERROR:
                        state = "转账异常";
                        break;
                }
            }else if(type.equals(enumType.REFUND.getType())){
                switch (enum_status){
                    case ERROR:
                        state = "退款异常";
                        break;
                }
            }
        }
        return state;
    }

    /**
     * Trade status names as carried in the record; only their name() values are compared, through
     * noEmpty and valueOf.
     */
    enum enumStatus {
        UNPAY, PAID, SHIPPED, SUCCESS, CLOSE, ERROR;
        /**
         * Despite the variable's name, returns true only when str is non-null, non-blank and
         * exactly one constant name: "PAID" gives true, while "paid" or " PAID" give false.
         */
        public boolean noEmpty(String str) {
            boolean empty = true;
            if (str == null || str.trim().length() < 1 || !(
                    str.equals(UNPAY.toString()) ||
                            str.equals(PAID.toString()) ||
                            str.equals(SHIPPED.toString()) ||
                            str.equals(SUCCESS.toString()) ||
                            str.equals(CLOSE.toString()) ||
                            str.equals(ERROR.toString()))) {
                empty = false;
            }
            return empty;
        }
    }

    /**
     * Trade types; each constant pairs the record's type string with a display label and overrides
     * toString to describe the record stored by setBean.
     */
    public enum enumType {
        BUY("BUY", "购物") {
            @Override
            public String toString() {
                return getDescription();
            }
        },
        /**
         * Gives the payment-channel label: online_pay_type "weixin" in any letter case yields
         * "微信支付", any other non-null value yields "支付宝支付", and a missing bean or pay type yields
         * an empty string.
         */
        STORE("STORE", "充值") {
            @Override
            public String toString() {
                String payStyle = "";
                if (getBean() != null && getBean().online_pay_type != null) {
                    if ("WEIXIN".equals(getBean().online_pay_type.toUpperCase())) {
                        payStyle = "微信支付";
                    } else {
                        payStyle = "支付宝支付";
                    }
                }
                return payStyle;
            }
        }, ERROR("ERROR", "异常") {
            @Override
            public String toString() {
                return getDescription();
            }
        }, RED_ENVELOP("RED_ENVELOP", "红包") {
            @Override
            public String toString() {
                String message = "";
                if (getBean() != null && getBean().attach != null) {
                    message = getBean().attach;
                }
                return message;
            }
        }, TRANSFER("TRANSFER", "转账") {
            @Override
            public String toString() {
                return getNickname();
            }
        }, WITHDRAWALS("WITHDRAWALS", "提现") {
            @Override
            public String toString() {
                return getDescription();
            }
        }, REFUND("REFUND", "退款") {
            @Override
            public String toString() {
                return getDescription();
            }
        }, ADMINISTRATOR("ADMINISTRATOR", "管理员操作") {
            @Override
            public String toString() {
                return getDescription();
            }
        };

        private String type;
        private String name;

        enumType(String type, String name) {
            this.name = name;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        /**
         * Lives on the enum constant, so every row whose record has this type writes the same
         * field; each getter below reads the record set most recently.
         */
        private PaymentTradeRecordBean bean;

        public void setBean(PaymentTradeRecordBean bean) {
            this.bean = bean;
        }

        public PaymentTradeRecordBean getBean() {
            return bean;
        }

        /**
         * Compares against getType() rather than toString(), since every constant overrides
         * toString to return text taken from the record.
         */
        public boolean noEmpty(String str) {
            boolean empty = true;
            if (str == null || str.trim().length() < 1 || !(
                    str.equals(BUY.getType()) ||
                            str.equals(STORE.getType()) ||
                            str.equals(ERROR.getType()) ||
                            str.equals(RED_ENVELOP.getType()) ||
                            str.equals(TRANSFER.getType()) ||
                            str.equals(WITHDRAWALS.getType()) ||
                            str.equals(REFUND.getType()) ||
                            str.equals(ADMINISTRATOR.getType()))) {
                empty = false;
            }
            return empty;
        }

        /**
         * Names the other party: for EXPENDITURE the receiving account, otherwise the paying
         * account, as real_name followed by unique_name in brackets. For example, real_name "A"
         * and unique_name "b1" give "A(b1)", and a missing part is left out, so unique_name alone
         * gives "(b1)".
         */
        public String getNickname() {
            String nickname = "";
            if (getBean() == null) {
                return "";
            } else if (getBean().direction.equals("EXPENDITURE")) {
                String real_name = "";
                String unique_name = "";
                if (getBean().income_pay_account_profile != null) {
                    if (getBean().income_pay_account_profile.real_name != null) {
                        real_name = getBean().income_pay_account_profile.real_name;
                    }

                    if (getBean().income_pay_account_profile.unique_name != null) {
                        unique_name = "(" + getBean().income_pay_account_profile.unique_name + ")";
                    }
                }
                nickname = real_name + unique_name;
            } else {
                String real_name = "";
                String unique_name = "";
                if (getBean().expenditure_pay_account_profile != null) {
                    if (getBean().expenditure_pay_account_profile.real_name != null) {
                        real_name = getBean().expenditure_pay_account_profile.real_name;
                    }

                    if (getBean().expenditure_pay_account_profile.unique_name != null) {
                        unique_name = "(" + getBean().expenditure_pay_account_profile.unique_name + ")";
                    }
                }
                nickname = real_name + unique_name;
            }
            return nickname;
        }

        /**
         * Chooses the row title by type: red envelopes use the record description, purchases use
         * the receiving account's real name, and transfers use a to-or-from phrase with the other
         * party's real name.
         */
        public String getTitle() {

            if (type.equals("RED_ENVELOP") && getBean() != null) {      //        红包
                return getDescription();
            } else if (type.equals("BUY") && getBean() != null && getBean().income_pay_account_profile != null
                    && getBean().income_pay_account_profile.real_name != null) {      //        购物
                return getBean().income_pay_account_profile.real_name;
            } else if (type.equals("TRANSFER") && getBean() != null) {      //        转账
                if (getBean().direction.equals("EXPENDITURE")) {
                    if (getBean().income_pay_account_profile != null
                            && getBean().income_pay_account_profile.real_name != null) {
                        return "转账-转账给" + getBean().income_pay_account_profile.real_name;
                    }
                } else {
                    if (getBean().expenditure_pay_account_profile != null
                            && getBean().expenditure_pay_account_profile.real_name != null) {
                        return "转账-来自" + getBean().expenditure_pay_account_profile.real_name;
                    }
                }
            }
            // Reached for every other type, and whenever the needed profile or real name is
            // missing, so the row shows the type label, such as "充值" for STORE.
            return name;
        }

        public String getDescription() {
            return getBean() == null || getBean().description == null ? "" : getBean().description;
        }

        /**
         * Picks the counterparty's icon from the same side that getNickname uses; url becomes null
         * if that profile has no icon.
         */
        public String getUrl() {
            String url = "";
            if (getBean() == null) {
                return "";
            } else if ("EXPENDITURE".equals(getBean().direction)) {
                if (getBean().income_pay_account_profile != null) {
                    url = getBean().income_pay_account_profile.icon;
                }
            } else {
                if (getBean().expenditure_pay_account_profile != null) {
                    url = getBean().expenditure_pay_account_profile.icon;
                }
            }
            // These assignments come after the profile lookup, so whenever a record is set, red
            // envelopes and withdrawals return their type name, which handleData turns into a
            // bundled drawable.
            if (getType().equals("RED_ENVELOP"))
                url = "RED_ENVELOP";
            if (getType().equals("WITHDRAWALS"))
                url = "WITHDRAWALS";
            return url;
        }
    }
}
