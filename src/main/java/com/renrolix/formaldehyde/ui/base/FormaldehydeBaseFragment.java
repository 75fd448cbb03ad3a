/*
 * A base fragment that inflates the layout from getContentViewId in onCreateView, registers with
 * EventBus, binds views with ButterKnife and fetches the Bluetooth adapter. It then calls
 * initViews and initData from onViewCreated. Rx requests started through subscribe are tracked, so
 * onDestroyView can cancel them before unbinding views and unregistering from EventBus.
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

import com.renrolix.formaldehyde.model.util.HttpSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;

public abstract class FormaldehydeBaseFragment extends Fragment {
    protected View rootView;


    private List<HttpSubscriber> subscriptions;
    private Unbinder mUnbinder;


    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected BluetoothAdapter mBluetoothAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentViewId(), container, false);
        // This registration is paired with the unregister call in onDestroyView, so each view
        // creation registers once.
        EventBus.getDefault().register(this);

        mUnbinder = ButterKnife.bind(this, rootView);
        //初始化Ble
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both methods run after the binding done in onCreateView, so subclasses can use bound
        // fields in them; initViews always runs first.
        initViews();
        initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract int getContentViewId();


    public void addSubscriptions(HttpSubscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new ArrayList<>();
        }

        subscriptions.add(subscriber);
    }

    /**
     * The subscriber is recorded after subscribing so unSubscribes can cancel it later. The
     * tracking list is created lazily on first use.
     */
    protected void subscribe(Observable observable, HttpSubscriber httpSubscriber) {
        observable.subscribe(httpSubscriber);
        addSubscriptions(httpSubscriber);
    }

    public void unSubscribes() {
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                // Only subscribers that are still active are cancelled. Each one is then handed a
                // cancellation Throwable, so its error path runs.
                if (!subscriptions.get(i).isUnsubscribed()) {
                    subscriptions.get(i).unsubscribe();
                    subscriptions.get(i).onError(new Throwable("请求取消"));
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Requests are cancelled first, while the bound views and the EventBus registration are
        // still in place.
        unSubscribes();
        super.onDestroyView();
        // Unbind the views and listeners
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
