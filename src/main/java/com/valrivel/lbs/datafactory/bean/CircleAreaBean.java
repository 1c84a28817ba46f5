/*
 * One geofence from the server: id, name, description, centre latitude and longitude, and radius,
 * filled by reflection from matching JSON keys.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 地理围栏
 */
public class CircleAreaBean {
    private int id;
    private String name;
    private String desc;
    private double lat;
    private double lon;
    private int radius;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getRadius() {
        return radius;
    }
}
