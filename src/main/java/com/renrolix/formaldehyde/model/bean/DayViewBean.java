/*
 * Holds an hour and a concentration as strings, plus a nested hour_date list, and orders entries
 * by hour.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.Comparator;
import java.util.List;

/**
 * 用于日甲醛查询
 */
public class DayViewBean implements Comparator {

    public List<DayViewBean> hour_date;

    public String hour;
    public String concentration;

    /**
     * Both arguments are cast, so passing another type throws ClassCastException; ordering uses
     * String.compareTo on hour.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        DayViewBean item1 = (DayViewBean) lhs;
        DayViewBean item2 = (DayViewBean) rhs;
        // ascending by hour string
        return item1.hour.compareTo(item2.hour);
    }
}
