package com.renrolix.formaldehyde.ui.user.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.bean.WalletInfoResponse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.ui.adapter.BankCardAdapter;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The user's bound bank cards (WithDrawActivity). WithDrawActivity withdraws to the account's
 * default card: a tap on a card makes it the default, posts "defaultsuccess" and closes; a row's
 * delete unbinds the card, posts "unbindcardsuccess" and drops the row. WithDrawActivity reloads
 * its card on either.
 */
public class BankCardActivity extends BaseActivity implements BankCardAdapter.IonSlidingViewClickListener {

    /**
     * Serves as the empty-list notice and, after a failed load, as the error message.
     */
    private TextView mTvNoCard;
    private BankCardAdapter mAdapter;
    /**
     * Handed to the adapter in initUI and filled in place by the load. Row positions passed to
     * onItemClick and onDeleteBtnClick index into this list.
     */
    private List<WalletInfoResponse.GetBandBanksResponseBean.BanksBean.BankBean> mCards = new ArrayList<>();

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_bank_card);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        RecyclerView rvBankCard = (RecyclerView) findViewById(R.id.rv_bank_card);
        mTvNoCard = (TextView) findViewById(R.id.tv_no_card);
        actionBar.addLeftTextView(R.string.bank_card, R.drawable.back);
        actionBar.setLeftViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvBankCard.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BankCardAdapter(this, mCards);
        rvBankCard.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // The pay account id is read from the app cache under the key payaccountid.
        String payAccountId = CheckMouse.getACache().getAsString("payaccountid");
        subscribe(StringRequest.getInstance().getUserBankCardList(payAccountId, "1"), new HttpSubscriber<WalletInfoResponse>(this) {
            @Override
            public void onNext(WalletInfoResponse response) {
                // Cleared and refilled so that a reload replaces the list; a missing level of the
                // nested response leaves it empty and shows the no-card notice.
                mCards.clear();
                if (response != null && response.get_band_banks_response != null && response.get_band_banks_response.banks != null
                        && response.get_band_banks_response.banks.bank != null) {
                    mCards.addAll(response.get_band_banks_response.banks.bank);
                }
                mAdapter.notifyDataSetChanged();
                mTvNoCard.setVisibility(mCards.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the notice switches to the network error text and is shown, whatever
                // the list currently holds.
                mTvNoCard.setText(R.string.network_load_error);
                mTvNoCard.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Sends the tapped card's id to updateUserBankCrad. Success is judged only by a non-null
        // number_result_response, not by its value.
        subscribe(StringRequest.getInstance().updateUserBankCrad(mCards.get(position).id, "true"), new HttpSubscriber<WalletInfoResponse>(this, true) {
            @Override
            public void onNext(WalletInfoResponse response) {
                if (response != null && response.number_result_response != null) {
                    // Only the tag carries meaning; the payload is empty. The screen finishes
                    // right after, so a successful choice ends the flow.
                    EventBus.getDefault().post("", "defaultsuccess");
                    finish();
                } else {
                    ToastUtils.toastShort("设置失败，请重试");
                }
            }
        });
    }

    @Override
    public void onDeleteBtnClick(View view, int position) {
        // Closes the open slide menu first, so the row is back in place whether or not the unbind
        // succeeds.
        if (mAdapter.menuIsOpen()) {
            mAdapter.closeMenu();
        }
        subscribe(StringRequest.getInstance().deleteUserBankCrad(mCards.get(position).id), new HttpSubscriber<WalletInfoResponse>(this, true) {
            @Override
            public void onNext(WalletInfoResponse response) {
                // As with setting the default, any non-null number_result_response counts as
                // success.
                if (response != null && response.number_result_response != null) {
                    EventBus.getDefault().post("", "unbindcardsuccess");
                    // Uses the position captured when delete was tapped. The no-card notice is
                    // then updated from mCards.
                    mAdapter.removeData(position);
                    mTvNoCard.setVisibility(mCards.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.toastShort("解绑失败，请重试");
                }
            }
        });
    }
}
