package com.renrolix.formaldehyde.ui.adapter.base;

import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * Keeps a holder registered with the default EventBus only while its view is attached, so the
 * holders of a closed screen are not kept by the bus and receive no more posts.
 */
public class EventBusAttachListener implements View.OnAttachStateChangeListener {
    private final Object subscriber;

    public EventBusAttachListener(Object subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBus.getDefault().unregister(subscriber);
    }
}
