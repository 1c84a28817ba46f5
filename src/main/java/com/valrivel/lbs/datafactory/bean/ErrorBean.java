/*
 * Business error with code and message, read from matching JSON keys.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 业务错误
 */
public class ErrorBean {
    private int error_code;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
