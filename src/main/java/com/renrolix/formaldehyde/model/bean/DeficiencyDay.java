/*
 * Holds one date string, date_value, from a list of dates.
 */
package com.renrolix.formaldehyde.model.bean;

public class DeficiencyDay {

    /**
     * date_value : 2017-08-08
     */

    public String date_value;

}
