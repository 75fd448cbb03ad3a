/*
 * Holds one city's forecast. Temperatures and wind values are strings, so they must be parsed
 * before any arithmetic.
 */
package com.renrolix.formaldehyde.model.bean;

public class Weather {

    public String city;
    public String weather_type;
    public String maximum_air_temperature;
    public String minimum_air_temperature;
    public String wind_direction;
    public String wind_power;
}
