/*
 * Shows the outcome of a completed deal and offers two choices: leave, or go on to evaluate the
 * goods of the trade. The trade id and a type value come in the launching intent and are read in
 * initData. Leaving by the skip button, the back arrow or the Back key finishes the screen, and
 * posts true under evaluate_good only when type is 2. Choosing to evaluate opens
 * EvaluateGoodsActivity with the same trade id and then finishes.
 */
package com.renrolix.formaldehyde.ui.mall.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.utils.JumperUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * 订单交易情况
 */

public class SuccessfulDealActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView actionBar;
    @BindView(R.id.tv_succeed)
    TextView tvSucceed;
    @BindView(R.id.tv_no_evaluation)
    TextView tvNoEvaluation;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    private String trade_id;
    private int type;

    @OnClick({R.id.tv_no_evaluation, R.id.tv_evaluation})
    public void onclick(View view) {
        // Clicks that ToastUtils.isFastClick reports as too fast are ignored.
        if (!ToastUtils.isFastClick()) {

            switch (view.getId()) {

                case R.id.tv_no_evaluation:

                    finish();
                    if (type == 2) {

                        EventBus.getDefault().post(true, "evaluate_good");
                    }
                    break;
                case R.id.tv_evaluation:

                    Bundle bundle = new Bundle();
                    // Passed under the same key that EvaluateGoodsActivity reads in initData.
                    bundle.putString("trade_id", trade_id);
                    JumperUtils.JumpTo(this, EvaluateGoodsActivity.class, bundle);
                    finish();
                    break;
            }
        }



    }

    @Override
    protected void initUI() {

        setContentView(R.layout.activity_successful_deal);

        actionBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!ToastUtils.isFastClick()) {

                    finish();
                    if (type == 2) {

                        EventBus.getDefault().post(true, "evaluate_good");
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {

        // type defaults to 0 when the extra is absent, so no event is posted on leaving.
        type = getIntent().getIntExtra("type", 0);
        trade_id = getIntent().getStringExtra("trade_id");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes and posts just like the other exit paths. The key is not consumed, so the
        // superclass still receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            finish();
            if (type == 2) {

                EventBus.getDefault().post(true, "evaluate_good");
            }

        }


        return super.onKeyDown(keyCode, event);
    }
}
