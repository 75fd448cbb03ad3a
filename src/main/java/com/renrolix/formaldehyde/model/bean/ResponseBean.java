/*
 * Collects many possible response parts in one object: string, boolean and number results, an
 * error part, an article list, day and month view data, the newest version, bound devices and an
 * avatar change. Fields that were not filled stay null, so which parts are present shows by which
 * fields are non-null. get_day_view_response and get_month_view_response share
 * GetDayViewResponseBean, which has slots for month, week and day views.
 */
package com.renrolix.formaldehyde.model.bean;

public class ResponseBean {

    public Object object;
    public StringResultResponseBean string_result_response;
    public BoolResultResponseBean bool_result_response;
    public ErrorResponseBean error_response;
    public NumberResultResponseBean number_result_response;
    public TrendsBean get_articles_response;
    public GetDayViewResponseBean get_day_view_response;
    public GetDayViewResponseBean get_month_view_response;
    public GetNewestVersionResponseBean get_newest_version_response;
    public GetBindDeviceResponseBean get_bind_device_response;
    public ModifyAvatarResponseBean modify_avatar_response;

    public static class ModifyAvatarResponseBean{
        public String url;
        public String bool_result;
    }

    public static class GetBindDeviceResponseBean{
        public DeviceData bind_device_list;
    }

    public static class GetNewestVersionResponseBean {
        public VersionUpdate versioninfo;
    }

    public static class GetDayViewResponseBean{
        public ViewDataBean month_views;
        public ViewDataBean week_views;
        public ViewDataBean day_views;
    }

    public static class StringResultResponseBean {
        public String string_result;
    }

    public static class BoolResultResponseBean {
        public String bool_result;
    }

    /**
     * Shadows the package-level NumberResultResponseBean inside this class and has no request_id.
     */
    public static class NumberResultResponseBean {
        public String number_result;
    }
}
