/*
 * Holds one reading with its date and average concentration, and nests lists of the same type for
 * the day, week and month views.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class ViewDataBean {

    public String record_date;

    public String avg_concentration;

    public int type;

    public int color;

    public int tempPosition;

    public List<ViewDataBean> day_view;

    public DayViewBean hour_dates;

    public List<ViewDataBean> week_view;

    public List<ViewDataBean> month_view;
}
