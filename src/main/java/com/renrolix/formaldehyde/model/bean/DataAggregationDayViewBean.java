/*
 * Maps one day of readings from the day-view reply: the date, a type code, the measurement
 * sessions and per-hour concentrations. GetDayViewResponse lists these entries under day_views.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class DataAggregationDayViewBean {
    // day formaldehyde average value
    public double avg_concentration;
    /**
     * Sets only avg_concentration, so code can build a day entry from a computed average while the
     * other fields stay null or 0.
     */
    public DataAggregationDayViewBean(double data){
        avg_concentration = data;
    }

    /**
     * record_date : 2016-11-16
     * type : 12
     * date_records : {"date_record":[{"device_name":"嗅云","start_time":"2016-11-16 08:31:30","end_time":"2016-11-16 08:57:35","concentration":0},{"device_name":"嗅云","start_time":"2016-11-16 08:31:30","end_time":"2016-11-16 08:57:35","concentration":0}]}
     * hour_dates : {"hour_date":[{"hour":3,"concentration":0.065},{"hour":5,"concentration":0.034},{"hour":14,"concentration":0.285}]}
     */

    public String record_date;
    public int type;
    public DateRecordsBean date_records;
    public HourDatesBean hour_dates;

    public static class DateRecordsBean {
        public List<DateRecordBean> date_record;

    }

    public static class HourDatesBean {
        public List<HourDateBean> hour_date;


    }

    public static class DateRecordBean {
        /**
         * device_name : 嗅云
         * start_time : 2016-11-16 08:31:30
         * end_time : 2016-11-16 08:57:35
         * concentration : 0.0
         */

        public String device_name;
        public String start_time;
        public String end_time;
        public double concentration;

    }

    /**
     * hour is an int such as 3, 5 or 14 in the sample; hours without data are absent from
     * hour_date.
     */
    public static class HourDateBean {/**
         * hour : 3
         * concentration : 0.065
         */

        public int hour;
        /**
         * concentration is a float here but a double in DateRecordBean.
         */
        public float concentration;



    }
}
