/*
 * Holds a student card's mobile number.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 学生卡手机号
 */
public class StudentNumBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
