/*
 * Handles incoming SMS broadcasts: it rebuilds each message from its PDU bytes and reads the
 * sender and body. For messages with a non-empty sender it extracts a code with
 * StringUtils.patternCode and posts any non-empty code on the default EventBus under
 * "receiver_code", which PhoneRegisterActivity.resetCode receives to fill its code field.
 */
package com.renrolix.formaldehyde.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.renrolix.formaldehyde.utils.LogUtils;
import com.renrolix.formaldehyde.utils.StringUtils;

import org.simple.eventbus.EventBus;

/**
 * 手机短息广播接收者 功能：1. 实时监听验证码，并实现自动填充；
 */
public class SMSReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent it) {
        LogUtils.e("onReceive", "intent:" + it);
        // 获取短信数据
        Bundle bundle = it.getExtras();
        // 根据pdus关键字获取短信对象数组
        Object[] objs = (Object[]) bundle.get("pdus");
        // 遍历数组
        for (Object obj : objs) {
            // 将obj转换为byte数组得到短信对象
            byte[] pdus = (byte[]) obj;
            // 根据pdus数组获取短信实体
            SmsMessage sms = SmsMessage.createFromPdu(pdus);

            // 获取短信息内容
            String message = sms.getMessageBody();
            // 短信内容含验证码，不写入日志
            LogUtils.e("短信内容", "message received");

            // 获取信息来源
            String from = sms.getOriginatingAddress();
            // Only the sender is logged; the body is left out because it contains the code.
            LogUtils.e("短信来源", "from ：" + from);

            // 判断短息来源是否为空
            if (!TextUtils.isEmpty(from)) {
                // 获取验证码
                String code = StringUtils.patternCode(message);

                // Only a non-empty match is posted; messages without a code are dropped.
                if (!TextUtils.isEmpty(code)) {
                    EventBus.getDefault().post(code, "receiver_code");
                }
            }

        }
    }
}
