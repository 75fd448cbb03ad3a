/*
 * Maps a cities reply whose levels share one flat list. Each city has an id, a parent_id naming
 * the level above and a next_level_count of its children; in the sample, 110100 has parent 110000.
 */
package com.renrolix.formaldehyde.model.bean;

import java.util.List;

public class CityResponse {


    /**
     * get_cities_response : {"cities":{"city":[{"id":110000,"sort":0,"name":"北京","parent_id":0,"state":0,"next_level_count":22},{"id":110100,"sort":0,"name":"北京市","parent_id":110000,"state":0,"next_level_count":16},{"id":110228,"sort":0,"name":"密云县","parent_id":110100,"state":0,"next_level_count":18},{"id":110228001,"sort":0,"name":"解放军预碧部队","parent_id":110228,"state":0,"next_level_count":0}]},"total_item":4}
     */

    public CitiesBean cities;

    public CityResponse get_cities_response;

    public String total_item;

    /**
     * CitiesBean and CityBean are inner, non-static classes, so building one by hand needs an
     * enclosing instance.
     */
    public class CitiesBean {
        public List<CityBean> city;

        public class CityBean {
            public int id;
            public String sort;
            public String name;
            public int state;
            public int next_level_count;
            public String parent_id;

        }
    }
}
