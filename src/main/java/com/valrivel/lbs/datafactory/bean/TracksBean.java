/*
 * Historical track: a count and its location points.
 */
package com.valrivel.lbs.datafactory.bean;

import java.util.List;

/**
 * 历史轨迹
 */
public class TracksBean {
    private int count;
    private List<LocInfoBean> points;

    public int getCount() {
        return count;
    }

    public List<LocInfoBean> getPoints() {
        return points;
    }
}
