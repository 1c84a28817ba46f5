/*
 * Holds one whitelist mobile number.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 白名单号码
 */
public class WhiteListBean {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
