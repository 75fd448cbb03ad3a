/*
 * Lets the user apply points against each item of a multi-item order and returns the totals to the
 * screen that opened it. The item list arrives as an intent extra and is shown through the
 * inherited refresh list. Row views write back into that list through setDedcution and
 * setSoosoaInfo. The "refresh_current_score" event recomputes the remaining balance as the cached
 * score minus the totalIntegral of every row. Pressing OK sums the rows, posts the collected
 * SoosoaInfo list and the float deduction total on the event bus, and finishes.
 */
package com.renrolix.formaldehyde.ui.mall;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.SoosoaInfo;
import com.renrolix.formaldehyde.model.bean.SubmitMultiOrderItemInfo;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.ui.adapter.viewholder.UseSooSoaDedctionItem;
import com.renrolix.formaldehyde.ui.base.RefreshListWithLoadingActivity;
import com.renrolix.formaldehyde.ui.view.UserDialog;
import com.renrolix.formaldehyde.utils.EditTextUtil;
import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.item.AdapterItem;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UseSooSoaDedctionActivity extends RefreshListWithLoadingActivity<SubmitMultiOrderItemInfo> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_soosoa_balance)
    TextView tvSoosoaBalance;
    @BindView(R.id.rl_soosoa)
    RelativeLayout rlSoosoa;
    @BindView(R.id.tv_soosoa_rate)
    TextView tvSoosoaRate;

    List<SubmitMultiOrderItemInfo> useSoosoaLists;

    /**
     * Total deduction, recomputed from scratch on each OK press.
     */
    float dedcution = 0;

    /**
     * Reused across presses: it is cleared, refilled and then posted as the same instance.
     */
    private List<SoosoaInfo> soosoaInfos = new ArrayList<>();

    /**
     * Balance read from the cache once in initData; every remaining-score figure is derived from
     * it.
     */
    private int score;

    UserDialog userDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_use_soosoa_dedction;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return LayoutManagerUtils.getLinearLayoutManager(UseSooSoaDedctionActivity.this);
    }

    @Override
    protected AdapterItem<SubmitMultiOrderItemInfo> initItem(Integer type) {
        return new UseSooSoaDedctionItem(UseSooSoaDedctionActivity.this, userDialog);

    }

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("使用钱脚忙抵扣");
    }

    @Override
    protected void initData() {
        userDialog = new UserDialog(this);
        // A missing or empty cached "score" becomes 0, while a non-numeric value makes parseInt
        // throw NumberFormatException.
        score = Integer.parseInt(TextUtils.isEmpty(CheckMouse.getACache().getAsString("score")) ? "0" : CheckMouse.getACache().getAsString("score"));

        tvSoosoaBalance.setText(score == 0 ? "0枚" : StringUtils.getAllMoneyStr(score, false));

        useSoosoaLists = ((List<SubmitMultiOrderItemInfo>) getIntent().getSerializableExtra("useSoosoaLists"));
        // Only a non-empty list is handed to the adapter; null or empty input takes the other
        // loading state.
        if (useSoosoaLists != null && useSoosoaLists.size() > 0) {
            setLoading(0);
            onDataSuccess(useSoosoaLists);
        } else {
            setLoading(4);
        }

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ToastUtils.isFastClick()) {
                    soosoaInfos.clear();
                    dedcution = 0;
                    // Rows without a SoosoaInfo are left out of the posted list, but their
                    // dedcution still counts; for example, rows with 1.5 and 2.0 give 3.5.
                    for (int i = 0; useSoosoaLists != null && i < useSoosoaLists.size(); i++) {
                        if (useSoosoaLists.get(i).soosoaInfo != null) {
                            soosoaInfos.add(useSoosoaLists.get(i).soosoaInfo);
                        }
                        dedcution += useSoosoaLists.get(i).dedcution;
                    }
                    LogUtils.e("Robin:dedcution", String.valueOf(dedcution));
                    LogUtils.e("Robin:Integral", new Gson().toJson(soosoaInfos));
                    EventBus.getDefault().post(soosoaInfos, "Integral");
                    EventBus.getDefault().post(Float.parseFloat(TextUtils.isEmpty(String.valueOf(dedcution)) ? "0" : String.valueOf(dedcution)), "dedcution");
                    finish();
                }
            }
        });
    }


    public void setDedcution(final int pos, final float dedcution, final int totalIntegral) {
        // new Handler() attaches to the calling thread's Looper, so the row update and refresh run
        // on a later pass of that loop instead of inside the caller.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                useSoosoaLists.get(pos).dedcution = dedcution;
                useSoosoaLists.get(pos).totalIntegral = totalIntegral;
                adapter.getWrappedAdapter().notifyDataSetChanged();
            }
        });
    }

    public void setSoosoaInfo(int pos, SoosoaInfo soosoaInfo) {
        // Unlike setDedcution, this writes to the row and refreshes immediately.
        useSoosoaLists.get(pos).soosoaInfo = soosoaInfo;
        adapter.getWrappedAdapter().notifyDataSetChanged();
    }

    //用来判断当前可用积分
    int currentScore;

    /**
     * Requires useSoosoaLists to be non-null. With a score of 500 and rows holding 100 and 150,
     * 250 is posted as "theRemainingOfScore" and shown as the balance.
     */
    @Subscriber(tag = "refresh_current_score")
    public void onEventMainThread(boolean isExchange) {

        for (int i = 0; i < useSoosoaLists.size(); i++) {
            currentScore += useSoosoaLists.get(i).totalIntegral;
        }
        EventBus.getDefault().post(score - currentScore, "theRemainingOfScore");
        tvSoosoaBalance.setText((score - currentScore) == 0 ? "0枚" : StringUtils.getAllMoneyStr((score - currentScore), false));

        // Reset so the next event sums from zero instead of adding onto this total.
        currentScore = 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down checks whether the focused view should lose the keyboard; every event
        // still goes on to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (EditTextUtil.isShouldHideKeyboard(v, ev)) {
                EditTextUtil.hideKeyboard(this, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userDialog != null) {
            if (userDialog.isShowing()) {
                userDialog.dismiss();
            }
        }
    }
}
