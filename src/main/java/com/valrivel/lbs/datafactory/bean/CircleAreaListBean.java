/*
 * Geofence list: a count and the fences under the JSON key bounds.
 */
package com.valrivel.lbs.datafactory.bean;

import java.util.List;

/**
 * 地理围栏列表
 */
public class CircleAreaListBean {
    private int count;
    private List<CircleAreaBean> bounds;

    public int getCount() {
        return count;
    }

    public List<CircleAreaBean> getBounds() {
        return bounds;
    }
}
