package com.dravano.platform.jsondata;

/**
 * A position as the page gets it from the getLocation route.
 */
public class Location {
    public double latitude;
    public double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
