/*
 * Lets the user withdraw part of the cached wallet balance to their default bank card. initData
 * reads payaccountid and money from the ACache and shows the balance to two decimals. It then
 * wires the action bar and keeps the amount field limited to two decimals, and getData loads the
 * account's bank cards. The first card marked default sets isHave and bankCard and decides which
 * card row is visible. onClick reformats the amount and hides the keyboard, then opens
 * BankCardActivity for either card row. The withdraw button checks the amount, the card and the
 * balance, then passes the card id and amount to InputPayPasswordActivity.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.ui.view.LoadingFrameView;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.DateUtil;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the shared click handler for both card rows and the withdraw button, which onClick tells
 * apart by view id.
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.action_bar)
    ActionBar actionBar;
    @BindView(R.id.al_select_card)
    AutoLinearLayout mAlSelectCard;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_account)
    TextView mTvBankAccount;
    @BindView(R.id.al_have_card)
    AutoLinearLayout mAlHaveCard;
    @BindView(R.id.et_tixian_total)
    EditText mEtTixianTotal;
    @BindView(R.id.tv_money_remind)
    TextView mTvMoneyRemind;

    @BindView(R.id.btn_tixian)
    Button mBtnTixian;
    @BindView(R.id.loading_fv)
    LoadingFrameView mLoadingFv;
    private String payAccountId;//支付平台的远程唯一ID
    /**
     * Cached balance string, used both for the remind text and as the upper limit for a
     * withdrawal.
     */
    private String money;
    private UserDialog mUserDialog;
    /**
     * True only after getData has found a default card; onClick checks it before reading
     * bankCard.id, so bankCard is only used while a default card is known.
     */
    private boolean isHave = false;
    WalletInfoResponse.GetBandBanksResponseBean.BanksBean.BankBean bankCard;
    @Override
    protected void initUI() {
        setContentView(R.layout.activity_with_draw);
    }

    @Override
    protected void initData() {
        payAccountId = CheckMouse.getACache().getAsString("payaccountid");
        money = CheckMouse.getACache().getAsString("money");
        // Null or empty money shows zero; any other value goes through Float.parseFloat, which
        // throws NumberFormatException if the value is not numeric.
        if (TextUtils.isEmpty(money)) {
            mTvMoneyRemind.setText("可用余额0.00元");
        } else {
            mTvMoneyRemind.setText("可用余额" + DateUtil.getObjToString(Float.parseFloat(money), "0.00") + "元");
        }
        actionBar.addLeftTextView(R.string.tixian, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithDrawActivity.this.finish();
            }
        });
        actionBar.addRightTextView(R.string.tixian_record);
        actionBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumperUtils.JumpTo(WithDrawActivity.this, WithDrawRecordActivity.class);
            }
        });
        mUserDialog = new UserDialog(WithDrawActivity.this);
        // The progress view stays up until getData's response arrives, when onNext shows the
        // container.
        mLoadingFv.setProgressShown(true);
        mAlHaveCard.setOnClickListener(this);
        mAlSelectCard.setOnClickListener(this);

        mBtnTixian.setOnClickListener(this);
        mEtTixianTotal.requestFocus();
        mEtTixianTotal.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (!TextUtils.isEmpty(s.toString())) {
                    if (s.toString().contains(".")) {
                        // Counts digits after the dot: "12.345" has length 6 and the dot at 2, so
                        // 6-1-2=3 > 2, and the text is cut to index 5, giving "12.34", which is
                        // formatted and set back. That setText fires this watcher again with text
                        // that passes.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0,
                                    s.toString().indexOf(".") + 3);
                            mEtTixianTotal.setText(DateUtil.getObjToString(Float.parseFloat(s.toString()), "0.00"));
                        }
                    }
                    // substring(0) is the whole trimmed text, so this fires only when the field
                    // holds just ".", which becomes "0.".
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        mEtTixianTotal.setText(s);
                    }
                    // Drops a leading zero unless a dot follows: "05" becomes "5", while "0." and
                    // "0.5" are kept.
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            mEtTixianTotal.setText(s.subSequence(1, s.length()));
                        }
                    }
                    // setText puts the cursor back at the start, so it is moved to the end of the
                    // trimmed text after each edit.
                    mEtTixianTotal.setSelection(mEtTixianTotal.getText().toString().trim().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtTixianTotal.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key formats the amount to two decimals, and empty input becomes "0.00";
                // returning false leaves the action unconsumed for the default IME handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String withdrawAmount = mEtTixianTotal.getText().toString().trim();
                    mEtTixianTotal.setText(DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(withdrawAmount) ? "0" : withdrawAmount), "0.00"));
                }
                return false;
            }
        });
        getData();
    }

    private void getData() {
        // Reset before each request, so a reload that finds no default card makes the withdraw
        // button refuse even if bankCard still holds an older card.
        isHave = false;
        subscribe(StringRequest.getInstance().getUserBankCardList(payAccountId, "1"),
                new HttpSubscriber<WalletInfoResponse>() {
                    @Override
                    public void onNext(WalletInfoResponse walletInfoResponse) {

                        // The container is shown before the response is checked, so a missing
                        // result shows the error view with a retry that calls getData again.
                        mLoadingFv.setContainerShown(true, 0);
                        if (walletInfoResponse == null || walletInfoResponse.get_band_banks_response == null) {
                            mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getData();
                                }
                            });
                        } else {
                            if (walletInfoResponse.get_band_banks_response.banks != null) {
                                List<WalletInfoResponse.GetBandBanksResponseBean.BanksBean.BankBean> bank = walletInfoResponse.get_band_banks_response.banks.bank;
                                if (bank != null && bank.size() > 0) {
                                    // Takes the first card with is_default and stops: for cards A
                                    // (not default), B (default) and C (default), B is used and C
                                    // is ignored.
                                    for (int i = 0; i < bank.size(); i++) {
                                        if (bank.get(i).is_default) {
                                            isHave = true;
                                            bankCard = bank.get(i);
                                            mAlSelectCard.setVisibility(View.GONE);
                                            mAlHaveCard.setVisibility(View.VISIBLE);
                                            mTvBankName.setText(bank.get(i).bank_name);
                                            mTvBankAccount.setText(StringUtils.getBankNumber(bank.get(i).bank_account));
                                            break;

                                        }
                                    }
                                    // The list is non-empty but has no default card, so the
                                    // add-card row is shown instead of a card.
                                    if (isHave == false) {
                                        mAlSelectCard.setVisibility(View.VISIBLE);
                                        mAlHaveCard.setVisibility(View.GONE);
                               }
                                } else {
                                    mAlSelectCard.setVisibility(View.VISIBLE);
                                    mAlHaveCard.setVisibility(View.GONE);
                                }
                            } else {
                                mAlSelectCard.setVisibility(View.VISIBLE);
                                mAlHaveCard.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request shows the same retry view as an empty response.
                        mLoadingFv.setErrorShown(true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Runs on every click, including the card rows, so an entry like "5" reads "5.00" and an
        // empty field reads "0.00" before any branch below.
        String withdrawAmount = mEtTixianTotal.getText().toString().trim();
        mEtTixianTotal.setText(DateUtil.getObjToString(Float.parseFloat(TextUtils.isEmpty(withdrawAmount) ? "0" : withdrawAmount), "0.00"));
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        switch (view.getId()) {
            case R.id.al_select_card://添加银行卡
                JumperUtils.JumpTo(WithDrawActivity.this, BankCardActivity.class);
                break;
            case R.id.al_have_card://选择银行卡
                JumperUtils.JumpTo(WithDrawActivity.this, BankCardActivity.class);
                break;

            case R.id.btn_tixian:
                String tixian = mEtTixianTotal.getText().toString().trim();

                    // Because of the reformat above, an empty field arrives here as "0.00", and
                    // both zero forms are rejected.
                    if (TextUtils.isEmpty(tixian) || "0".equals(tixian) || "0.00".equals(tixian)) {
                        mUserDialog.showSingleButtonDialog("请输入提现金额", "好的");
                    } else {
                        if(!isHave){
                            mUserDialog.showSingleButtonDialog("请选择提现银行卡", "好的");
                        }else{
                            // Compared as doubles against the cached balance: with money "100", an
                            // amount of "120.50" is rejected and "100.00" goes through.
                            double withdrawTotal = Double.valueOf(tixian) ;
                            // no cached balance counts as 0.00, as shown in the remind text
                            double balance = TextUtils.isEmpty(money) ? 0 : Double.valueOf(money);
                            if(withdrawTotal>balance){
                                mUserDialog.showSingleButtonDialog("提现金额不能大于余额", "好的");
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putInt("pay_from_type", 2);
                                // bankCard is the default card found by getData; pay_from_type 2
                                // and the amount string are passed on to the password screen.
                                bundle.putString("bankcardid",bankCard.id);
                                bundle.putString("withdrawtotal", tixian);
                                JumperUtils.JumpTo(WithDrawActivity.this, InputPayPasswordActivity.class, bundle);
                                // This screen closes once the password screen starts, so pressing
                                // back there does not come back here.
                                finish();
                            }

                        }

                }
                break;
        }

    }

    /**
     * Event bus posts tagged defaultsuccess or unbindcardsuccess both reload the card list, and
     * their String payload is not used.
     */
    @Subscriber(tag = "defaultsuccess")
    private void refreshFromDefault(String data) {
        getData();
    }

    @Subscriber(tag = "unbindcardsuccess")
    private void refreshUnbindCard(String data) {
        getData();
    }
}
