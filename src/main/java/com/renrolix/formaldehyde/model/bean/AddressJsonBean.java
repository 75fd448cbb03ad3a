/*
 * Models one province of a nested region list for a picker: the province holds cities, and each
 * city holds plain area names, as in the sample.
 */
package com.renrolix.formaldehyde.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class AddressJsonBean implements IPickerViewData{

    /**
     * name : 北京
     * city : [{"name":"北京","area":["东城","西城","崇文","宣武","朝阳"]}]
     */

    public String name;

    public List<CityBean> city;

    /**
     * Returns the province name as the text the picker library shows for this entry.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        /**
         * name : 北京
         * area : ["东城","西城","崇文","宣武","朝阳"]
         */

        public String name;
        public List<String> area;

    }
}
