// Stand-in for ACCS, the channel under Aliyun push (com.taobao.accs.ACCSManager): the application context it was
// started with, set by PushServiceFactory.init.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {

    public static Context mContext;
}
