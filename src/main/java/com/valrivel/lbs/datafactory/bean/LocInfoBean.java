/*
 * One location reading: coordinates, source type, time text and battery level, filled from
 * matching JSON keys.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 当前位置：dataType 0 基站, 1 GPS (WGS84), 2 wifi (GCJ-02)；elec 电量
 */
public class LocInfoBean {
    private double lat;
    private double lon;
    private int dataType;
    private String time;
    private double elec;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getDataType() {
        return dataType;
    }

    public String getTime() {
        return time;
    }

    public double getElec() {
        return elec;
    }
}
