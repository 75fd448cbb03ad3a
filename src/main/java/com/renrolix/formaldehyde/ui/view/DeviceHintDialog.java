/*
 * A modal hint dialog whose content is chosen by the integer single. Callers set text, listeners
 * and mode through the setters before showing it, and onCreateView reads those fields once to pick
 * which views appear. Mode 1 shows one confirm button, mode 2 shows two buttons, and mode 10 shows
 * two buttons plus a close icon and hint text. Any other value shows no buttons and, unless
 * hintFlag is set, a progress bar. The views come from ButterKnife, so they are usable only after
 * bind runs in onCreateView.
 */
package com.renrolix.formaldehyde.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

public class DeviceHintDialog extends DialogFragment {
    @BindView(R.id.context)
    TextView mContext;

    @BindView(R.id.confirm)
    TextView mConfirm;

    @BindView(R.id.left_btn)
    TextView mLeftBtn;

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.two_btn)
    LinearLayout mTwoBtn;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * This configuration is read once in onCreateView; changing it after the view exists does not
     * update the dialog already shown.
     */
    private String contextStr = null;
    private String confirmStr = null;
    private String leftStr = null;
    private String rightStr = null;
    private View.OnClickListener clickListener = null;
    private View.OnClickListener leftListener = null;
    private View.OnClickListener rightkListener = null;
    private View.OnClickListener dismissListener = null;
    /**
     * Display mode; the default of 0 takes the no-button branch.
     */
    private int single;
    /**
     * Hides the progress bar in the no-button mode. Only setSingle() sets it, and nothing here
     * resets it to false.
     */
    private boolean hintFlag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Inflated against the content frame so its layout params resolve, but not attached;
        // returning v lets the fragment attach it.
        View v = inflater.inflate(R.layout.dialog_device_hinttext, (ViewGroup) window.findViewById(android.R.id.content), false);
        AutoUtils.auto(v);

        // A transparent window background, so only the layout's own background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The fixed window size of 265 by 284 is converted through UiUtil.dip2px for the current
        // screen.
        int width = UiUtil.dip2px(getActivity(), 265);
        int height = UiUtil.dip2px(getActivity(), 284);
        window.setLayout(width, height);

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        this.getDialog().setCanceledOnTouchOutside(false);  // 点击非对话框区域，对话框不消失
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the down event is consumed; the matching up event falls through and returns
                // false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 不响应返回键
                    return true;
                }
                return false;
            }
        });
        // Must run before any field below is read, since it fills those fields from v.
        ButterKnife.bind(this, v);
        // A null contextStr shows empty text.
        mContext.setText(contextStr);
        // The confirm text is set for every non-zero mode, though only mode 1 makes the button
        // visible.
        if (single != 0) {
            mConfirm.setText(confirmStr);
        }

        if (single == 1) {
            mConfirm.setVisibility(View.VISIBLE);

            ivClose.setVisibility(View.INVISIBLE);
            tv_hint.setVisibility(View.GONE);

            mTwoBtn.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            // A null listener leaves the button without a click handler.
            if (clickListener != null){
                mConfirm.setOnClickListener(clickListener);
            }
        } else if (single == 2) {
            mConfirm.setVisibility(View.GONE);

            ivClose.setVisibility(View.INVISIBLE);
            tv_hint.setVisibility(View.GONE);

            mTwoBtn.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mLeftBtn.setText(leftStr);
            mRightBtn.setText(rightStr);
            if (rightkListener != null){
                mRightBtn.setOnClickListener(rightkListener);
            }
            if (leftListener != null){
                mLeftBtn.setOnClickListener(leftListener);
            }

        }else if (single == 10) {
            // Mode 10 differs from mode 2 by showing the close icon and hint text, with
            // dismissListener attached to the close icon.
            mConfirm.setVisibility(View.GONE);
            mTwoBtn.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mLeftBtn.setText(leftStr);
            mRightBtn.setText(rightStr);

            ivClose.setVisibility(View.VISIBLE);
            tv_hint.setVisibility(View.VISIBLE);

            if (dismissListener != null){
                ivClose.setOnClickListener(dismissListener);
            }
            if (rightkListener != null){
                mRightBtn.setOnClickListener(rightkListener);
            }
            if (leftListener != null){
                mLeftBtn.setOnClickListener(leftListener);
            }

        } else {
            // With hintFlag true, this mode shows only the message text and nothing else.
            if (hintFlag){
                mProgressBar.setVisibility(View.GONE);
            }else {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            mConfirm.setVisibility(View.GONE);
            mTwoBtn.setVisibility(View.GONE);

            ivClose.setVisibility(View.INVISIBLE);
            tv_hint.setVisibility(View.GONE);
        }

        return v;
    }


    public void setContextStr(String str) {
        contextStr = str;

    }


    /**
     * Each configuration setter overwrites single, so the last one called before showing decides
     * the layout.
     */
    public void singleBtnOnClick(String str, View.OnClickListener clickListener, int single) {
        this.confirmStr = str;
        this.clickListener = clickListener;
        this.single = single;
    }

    public void twoBtnRightOnClick(String left, String right, View.OnClickListener leftListener, View.OnClickListener rightkListener, int single) {
        this.leftStr = left;
        this.rightStr = right;
        this.leftListener = leftListener;
        this.rightkListener = rightkListener;
        this.single = single;

    }

    public void switchModule(String left, String right, View.OnClickListener leftListener, View.OnClickListener rightkListener,View.OnClickListener dismissListener, int single) {
        this.leftStr = left;
        this.rightStr = right;
        this.leftListener = leftListener;
        this.rightkListener = rightkListener;
        this.dismissListener = dismissListener;
        this.single = single;

    }


    /**
     * Leaves hintFlag unchanged, so after an earlier call to setSingle(), a value of 0 still hides
     * the progress bar.
     */
    public void setSingle(int single) {
        this.single = single;
    }

    public void setSingle() {
        //0代表提示 不带按钮
        this.single = 0;
        // This selects the no-button mode with its progress bar hidden.
        this.hintFlag = true;
    }
}
