/*
 * Holds a month-view query result: week and month lists of day-view entries plus status strings. A
 * field of the class's own type lets one class describe both a wrapper object and the object
 * nested under that key.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetMonthViewResponse {

    public GetMonthViewResponse get_month_view_response;

    public WeekViewsBean week_views;
    public String notice_result;
    public MonthViewsBean month_views;
    public String request_id;
    public String code;
    public String msg;
    public String sub_code;
    public String sub_msg;

    public static class WeekViewsBean {
        public List<DataAggregationDayViewBean> week_view;

    }


    public static class MonthViewsBean {
        public List<DataAggregationDayViewBean> month_view;

    }
}
