/*
 * Base for activities. onCreate gets the Bluetooth adapter and the cache, registers the activity
 * with EventBus, and then calls initUI and initData in that order. setContentView binds annotated
 * views right after the layout is set, and subscribe records each HTTP subscriber it attaches.
 * onDestroy cancels the subscribers still running, unregisters from EventBus and releases the view
 * bindings.
 */
package com.renrolix.formaldehyde.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.model.StringRequest;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.utils.ACache;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 通过ButterKnife代替findViewById的工具，对View和方法对象使用注解
     */
    private Unbinder mUnbinder;
    /**
     * Created on the first subscribe call and null until then.
     */
    private List<HttpSubscriber> subscriptions;
    protected BluetoothAdapter mBluetoothAdapter;
    protected ACache mACache;
    protected StringRequest mRequest = StringRequest.getInstance();

    /**
     * 一次性初始化所有控件，在这里调用setContentView
     */
    protected abstract void initUI();

    //实现初始化数据
    protected void initData() {
    }

    /**
     * 放置Fragment的容器id，没有则为0
     */
    public int fragmentRoot() {
        return 0;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化蓝牙适配器实例
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mACache = CheckMouse.getACache();
        EventBus.getDefault().register(this);
        // initUI runs before initData, so the views it binds exist when initData fills them.
        initUI();
        initData();
    }

    /**
     * 设置布局后立即绑定控件，子类在initUI里setContentView之后就能使用它们
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Releases a previous binding when a layout is set more than once, so only the bindings
        // for the current layout remain.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mUnbinder = ButterKnife.bind(this);
    }

    /**
     * 订阅事件（请求在后台线程执行，结果在主线程回调）
     */
    protected void subscribe(Observable observable, HttpSubscriber listener) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }
        // The listener is recorded before subscribing, so unSubscribes covers it from the moment
        // it starts.
        subscriptions.add(listener);
        observable.subscribe(listener);
    }

    /**
     * 请求取消后，取消订阅
     */
    public void unSubscribes() {
        if (subscriptions != null) {
            for (HttpSubscriber subscriber : subscriptions) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }
            // Clearing also drops the subscribers that have already finished, so the list holds
            // only those added by later subscribe calls.
            subscriptions.clear();
        }
    }

    @Override
    protected void onDestroy() {
        unSubscribes();
        EventBus.getDefault().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
