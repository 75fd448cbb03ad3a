/*
 * Abstract RxJava 1 subscriber that shows a progress dialog when a request starts and dismisses it
 * on completion or error. Subclasses supply onNext. The no-argument constructor creates no dialog,
 * and every handler checks for null. When the dialog is built with this subscriber as its cancel
 * listener, cancelling it unsubscribes from the request.
 */
package com.renrolix.formaldehyde.model.util;

import android.app.Activity;

import com.renrolix.formaldehyde.ui.view.MyProgressDialog;

import rx.Subscriber;

public abstract class HttpSubscriber<T> extends Subscriber<T> implements MyProgressDialog.OnDialogCancel{
    /**
     * Null when the no-argument constructor is used; each handler checks before touching it.
     */
    private MyProgressDialog dialog;

    public HttpSubscriber(Activity context) {
        this.dialog = new MyProgressDialog(context);
    }

    public HttpSubscriber(Activity context, boolean isDismiss) {
        // Only the false branch passes this subscriber to the dialog as listener, so only then can
        // a cancel reach setOnDialogCancel.
        if(isDismiss){
            this.dialog = new MyProgressDialog(context,true);
        }else{
            this.dialog = new MyProgressDialog(context,this);
        }

    }
    public HttpSubscriber() {
    }

    /**
     * Subclasses overriding onCompleted or onError must call super, or the dialog stays on screen.
     */
    @Override
    public void onCompleted() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * RxJava calls onStart from subscribe on the subscribing thread, so subscribe from the main
     * thread for the dialog to show.
     */
    @Override
    public void onStart() {
        if (dialog != null) dialog.show();
    }
    @Override
    public void setOnDialogCancel() {
        // The guard avoids unsubscribing twice. Unsubscribing triggers neither onCompleted nor
        // onError, so this method itself never dismisses the dialog.
        if(!isUnsubscribed()){
            unsubscribe();
        }
    }
}
