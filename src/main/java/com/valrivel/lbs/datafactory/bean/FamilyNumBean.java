/*
 * One family number: its slot type and mobile number.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 亲情号码：type 0/1/2 对应第一到第三个号码
 */
public class FamilyNumBean {
    private int type;
    private String mobile;

    public int getType() {
        return type;
    }

    public String getMobile() {
        return mobile;
    }
}
