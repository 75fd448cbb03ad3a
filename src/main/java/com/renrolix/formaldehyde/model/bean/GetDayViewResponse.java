/*
 * Maps the day-view reply nested under get_day_view_response. It holds status fields, total_item
 * and day_views.day_view, a list of DataAggregationDayViewBean entries, each with one day's
 * sessions and hourly values.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class GetDayViewResponse {

    /**
     * code :
     * msg :
     * sub_code :
     * sub_msg :
     * notice_result :
     * request_id : ur1xhku0pwur
     * total_item : 1
     * day_views : {"day_view":[{"record_date":"2016-11-16","type":12,"date_records":{"date_record":[{"device_name":"嗅云","start_time":"2016-11-16 08:31:30","end_time":"2016-11-16 08:57:35","concentration":0},{"device_name":"嗅云","start_time":"2016-11-16 08:31:30","end_time":"2016-11-16 08:57:35","concentration":0}]},"hour_dates":{"hour_date":[{"hour":3,"concentration":0.065},{"hour":5,"concentration":0.034},{"hour":14,"concentration":0.285}]}}]}
     */

    public GetDayViewResponse get_day_view_response;

    public String code;
    public String msg;
    public String sub_code;
    public String sub_msg;
    public String notice_result;
    public String request_id;
    /**
     * total_item counts the days reported; it is 1 in the sample, which has one day_view entry.
     */
    public int total_item;

    public DayViewsBean day_views;
    public static class DayViewsBean {

        public List<DataAggregationDayViewBean> day_view;


    }
}
