/*
 * Version-check reply holding the server time, a request id and a VersionUpdate.
 */
package com.renrolix.formaldehyde.model.response;

import com.renrolix.formaldehyde.model.bean.VersionUpdate;

/**
 * 鼠标相关
 */

public class MouseResponse {
    public String server_now_time; //当前时间
    /**
     * Typed as MouseResponse itself, so the same fields can also appear one level down inside this
     * object.
     */
    public MouseResponse get_the_latest_version_request;
    public String request_id;
    public VersionUpdate version;//app最新版本更新号
}
