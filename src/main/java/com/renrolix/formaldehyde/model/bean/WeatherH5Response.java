/*
 * Holds a single url string and nothing else.
 */
package com.renrolix.formaldehyde.model.bean;

public class WeatherH5Response {

    public String url;
}
