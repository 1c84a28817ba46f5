/*
 * ORMLite table that caches geofences per card, pairing a local generated id with the server's id.
 * Rows are built with the full constructor, and ORMLite rebuilds them through the no-arg
 * constructor when it reads the table.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 地理围栏缓存：id 为本地编号，server_id 为服务器编号，半径单位米
 */
@DatabaseTable
public class CircleAreaTable {
    /**
     * Assigned by the database on insert, so it stays 0 on objects not yet saved.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String card_id;
    /**
     * Keeps the server's id apart from the local id, so a row can be matched with server data.
     */
    @DatabaseField
    private int server_id;
    @DatabaseField
    private String area_name;
    @DatabaseField
    private String desc;
    @DatabaseField
    private double center_lat;
    @DatabaseField
    private double center_lon;
    @DatabaseField
    private int radius;
    @DatabaseField
    private String time;

    /**
     * ORMLite needs a no-arg constructor to create objects when it reads rows.
     */
    public CircleAreaTable() {
    }

    /**
     * Sets every column except id, leaving the id for the database to assign.
     */
    public CircleAreaTable(String card_id, int server_id, String area_name, String desc, double center_lat,
                           double center_lon, int radius, String time) {
        this.card_id = card_id;
        this.server_id = server_id;
        this.area_name = area_name;
        this.desc = desc;
        this.center_lat = center_lat;
        this.center_lon = center_lon;
        this.radius = radius;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getCard_id() {
        return card_id;
    }

    public int getServer_id() {
        return server_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public double getCenter_lat() {
        return center_lat;
    }

    public double getCenter_lon() {
        return center_lon;
    }

    public int getRadius() {
        return radius;
    }
}
