/*
 * Base dialog that inflates a subclass layout, binds annotated views with ButterKnife and then
 * hands off to init. It also keeps every HttpSubscriber it starts so that dismissing the dialog
 * cancels requests still running. Subclasses supply getLayoutId and init, and start requests
 * through subscribe so the dismiss path can reach them.
 */
package com.renrolix.formaldehyde.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.R;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public abstract class BaseDialog extends Dialog {

    /**
     * 通过ButterKnife代替findViewById的工具，对View和方法对象使用注解
     */
    private Unbinder mUnbinder;
    private List<HttpSubscriber> subscriptions;
    /**
     * Uses the dialog_sku style by default; the second constructor lets a subclass pick its own
     * theme.
     */
    public BaseDialog(Context context) {
        super(context, R.style.dialog_sku);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before binding because ButterKnife looks the views up in it, and
        // init then runs with the bound fields ready.
        this.setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    /**
     * 添加订阅
     * @param subscriber
     */
    public void addSubscriptions(HttpSubscriber subscriber){
        // The list is created on first add, so a dialog that never makes a request holds no list.
        if (subscriptions==null){
            subscriptions=new ArrayList<>();
        }
        subscriptions.add(subscriber);
    }

    /**
     * 订阅事件
     * @param observable
     * @param listener
     */
    protected void subscribe(Observable observable, HttpSubscriber listener){
        observable.subscribe(listener);
        addSubscriptions(listener);
    }

    /**
     * 请求取消后，取消订阅
     */
    public void unSubscribes() {
        // Subscribers that are already unsubscribed are skipped. Entries stay in the list, so a
        // later call walks them again but does nothing for them.
        if (subscriptions!=null&&subscriptions.size()>0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isUnsubscribed()){
                    LogUtils.e("unSubscribes", "unsubscribe");
                    subscriptions.get(i).unsubscribe();
                }
            }
        }
    }

    @Override
    public void dismiss() {
        // Running requests are cancelled before the window goes away.
        unSubscribes();
        super.dismiss();
    }
}
