package com.renrolix.formaldehyde;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 *友盟微博分享回到原界面
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
