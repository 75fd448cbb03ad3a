// Stand-in for RongCloud push (io.rong.push.notification.PushMessageReceiver): a receiver that hands the broadcasts
// "io.rong.push.intent.MESSAGE_ARRIVED" and "io.rong.push.intent.MESSAGE_CLICKED" (extra "message", a
// PushNotificationMessage) to the two callbacks. Nothing here pushes; the manifest's filter names these actions.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = (PushNotificationMessage) intent.getSerializableExtra("message");
        if ("io.rong.push.intent.MESSAGE_ARRIVED".equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if ("io.rong.push.intent.MESSAGE_CLICKED".equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
