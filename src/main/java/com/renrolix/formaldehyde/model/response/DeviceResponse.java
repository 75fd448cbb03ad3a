/*
 * Device reply shape: it extends PackResponse, so the shared result and error blocks sit beside
 * one field per device call. Each nested class wraps its payload one level deeper, so a caller
 * reads, for example, get_weather_info_response.weather_info. Every field starts as null, so check
 * the outer object before reaching into it.
 */
package com.renrolix.formaldehyde.model.response;

import com.renrolix.formaldehyde.model.bean.DeficiencyDay;
import com.renrolix.formaldehyde.model.bean.DeviceInfo;
import com.renrolix.formaldehyde.model.bean.HistoryData;
import com.renrolix.formaldehyde.model.bean.Weather;

import java.util.List;

/**
 * 设备相关数据
 */

public class DeviceResponse extends PackResponse{
    public BindDeviceResponse get_bind_device_response;//设备物理地址绑定设备
    public DeviceDetailsResponse get_device_detail_response;//根据device_id获取设备详情response

    public WeatherResponse get_weather_info_response;//获取天气信息response

    public DeficiencyDayResponse get_none_datetime_response;//获取用户缺失日期的响应返回值

    public RealtimeData get_uploaded_realtime_datalist_response; //获取历史数据列表response

    public static class BindDeviceResponse {
        /**
         * Holds a single DeviceInfo, not a List, even though the field name says list.
         */
        public DeviceInfo bind_device_list;

    }

    public static class DeviceDetailsResponse {
        public DeviceInfo device_detail;
    }

    public static class WeatherResponse {
        public Weather weather_info;
    }

    public static class DeficiencyDayResponse {
        /**
         * The dates list sits two wrappers deep and is reached as missing_dates.missing_date.
         */
        public MissingDatesBean missing_dates;
        public static class MissingDatesBean {
            public List<DeficiencyDay> missing_date;
        }
    }

    public static class RealtimeData{
        public RealtimeDataBean realtime_data_summary_list; //获取历史数据summary bean
        /**
         * Both RealtimeData and its inner RealtimeDataBean carry a total_item, so there are two
         * counts at different nesting levels; they are separate fields and neither is copied from
         * the other here.
         */
        public int total_item; //数据总条数

        public static class RealtimeDataBean {
            public List<HistoryData> realtime_data_summary;
            public int total_item;
        }
    }
}
