/*
 * Base fragment that, in onCreateView, inflates the layout named by getContentViewId, fetches the
 * Bluetooth adapter and the shared ACache, registers with EventBus and binds views. Once the view
 * exists it calls initViews and initData. HttpSubscribers started through subscribe are collected
 * and cancelled in onDestroyView. That method also unbinds views and unregisters from EventBus, so
 * registration follows the life of the view rather than the fragment.
 */
package com.renrolix.formaldehyde.ui.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrolix.formaldehyde.CheckMouse;
import com.renrolix.formaldehyde.model.util.HttpSubscriber;
import com.renrolix.formaldehyde.utils.ACache;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class BaseFragment extends Fragment{

    /**
     * 通过ButterKnife代替findViewById的工具，对View和方法对象使用注解
     */
    private Unbinder mUnbinder;
    /**
     * R.layout里所有界面布局文件
     * @return
     */
    protected abstract int getContentViewId();

    protected View rootView;

    /**
     * 一次性初始化所有控件
     */
    protected abstract void initViews();
    //实现初始化数据
    protected void initData(){};

    private List<HttpSubscriber> subscriptions;
    protected BluetoothAdapter mBluetoothAdapter;
    protected ACache mACache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentViewId(), container,false);
        //初始化蓝牙适配器实例
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on a device without Bluetooth, so subclasses need to check
        // mBluetoothAdapter before use.
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mACache = CheckMouse.getACache();
        // Registration happens on every view creation and onDestroyView unregisters, which keeps
        // the two calls balanced when the view is rebuilt from the back stack.
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews always runs before initData, which is an empty hook unless a subclass
        // overrides it.
        initViews();
        initData();
    }

    /**
     * 添加订阅
     * @param subscriber
     */
    public void addSubscriptions(HttpSubscriber subscriber){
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
        if (subscriptions!=null&&subscriptions.size()>0) {
            // Each live subscriber is unsubscribed and then given onError with a "request
            // cancelled" throwable, so its own error handling runs for the cancellation.
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isUnsubscribed()){
                    subscriptions.get(i).unsubscribe();
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        unSubscribes();
        super.onDestroyView();
        // Views are unbound after super.onDestroyView, and the EventBus registration made in
        // onCreateView is removed last.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
