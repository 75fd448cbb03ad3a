/*
 * Builds a confirmation screen from two string extras of the launching intent. initUI sets the
 * layout and the listeners, and initData then finds its text views by id in that layout, so
 * initData relies on initUI having run first.
 */
package com.renrolix.formaldehyde.ui.user.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.ui.base.BaseActivity;
import com.renrolix.formaldehyde.ui.view.ActionBar;

/**
 * "Transfer done" screen after InputPayPasswordActivity's transfer: shows the payee (userNick) and
 * the amount (price_tag) it was started with.
 */
public class ZhuanZhangSuccessActivity extends BaseActivity {

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_zhuan_zhang_success);
        ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
        actionBar.addLeftTextView(R.string.zhuan_zhang_success, R.drawable.back);
        // One listener serves both the action bar's back item and the finish button, so either one
        // closes the screen without setting a result.
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        actionBar.setLeftViewListener(finishListener);
        findViewById(R.id.btn_finish).setOnClickListener(finishListener);
    }

    @Override
    protected void initData() {
        String userNick = getIntent().getStringExtra("userNick");
        // A missing or empty extra leaves only the label, so with no price_tag the amount line
        // ends at the currency sign.
        String price = getIntent().getStringExtra("price_tag");
        ((TextView) findViewById(R.id.tv_target)).setText("收款人：" + (TextUtils.isEmpty(userNick) ? "" : userNick));
        ((TextView) findViewById(R.id.tv_money)).setText("转账金额：¥" + (TextUtils.isEmpty(price) ? "" : price));
    }
}
