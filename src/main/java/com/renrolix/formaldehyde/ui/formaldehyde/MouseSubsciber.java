/*
 * RxJava subscriber with empty completion and error callbacks; subclasses implement onNext.
 */
package com.renrolix.formaldehyde.ui.formaldehyde;

import rx.Subscriber;

public abstract class MouseSubsciber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

}
