/*
 * Handles push-notification callbacks. When a notification arrives, its target user name is logged
 * and false is returned. When one is tapped, LoginActivity is started as a launcher entry in a new
 * task, and true is returned.
 */
package com.renrolix.formaldehyde.ui.conversation;

import android.content.Context;
import android.content.Intent;

import com.renrolix.formaldehyde.ui.user.LoginActivity;
import com.renrolix.formaldehyde.utils.LogUtils;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        LogUtils.e("onNotificationMessageArrived4", pushNotificationMessage.getTargetUserName());

        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        LogUtils.e("onNotificationMessageClicked", "onNotificationMessageClicked");
        Intent intent = new Intent(context, LoginActivity.class);
        // The MAIN action with the LAUNCHER category makes the start look like a launch from the
        // home screen; RESET_TASK_IF_NEEDED brings an existing task forward.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        // NEW_TASK is needed because the given context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);


        return true;
    }
}
