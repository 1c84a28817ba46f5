/*
 * Operation outcome, with succeed read from JSON.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 操作结果
 */
public class ResultBean {
    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }
}
