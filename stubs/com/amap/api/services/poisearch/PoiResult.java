// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
    private final PoiSearch.Query query;
    private final ArrayList<PoiItem> pois;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois) {
        this.query = query;
        this.pois = pois;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    /**
     * Geocoder suggests no cities, so this list is always empty.
     */
    public List<String> getSearchSuggestionCitys() {
        return new ArrayList<>();
    }
}
