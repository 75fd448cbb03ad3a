// Stand-in for AMap's search SDK (com.amap.api.services): hands on to Android's Geocoder; AMap's servers are out of reach here.
package com.amap.api.services.geocoder;

/**
 * The result of a search by name. Only reverse searches are made here, so none is ever produced.
 */
public class GeocodeResult {
}
