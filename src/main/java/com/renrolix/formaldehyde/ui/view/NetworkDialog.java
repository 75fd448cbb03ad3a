/*
 * Builds a titleless dialog in code: a padded message above a full-width OK text button. The OK
 * button starts with a listener that dismisses the dialog. setOkBtnListener replaces that
 * listener, so a screen that sets its own has to dismiss the dialog itself if it should close.
 */
package com.renrolix.formaldehyde.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user the network is unavailable. The OK button dismisses it unless the screen sets
 * its own listener.
 */
public class NetworkDialog extends Dialog {

    private TextView mOkBtn;

    public NetworkDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp converted to pixels, for example 60 px at density 3; the button uses half of it at
        // top and bottom.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText("网络不可用，请检查网络设置后重试");
        message.setTextColor(Color.BLACK);
        message.setTextSize(16);
        message.setPadding(padding, padding, padding, padding);
        root.addView(message);
        mOkBtn = new TextView(context);
        mOkBtn.setText("确定");
        mOkBtn.setTextSize(16);
        mOkBtn.setGravity(Gravity.CENTER);
        mOkBtn.setPadding(padding, padding / 2, padding, padding / 2);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(mOkBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setOkBtnListener(View.OnClickListener listener) {
        // Replaces the dismissing listener rather than adding to it; passing null leaves the
        // button doing nothing when tapped.
        mOkBtn.setOnClickListener(listener);
    }
}
