// Stand-in for RongCloud push (io.rong.push.notification.PushNotificationMessage): one pushed notification.
package io.rong.push.notification;

import java.io.Serializable;

/**
 * This stub holds only a target user name, while RongCloud's version also carries push content.
 */
public class PushNotificationMessage implements Serializable {

    private String targetUserName;

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }
}
