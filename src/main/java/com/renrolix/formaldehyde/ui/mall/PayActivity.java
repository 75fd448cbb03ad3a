package com.renrolix.formaldehyde.ui.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.ObjectRequest;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.AliPayResponse;
import com.renrolix.formaldehyde.model.bean.AlipayResultBean;
import com.renrolix.formaldehyde.model.bean.GetPaymentOrderDetailResponseBean;
import com.renrolix.formaldehyde.model.bean.NumberResultResponseBean;
import com.renrolix.formaldehyde.model.bean.PayResult;
import com.renrolix.formaldehyde.model.bean.UserBean;
import com.renrolix.formaldehyde.model.bean.WXPayResponse;
import com.renrolix.formaldehyde.model.response.PackResponse;
import com.renrolix.formaldehyde.model.response.UserResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.user.UserOrderActivity;
import com.renrolix.formaldehyde.ui.user.wallet.PayPasswordSetActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class PayActivity extends BaseActivity {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_WX_FLAG = 2;
    private static final int SDK_WALLET_FLAG = 3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_selected_wx)
    ImageView ivSelectedWx;
    @BindView(R.id.rl_alipay_wx)
    RelativeLayout rlAlipayWx;
    @BindView(R.id.iv_selected)
    ImageView ivSelected;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_shop_name)
    TextView tvPayShopName;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.iv_wallet_selected)
    ImageView ivWalletSelected;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_set_pay_pwd)
    TextView tvSetPayPwd;
    @BindView(R.id.title_tv)
    TextView mTitleview;
    @BindView(R.id.rl_wallet_pay)
    RelativeLayout rlWalletPay;
    @BindView(R.id.pay_good_ll)
    LinearLayout pay_good_ll;

    @BindView(R.id.balance_ll)
    LinearLayout mBalance;
    @BindView(R.id.balance_lease_money)
    TextView balanceLeaseMoney;
    @BindView(R.id.balance_day)
    TextView balanceDay;
    @BindView(R.id.balance_all_money)
    TextView balanceAllMoney;
    @BindView(R.id.should_pay_money)
    TextView shouldPayMoney;
    @BindView(R.id.ll_money)
    RelativeLayout llMoney;

    String jumpeType;
    private int type;
    private ArrayList<String> trade_ids = new ArrayList<>();
    String payment_method;
    String over_money;
    String online_money;
    String pay_id;
    private String goodImg;
    private String shopName;
    private String money;
    private String string_result;
    private String stringesultWalletPay;
    boolean isMultiOrder;
    private String tradeId;
    private int intent_type;
    boolean is_set_pay_password;
    private boolean underBalance;
    private String mGoodsType;


    private String mSum_price;


    @OnClick({R.id.rl_alipay_wx, R.id.rl_alipay, R.id.btn_pay, R.id.tv_set_pay_pwd, R.id.rl_wallet_pay})
    public void onclick(View view) {
        if (ToastUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_alipay_wx:
                ivSelectedWx.setImageResource(R.drawable.icon_invoice_selected);
                ivSelected.setImageResource(R.drawable.icon_invoice);
                ivWalletSelected.setImageResource(R.drawable.icon_invoice);
                type = SDK_WX_FLAG;
                break;
            case R.id.rl_alipay:
                ivSelectedWx.setImageResource(R.drawable.icon_invoice);
                ivSelected.setImageResource(R.drawable.icon_invoice_selected);
                ivWalletSelected.setImageResource(R.drawable.icon_invoice);
                type = SDK_PAY_FLAG;
                break;
            case R.id.rl_wallet_pay:
                ivSelectedWx.setImageResource(R.drawable.icon_invoice);
                ivSelected.setImageResource(R.drawable.icon_invoice);
                ivWalletSelected.setImageResource(R.drawable.icon_invoice_selected);
                type = SDK_WALLET_FLAG;
                break;
            case R.id.tv_set_pay_pwd:
                type = SDK_WALLET_FLAG;
                ivSelectedWx.setImageResource(R.drawable.icon_invoice);
                ivSelected.setImageResource(R.drawable.icon_invoice);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("password_type", 1);
                JumperUtils.JumpTo(PayActivity.this, PayPasswordSetActivity.class, bundle1);
                break;
            case R.id.btn_pay:
                if (type == SDK_PAY_FLAG) {
                    if (!TextUtils.isEmpty(jumpeType)) {
                        if (TextUtils.equals(jumpeType, "fromH5") || TextUtils.equals(jumpeType, "leasepay")) {
                            payment_method = "alipay";
                            over_money = "0";
                            online_money = money;
                            paymentChange(pay_id, payment_method, over_money, online_money, () -> getAlipayParams(pay_id));
                        }
                    } else {
                        if (isMultiOrder) {
                            generateMultiOrderPay(tradeId, money, "alipay");
                        } else {
                            generatePay(tradeId, money);
                        }
                    }
                } else if (type == SDK_WX_FLAG) {
                    if (!TextUtils.isEmpty(jumpeType)) {
                        if (TextUtils.equals(jumpeType, "fromH5") || TextUtils.equals(jumpeType, "leasepay")) {
                            payment_method = "weixin";
                            over_money = "0";
                            online_money = money;
                            paymentChange(pay_id, payment_method, over_money, online_money, () -> WXpay(pay_id));
                        }
                    } else {
                        if (isMultiOrder) {
                            generateMultiOrderPay(tradeId, money, "weixinpay");
                        } else {
                            generatePay(tradeId, money);
                        }
                    }
                } else if (type == SDK_WALLET_FLAG) {
                    if (is_set_pay_password) {
                        if (underBalance) {
                            ToastUtils.toastSingle("账户余额不足，请选择其他支付方式");
                        } else {
                            if (!TextUtils.isEmpty(jumpeType)) {
                                if (TextUtils.equals(jumpeType, "fromH5") || TextUtils.equals(jumpeType, "leasepay")) {
                                    payment_method = "";
                                    over_money = money;
                                    online_money = "0";
                                    paymentChange(pay_id, payment_method, over_money, online_money, () -> {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("string_result", pay_id);
                                        bundle.putString("goods_type", mGoodsType);
                                        JumperUtils.JumpTo(PayActivity.this, InputPayPwdActivity.class, bundle);
                                    });
                                }
                            } else {
                                if (isMultiOrder) {
                                    generateMultiOrderWalletPay(tradeId, money, "banlance");
                                } else {
                                    generateWalletPay(tradeId, money);
                                }
                            }
                        }
                    } else {
                        ToastUtils.toastSingle("请先设置支付密码哦");
                    }
                }
                break;
        }
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_pay);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(jumpeType)) {
                    if (TextUtils.equals(jumpeType, "fromH5")) {
                        setResult(RESULT_OK);
                    }
                }
                showDialog();
            }
        });

        type = SDK_WX_FLAG;
        btnPay.setSelected(true);
    }

    public void showDialog() {
        userDialog = new UserDialog(PayActivity.this);
        userDialog.showDialog("确定取消本次支付操作吗？", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog != null && userDialog.isShowing()) {
                    userDialog.dismiss();
                }
                PayActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        userDialog = new UserDialog(PayActivity.this);

        userDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PayActivity.this.finish();
                Bundle bundle = new Bundle();
                bundle.putString("status", "");
                bundle.putString("comment_status", "");
                bundle.putString("jumper_type", "1");
                bundle.putString("goods_type", mGoodsType);
                JumperUtils.JumpTo(PayActivity.this, UserOrderActivity.class, bundle);
            }
        });
        mUmShareApi = UMShareAPI.get(PayActivity.this);
        jumpeType = getIntent().getStringExtra("type");

        mGoodsType = getIntent().getStringExtra("good_type");
        LogUtils.e("pay", "jumpeType:" + jumpeType);
        if (!TextUtils.isEmpty(jumpeType) && TextUtils.equals(jumpeType, "fromH5")) {//未支付订单购买
            pay_id = getIntent().getStringExtra("pay_id");
            getPaymentsOrderDetail(pay_id);
            llMoney.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(jumpeType) && TextUtils.equals(jumpeType, "leasepay")) {//租赁订单购买
            pay_good_ll.setVisibility(View.GONE);
            mBalance.setVisibility(View.VISIBLE);
            llMoney.setVisibility(View.VISIBLE);
            pay_id = getIntent().getStringExtra("pay_id");
            String price = getIntent().getStringExtra("price");
            String days = getIntent().getStringExtra("days");
            mSum_price = getIntent().getStringExtra("sum_price");
            mTitleview.setText("今天是" + DateUtil.getTimeString());
            balanceLeaseMoney.setText(TextUtils.isEmpty(price) ? "" : "租金：" + DateUtil.getObjToString(Float.parseFloat(price), "0.00") + "元/天");
            balanceDay.setText(TextUtils.isEmpty(days) ? "" : "使用天数：" + days + "天");
            balanceAllMoney.setText(TextUtils.isEmpty(mSum_price) ? "" : "共计：¥ " + DateUtil.getObjToString(Float.parseFloat(mSum_price), "0.00") + "元");
            shouldPayMoney.setText("¥ " + DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(mSum_price) ? "0" : mSum_price), "#0.00"));
            money = mSum_price;
            turnToGetUserInfo(money);
        } else {
            trade_ids = getIntent().getStringArrayListExtra("trade_id");
            goodImg = getIntent().getStringExtra("goodImg");
            shopName = getIntent().getStringExtra("shopName");
            money = getIntent().getStringExtra("money");
            intent_type = getIntent().getIntExtra("intent_type", 0);

            if (trade_ids != null && trade_ids.size() > 0) {

                if (trade_ids.size() == 1) {
                    isMultiOrder = false;
                } else if (trade_ids.size() > 1) {
                    isMultiOrder = true;
                }
                for (int i = 0; i < trade_ids.size(); i++) {
                    if (i == 0) {
                        tradeId = trade_ids.get(i);
                    } else {
                        tradeId = tradeId + "," + trade_ids.get(i);
                    }

                }
            }
            tvPayMoney.setText(TextUtils.isEmpty(money) ? "" : new StringBuilder().append("¥").append(DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(money) ? "0" : money), "0.00")).toString());
            tvPayShopName.setText(TextUtils.isEmpty(shopName) ? "" : shopName);
            btnPay.setText(new StringBuilder().append("确认支付¥").append(DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(money) ? "0" : money), "#0.00")).toString());
            turnToGetUserInfo(money);
            llMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 开始获取用户信息
     */
    private void turnToGetUserInfo(String money) {
        String userid = CheckMouse.getACache().getAsString("userId");
        subscribe(ObjectRequest.getInstance().getUserInfo(Integer.parseInt(TextUtils.isEmpty(userid) ? "0" : userid)), new HttpSubscriber<UserResponse>(PayActivity.this) {
            @Override
            public void onNext(UserResponse userResponse) {
                if (userResponse.get_user_response == null || userResponse.get_user_response.user == null) {
                    return;
                }
                UserBean user = userResponse.get_user_response.user;
                String accountBalance = user.money;
                is_set_pay_password = user.is_set_pay_password;
                if (TextUtils.isEmpty(accountBalance)) {
                    return;
                }
                if (TextUtils.isEmpty(money)) {
                    return;
                }
                float fAccountBalance = Float.parseFloat(accountBalance);
                float fMoney = Float.parseFloat(money);

                if (is_set_pay_password) {
                    tvSetPayPwd.setVisibility(View.GONE);
                    if (fAccountBalance >= fMoney) {
                        underBalance = false;
                        tvAccountBalance.setVisibility(View.GONE);
                        ivWalletSelected.setVisibility(View.VISIBLE);
                        rlWalletPay.setClickable(true);
                    } else {
                        underBalance = true;
                        tvAccountBalance.setVisibility(View.VISIBLE);
                        ivWalletSelected.setVisibility(View.GONE);
                        rlWalletPay.setClickable(false);
                    }
                } else {
                    tvSetPayPwd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取支付订单详情
     *
     * @param id
     */
    public void getPaymentsOrderDetail(String id) {
        subscribe(StringRequest.getInstance().getPaymentsOrderDetail(id), new HttpSubscriber<GetPaymentOrderDetailResponseBean>() {
            @Override
            public void onNext(GetPaymentOrderDetailResponseBean getPaymentOrderDetailResponseBean) {
                if (getPaymentOrderDetailResponseBean.get_payment_order_detail_response != null) {
                    if (getPaymentOrderDetailResponseBean.get_payment_order_detail_response.payment_trade_record != null) {
                        money = getPaymentOrderDetailResponseBean.get_payment_order_detail_response.payment_trade_record.total_amount;

                        if (!TextUtils.isEmpty(money)) {
                            tvPayMoney.setText("¥" + DateUtil.getObjToString(Float.parseFloat(money), "0.00"));
                            btnPay.setText("确认支付¥" + DateUtil.getObjToString(Float.parseFloat(money), "0.00"));
                        } else {
                            tvPayMoney.setText("¥0.00");
                            btnPay.setText("确认支付¥0.00");
                        }

                        if (getPaymentOrderDetailResponseBean.get_payment_order_detail_response.payment_trade_record.income_pay_account_profile != null
                                && !TextUtils.isEmpty(getPaymentOrderDetailResponseBean.get_payment_order_detail_response.payment_trade_record.income_pay_account_profile.real_name)) {
                            tvPayShopName.setText(getPaymentOrderDetailResponseBean.get_payment_order_detail_response.payment_trade_record.income_pay_account_profile.real_name);
                        } else {
                            tvPayShopName.setText("");
                        }
                        switch (type) {
                            case SDK_PAY_FLAG:
                                payment_method = "alipay";
                                over_money = "0";
                                online_money = money;
                                break;
                            case SDK_WX_FLAG:
                                payment_method = "weixin";
                                over_money = "0";
                                online_money = money;
                                break;
                            case SDK_WALLET_FLAG:
                                payment_method = "";
                                over_money = money;
                                online_money = "0";
                                break;
                        }
                        turnToGetUserInfo(money);
                        paymentChange(id, payment_method, over_money, online_money, null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 支付方式切换
     *
     * @param payment_id
     * @param payment_method
     * @param over_money
     * @param online_money
     * @param changed      runs once the server has taken the change; a refusal shows its message instead
     */
    public void paymentChange(String payment_id, String payment_method, String over_money, String online_money, final Runnable changed) {
        subscribe(ObjectRequest.getInstance().paymentChange(payment_id, payment_method, over_money, online_money), new HttpSubscriber<PackResponse>() {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.error_response != null) {
                    ToastUtils.toastShort(packResponse.error_response.sub_msg);
                } else if (changed != null) {
                    changed.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 发起支付
     *
     * @param tradeId 订单号
     * @param money   金额
     */
    public void generatePay(String tradeId, String money) {
        subscribe(StringRequest.getInstance().generatePay(tradeId, money, getLocalIpAddress(PayActivity.this)), new HttpSubscriber<PackResponse>() {

            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.string_result_response != null) {
                    string_result = packResponse.string_result_response.string_result;
                    if (type == SDK_PAY_FLAG) {
                        getAlipayParams(string_result);
                    } else if (type == SDK_WX_FLAG) {
                        WXpay(string_result);
                    }
                }
                if (packResponse.error_response != null) {
                    if (TextUtils.equals(packResponse.error_response.sub_code, "isv.Id-error:Id") && TextUtils.equals(packResponse.error_response.msg, "订单不存在")) {
                        ToastUtils.toastShort("订单不存在");
                        btnPay.setClickable(false);
                        btnPay.setSelected(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 发起钱包支付
     *
     * @param tradeId 订单号
     * @param money   金额
     */
    public void generateWalletPay(String tradeId, String money) {
        subscribe(StringRequest.getInstance().generateWalletPay(tradeId, money, getLocalIpAddress(PayActivity.this)), new HttpSubscriber<PackResponse>() {

            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.string_result_response != null) {
                    if (packResponse.string_result_response.string_result != null) {
                        stringesultWalletPay = packResponse.string_result_response.string_result;
                        Bundle bundle = new Bundle();
                        bundle.putString("string_result", stringesultWalletPay);
                        bundle.putString("goods_type", mGoodsType);
                        JumperUtils.JumpTo(PayActivity.this, InputPayPwdActivity.class, bundle);
                    }

                }
                if (packResponse.error_response != null) {
                    if (TextUtils.equals(packResponse.error_response.sub_code, "isv.Id-error:Id") && TextUtils.equals(packResponse.error_response.msg, "订单不存在")) {
                        ToastUtils.toastShort("订单不存在");
                        btnPay.setClickable(false);
                        btnPay.setSelected(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 去支付
     *
     * @param tradeIds   订单号
     * @param totalPrice 总金额
     */
    public void generateMultiOrderPay(String tradeIds, String totalPrice, String payment_insitution) {
        subscribe(StringRequest.getInstance().generateMultiOrderPay(tradeIds, totalPrice, payment_insitution), new HttpSubscriber<PackResponse>(this) {
            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.number_result_response != null) {
                    if (packResponse.number_result_response.number_result != null) {
                        string_result = packResponse.number_result_response.number_result;
                        if (type == SDK_PAY_FLAG) {
                            getAlipayParams(string_result);
                        } else if (type == SDK_WX_FLAG) {
                            WXpay(string_result);
                        }
                    }
                }

                if (packResponse.error_response != null) {
                    if (TextUtils.equals(packResponse.error_response.sub_code, "isv.Id-error:Id") && TextUtils.equals(packResponse.error_response.msg, "订单不存在")) {
                        ToastUtils.toastShort("订单不存在");
                        btnPay.setClickable(false);
                        btnPay.setSelected(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 去支付
     *
     * @param tradeIds   订单号
     * @param totalPrice 总金额
     */
    public void generateMultiOrderWalletPay(String tradeIds, String totalPrice, String payment_insitution) {
        subscribe(StringRequest.getInstance().generateMultiOrderWalletPay(tradeIds, totalPrice, payment_insitution), new HttpSubscriber<PackResponse>(this) {

            @Override
            public void onNext(PackResponse packResponse) {
                if (packResponse.number_result_response != null) {
                    if (packResponse.number_result_response.number_result != null) {
                        stringesultWalletPay = packResponse.number_result_response.number_result;
                        Bundle bundle = new Bundle();
                        bundle.putString("string_result", stringesultWalletPay);
                        bundle.putString("goods_type", mGoodsType);
                        JumperUtils.JumpTo(PayActivity.this, InputPayPwdActivity.class, bundle);
                    }
                }
                if (packResponse.error_response != null) {
                    if (TextUtils.equals(packResponse.error_response.sub_code, "isv.Id-error:Id") && TextUtils.equals(packResponse.error_response.msg, "订单不存在")) {
                        ToastUtils.toastShort("订单不存在");
                        btnPay.setClickable(false);
                        btnPay.setSelected(false);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private UMShareAPI mUmShareApi;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Gson gson = new Gson();
                        AlipayResultBean alipayResultBean = gson.fromJson(resultInfo, AlipayResultBean.class);

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        subscribe(StringRequest.getInstance().turnToSignVerify(alipayResultBean.alipay_trade_app_pay_response.auth_app_id, alipayResultBean.alipay_trade_app_pay_response.out_trade_no,
                                alipayResultBean.alipay_trade_app_pay_response.trade_no, alipayResultBean.alipay_trade_app_pay_response.app_id, alipayResultBean.alipay_trade_app_pay_response.total_amount,
                                alipayResultBean.alipay_trade_app_pay_response.seller_id, alipayResultBean.alipay_trade_app_pay_response.msg, alipayResultBean.alipay_trade_app_pay_response.charset,
                                alipayResultBean.alipay_trade_app_pay_response.timestamp, "T", alipayResultBean.alipay_trade_app_pay_response.code, alipayResultBean.sign_type,
                                alipayResultBean.sign), new HttpSubscriber<NumberResultResponseBean>(PayActivity.this) {

                            @Override
                            public void onNext(NumberResultResponseBean numberResultResponseBean) {
                                if (numberResultResponseBean.number_result_response != null) {
                                    switch (numberResultResponseBean.number_result_response.number_result) {
                                        case "1":
                                            paySuccess();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });


                    } else if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
                        ToastUtils.toastShort("支付结果确认中");
                    } else {
                        payFial();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 获取支付宝相关支付参数
     *
     * @param id
     */
    public void getAlipayParams(String id) {
        subscribe(StringRequest.getInstance().getAlipayParams(id), new HttpSubscriber<AliPayResponse>(this) {
            @Override
            public void onNext(AliPayResponse aliPayResponse) {
                if (aliPayResponse.get_alipay_app_pay_parameter_response.alipay_app_pay_parameter != null) {
                    String order_info = aliPayResponse.get_alipay_app_pay_parameter_response.alipay_app_pay_parameter.order_info;
                    alipay(order_info);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void alipay(final String orderinfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void WXpay(String tradeIds) {

        if (!mUmShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.toastShort("请安装微信客户端");
            return;
        }

        getWXorderId(tradeIds);

    }

    private void getWXorderId(String string_result) {
        if (!TextUtils.isEmpty(string_result)) {
            subscribe(StringRequest.getInstance().getWXorderId(string_result), new HttpSubscriber<WXPayResponse>(PayActivity.this, true) {
                @Override
                public void onNext(WXPayResponse wxPayEntity) {
                    if (wxPayEntity.weixin_nnifiedorder_response == null || wxPayEntity.weixin_nnifiedorder_response.unifiedorder_result == null) {
                        ToastUtils.toastShort("支付失败");
                        return;
                    }
                    WXPayResponse.UnifiedorderResult unifiedorderResult = wxPayEntity.weixin_nnifiedorder_response.unifiedorder_result;
                    String prapayId = unifiedorderResult.prepay_id;
                    if (TextUtils.isEmpty(prapayId)) {
                        if (!TextUtils.isEmpty(unifiedorderResult.err_code) && !TextUtils.isEmpty(unifiedorderResult.err_code_des)) {
                            ToastUtils.toastShort(unifiedorderResult.err_code_des);
                        }
                    } else {
                        getWXpayParm(prapayId);
                    }

                }
            });
        }
    }

    /**
     * 获取微信支付参数
     *
     * @param prepayid
     */
    private void getWXpayParm(String prepayid) {
        subscribe(StringRequest.getInstance().getWXPayParams(prepayid), new HttpSubscriber<WXPayResponse>(PayActivity.this, true) {
            @Override
            public void onNext(WXPayResponse wxPayEntity) {
                if (wxPayEntity == null || wxPayEntity.generate_app_pay_parm_response == null || wxPayEntity.generate_app_pay_parm_response.app_pay_result == null) {
                    ToastUtils.toastShort("支付失败");
                    return;
                }
                WXPayResponse.PayParmsResult payParmsResult = wxPayEntity.generate_app_pay_parm_response.app_pay_result;
                //应用在微信开放平台领取的唯一标识接口(申请的微信支付接口的app_id)
                IWXAPI wxApi = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID");
                final PayReq req = new PayReq();
                req.appId = payParmsResult.app_id;
                req.partnerId = payParmsResult.partner_id;
                req.prepayId = payParmsResult.prepay_id;
                req.packageValue = payParmsResult.weixin_package;
                req.nonceStr = payParmsResult.nonce_str;
                req.timeStamp = payParmsResult.time_stamp;
                req.sign = payParmsResult.sign;
                wxApi.sendReq(req);
            }
        });
    }

    @Subscriber(tag = "WalletPay")
    public void walletPay(boolean paySuccess) {
        PayActivity.this.finish();
    }

    @Subscriber(tag = "setPayPwdSuccess")
    public void setPayPwdSuccess(boolean setPayPwdSuccess) {
        turnToGetUserInfo(money);
    }

    @Subscriber(tag = "weixin_pay_state")
    public void wxPayCallback(int payStatus) {
        switch (payStatus) {
            case 0://成功
                paySuccess();
                break;
            case -1://错误
                payFial();
                break;
            case -2://取消
                payFial();
                break;
        }
    }

    //获取手机ip
    public static String getLocalIpAddress(Context c) {
        WifiManager manager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        if (!manager.isWifiEnabled()) {
            manager.setWifiEnabled(true);
        }
        WifiInfo wifiInfo = manager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        return ((ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "."
                + ((ipAddress >> 16) & 0xff) + "." + (ipAddress >> 24 & 0xff));
    }


    private UserDialog userDialog;

    private void paySuccess() {
        userDialog.showPayDialog();
    }

    private void payFial() {
        userDialog.showPayOfFailureDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userDialog != null && userDialog.isShowing()) {
            userDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!TextUtils.isEmpty(jumpeType)) {
                if (TextUtils.equals(jumpeType, "fromH5")) {
                    setResult(RESULT_OK);
                }
            }
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
