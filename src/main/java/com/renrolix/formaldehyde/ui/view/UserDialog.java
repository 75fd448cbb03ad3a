/*
 * Provides a set of ready-made popups on one Dialog subclass: a constructor places the window,
 * then one show method sets a layout, fills its texts, wires its buttons and calls show(). The
 * one-argument constructor lifts the window above center, while the two-argument one centers it,
 * and both leave the dialog cancelable by back press and outside touch. Each show method replaces
 * the content view, so calling another one on the same instance swaps the layout instead of
 * opening a second dialog. Cancel-style buttons dismiss on their own, while confirm buttons run
 * only the caller's listener, which must dismiss if the dialog should close. The goods menu
 * reports its choice over EventBus instead of a listener.
 */
package com.renrolix.formaldehyde.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.bean.RefundReasonItemBean;
import com.renrolix.formaldehyde.ui.adapter.RefundReasonAdapter;
import com.renrolix.formaldehyde.ui.adapter.base.LayoutManagerUtils;
import com.renrolix.formaldehyde.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class UserDialog extends Dialog {
    /**
     * Used only to build the reasons list's layout manager in showOrderDialogOfCancelOrder.
     */
    private Context mContext;
    /**
     * Null until showOrderDialogOfCancelOrder runs, and replaced with a fresh adapter on each
     * call; public so callers can reach the reasons adapter while the dialog is shown.
     */
    public RefundReasonAdapter refundReasonsAdapter;

    /**
     * Uses the shared dialog style and raises the window through moveUp.
     */
    public UserDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        moveUp();
    }


    /**
     * The int argument only selects this overload, which centers the window instead of raising it.
     */
    public UserDialog(Context context, int description) {
        super(context, R.style.dialog);
        this.mContext = context;
        centerWindow();
    }

    /**
     * Valid inside the constructor because the Dialog superclass has already created its window.
     */
    private void centerWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void moveUp() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // AutoUtils scales 250 design-height units to pixels for the current screen, so the lift
        // stays proportional to screen height; the negative y moves the window up from its
        // centered default.
        attributes.y = -AutoUtils.getPercentHeightSize(250);
        window.setAttributes(attributes);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * 支付成功
     */
    public void showPayDialog() {
        // No button is wired here, so the dialog closes only through back press or an outside
        // touch.
        setContentView(R.layout.pay_dialog);
        show();
    }

    /**
     * 支付失败
     */
    public void showPayOfFailureDialog() {
        setContentView(R.layout.pay_failure_dialog);
        show();
    }

    public void showDialog(String content, String text, View.OnClickListener onClickListener) {
        // Two-button confirm popup: the first string fills the message, the second labels the
        // confirm button.
        setContentView(R.layout.delete_address_dialog);

        TextView tv_ok = (TextView) findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvContent = (TextView) findViewById(R.id.content);
        tv_ok.setText(text);
        tvContent.setText(content);
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        tv_cancel.setOnClickListener(cancelListener);
        // The confirm listener is the caller's own and does not dismiss, so the caller decides
        // whether the dialog closes.
        tv_ok.setOnClickListener(onClickListener);
        show();
    }

    /**
     * 显示 商品 下面 弹出 菜单
     */
    public void showGoodDialog() {
        // Pins this menu to the top-right corner (top-end in right-to-left layouts), overriding
        // the placement set by the constructor.
        getWindow().setGravity(Gravity.TOP | Gravity.END);
        setContentView(R.layout.popup_menu);
        AutoLinearLayout homell = (AutoLinearLayout) findViewById(R.id.good_home);
        AutoLinearLayout sharell = (AutoLinearLayout) findViewById(R.id.good_share);
        AutoLinearLayout likell = (AutoLinearLayout) findViewById(R.id.good_like);
        AutoLinearLayout jilull = (AutoLinearLayout) findViewById(R.id.good_jilu);
        ToastUtils.resetTime();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first for every item, then posts codes 1 to 4 under the tag
                // good_dialog_click; subscribers must use that tag to receive them.
                dismiss();
                switch (v.getId()) {
                    case R.id.good_home:
                        EventBus.getDefault().post(1, "good_dialog_click");
                        break;
                    case R.id.good_share:
                        // The share code is posted only when isFastClick reports false, so a rapid
                        // repeat tap closes the menu without sharing.
                        if (!ToastUtils.isFastClick()) {
                            EventBus.getDefault().post(2, "good_dialog_click");
                        }

                        break;
                    case R.id.good_like:
                        EventBus.getDefault().post(3, "good_dialog_click");
                        break;
                    case R.id.good_jilu:
                        EventBus.getDefault().post(4, "good_dialog_click");
                        break;
                }
            }
        };

        homell.setOnClickListener(onClickListener);
        sharell.setOnClickListener(onClickListener);
        likell.setOnClickListener(onClickListener);
        jilull.setOnClickListener(onClickListener);
        show();
    }

    /**
     * 苏苏价 解释 dialog
     */
    public void showSoosoaPrice(String content, String text, View.OnClickListener onClickListener) {
        setContentView(R.layout.layout_dialog_single_btn);
        // Outside touches no longer close this dialog, but back press still does because the
        // constructor left it cancelable.
        setCanceledOnTouchOutside(false);
        ImageView closeIv = (ImageView) findViewById(R.id.close);
        TextView okTv = (TextView) findViewById(R.id.queding);
        TextView tvContent = (TextView) findViewById(R.id.content);
        okTv.setText(text);
        tvContent.setText(content);
        // The close icon and the OK button share the caller's listener, so that listener must
        // dismiss the dialog for either one to close it.
        closeIv.setOnClickListener(onClickListener);
        okTv.setOnClickListener(onClickListener);

        show();
    }

    public void showOrderDialog(String content, String text, View.OnClickListener onClickListener) {
        setContentView(R.layout.layout_dialog_single_btn);
        TextView okTv = (TextView) findViewById(R.id.queding);
        TextView tvContent = (TextView) findViewById(R.id.content);
        okTv.setText(text);
        tvContent.setText(content);

        View.OnClickListener dialogOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // The OK button runs only the caller's listener, so closing the dialog is up to that
        // listener.
        okTv.setOnClickListener(onClickListener);
        show();
    }

    /**
     * Cancel-order popup with a list of refund reasons; item clicks go to itemListener through the
     * adapter, and confirm goes to onClickListener.
     */
    public void showOrderDialogOfCancelOrder(Activity activity, List<RefundReasonItemBean> dataList, View.OnClickListener onClickListener, View.OnClickListener itemListener) {
        setContentView(R.layout.cancel_order_dialog);
        RecyclerView recycler_view_reasons = (RecyclerView) findViewById(R.id.recycler_view_reasons);
        TextView tv_yes = (TextView) findViewById(R.id.tv_yes);
        TextView tv_no = (TextView) findViewById(R.id.tv_no);
        // The list's own size does not change with its contents, which lets RecyclerView skip
        // relayout of the parent when items change.
        recycler_view_reasons.setHasFixedSize(true);
        recycler_view_reasons.setLayoutManager(LayoutManagerUtils.getLinearLayoutManager(mContext));

        refundReasonsAdapter = new RefundReasonAdapter(dataList, activity, itemListener);

        recycler_view_reasons.setAdapter(refundReasonsAdapter);
        View.OnClickListener noClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        tv_no.setOnClickListener(noClickListener);
        // No dismisses the dialog internally; yes runs only the caller's listener.
        tv_yes.setOnClickListener(onClickListener);
        show();

    }

    /**
     * 拍照 或 选择 图片
     * @param takePhotoListener
     * @param choosePhotoListener
     */
    public void openSetImgDialog(View.OnClickListener takePhotoListener, View.OnClickListener choosePhotoListener) {
        // Neither option dismisses the dialog, so each listener must close it if needed.
        setContentView(R.layout.open_photo_dialog);
        TextView takePhotoTv = (TextView) findViewById(R.id.take_photo);
        TextView choosePhotoTv = (TextView) findViewById(R.id.choose_photo);
        takePhotoTv.setOnClickListener(takePhotoListener);
        choosePhotoTv.setOnClickListener(choosePhotoListener);
        show();
    }

    /**
     * The left button always dismisses; the right one runs the caller's listener and leaves
     * closing to it.
     */
    public void showDoubleDialog(String content, String leftString, String rightString, View.OnClickListener listener) {
        setContentView(R.layout.choice_btn_dialog);
        TextView textView = (TextView) findViewById(R.id.content);
        textView.setText(content);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cancel.setText(leftString);
        TextView login = (TextView) findViewById(R.id.login);
        login.setText(rightString);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        login.setOnClickListener(listener);

        show();
    }

    /**
     * 单个按钮 dialog
     * @param content
     * @param btnStr
     */
    public void showSingleButtonDialog(String content, String btnStr) {
        // The single button only dismisses the dialog; nothing is reported back to the caller.
        setContentView(R.layout.single_btn_dialog);
        final TextView loginTv = (TextView) findViewById(R.id.login);
        TextView contentTv = (TextView) findViewById(R.id.content);
        contentTv.setText(content);
        loginTv.setText(btnStr);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        show();
    }

    public void showChoiceDialog(String content, View.OnClickListener listener) {
        // Same layout as showDoubleDialog but keeps the layout's own button labels instead of
        // setting them.
        setContentView(R.layout.choice_btn_dialog);
        TextView textView = (TextView) findViewById(R.id.content);
        textView.setText(content);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView login = (TextView) findViewById(R.id.login);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        login.setOnClickListener(listener);

        show();
    }

    /**
     * 钱包 支付 提示 dialog
     *
     * @param content
     * @param text
     */
    public void showWalletPayDialog(String content, String text) {
        // Same layout as showOrderDialog, except the OK button here dismisses the dialog itself.
        setContentView(R.layout.layout_dialog_single_btn);
        TextView okTv = (TextView) findViewById(R.id.queding);
        TextView tvContent = (TextView) findViewById(R.id.content);
        okTv.setText(text);
        tvContent.setText(content);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };

        okTv.setOnClickListener(onClickListener);
        show();
    }


    /**
     * 多端登录
     *
     * @param content
     * @param btnStr
     * @param listener
     */
    public void distinguishetweenDevices(String content, String btnStr, View.OnClickListener listener) {
        // The button runs only the caller's listener, so the dialog stays open unless that
        // listener closes it or the user cancels.
        setContentView(R.layout.single_btn_dialog);
        TextView loginTv = (TextView) findViewById(R.id.login);
        TextView contentTv = (TextView) findViewById(R.id.content);
        contentTv.setText(content);
        loginTv.setText(btnStr);
        loginTv.setOnClickListener(listener);

        show();
    }

    public void showClearHistricalSearch(View.OnClickListener listener) {
        setContentView(R.layout.layout_clear_histrical_search);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tv_delete = (TextView) findViewById(R.id.tv_delete);
        // Cancel dismisses internally; the delete button runs the caller's listener, which must
        // clear the history and close the dialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_delete.setOnClickListener(listener);
        show();
    }

    /**
     * 单个按钮 dialog
     * @param content
     * @param btnStr
     */
    public void showSingleBtnDialog(String content, String btnStr) {
        // Like showSingleButtonDialog but built on the layout_dialog_single_btn1 layout, whose
        // button id is queding instead of login.
        setContentView(R.layout.layout_dialog_single_btn1);
        final TextView loginTv = (TextView) findViewById(R.id.queding);
        TextView contentTv = (TextView) findViewById(R.id.content);
        contentTv.setText(content);
        loginTv.setText(btnStr);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        show();
    }

    public void showVipHintDialog() {
        // The hint text comes from the layout itself; the single button only dismisses.
        setContentView(R.layout.layout_show_vip_hint);
        final TextView loginTv = (TextView) findViewById(R.id.queding);

        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        show();
    }
}
