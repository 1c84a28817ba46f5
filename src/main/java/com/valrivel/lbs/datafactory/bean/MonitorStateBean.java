/*
 * Monitoring state, with mode read from JSON.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 临时护学状态：mode 大于 0 为开启
 */
public class MonitorStateBean {
    private int mode;

    public int getMode() {
        return mode;
    }
}
