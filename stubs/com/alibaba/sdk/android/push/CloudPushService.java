// Stand-in for Aliyun push (com.alibaba.sdk.android.push.CloudPushService): registration always succeeds; the
// device id is a UUID made once per install and kept in SharedPreferences. Nothing is pushed.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private final Context context;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register(Context context, CommonCallback callback) {
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        SharedPreferences preferences = context.getSharedPreferences("aliyun_push", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", deviceId).commit();
        }
        return deviceId;
    }
}
