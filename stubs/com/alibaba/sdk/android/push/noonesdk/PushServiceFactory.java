// Stand-in for Aliyun push (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory): starts the push service
// (and with it ACCS) for the app.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.taobao.accs.ACCSManager;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static void init(Context context) {
        ACCSManager.mContext = context.getApplicationContext();
        sService = new CloudPushService(context);
    }

    /**
     * Null until init has run.
     */
    public static CloudPushService getCloudPushService() {
        return sService;
    }
}
