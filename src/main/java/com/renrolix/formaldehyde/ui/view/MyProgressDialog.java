package com.renrolix.formaldehyde.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog shown while a request runs. The plain one cannot be cancelled; the other two can
 * be cancelled with back, and the listener one reports the cancel.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        this(context, false);
    }

    public MyProgressDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xCC000000);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        root.addView(text);
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    public MyProgressDialog(Context context, final OnDialogCancel onDialogCancel) {
        this(context, true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onDialogCancel.setOnDialogCancel();
            }
        });
    }

    /**
     * Told when the user cancels the dialog, so the request behind it can be stopped.
     */
    public interface OnDialogCancel {
        void setOnDialogCancel();
    }
}
