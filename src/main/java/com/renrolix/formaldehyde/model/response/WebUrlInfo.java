/*
 * Serializable bundle of title, logo, url, content, message type, extra and type strings, plus the
 * string codes "1", "2" and "3" for three share kinds.
 */
package com.renrolix.formaldehyde.model.response;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so adding or changing a field alters the default one and
 * copies serialized before the change no longer read back.
 */
public class WebUrlInfo implements Serializable{
    public String title;
    public String logo;
    public String url;
    public String content;
    public String msgType;
    public String extra;
    public String type;

    // 拼团
    public static final String WEB_URL_SHARE_GROUP_BUY = "1";
    // 帮你选
    public static final String WEB_URL_SHARE_HELP_YOU_FIND = "2";
    // 聊吧
    public static final String WEB_URL_SHARE_TALK_BAR = "3";
}
