/*
 * Whitelist numbers, read from the JSON key data.
 */
package com.valrivel.lbs.datafactory.bean;

import java.util.List;

/**
 * 白名单列表
 */
public class WhiteListListBean {
    private List<WhiteListBean> data;

    public List<WhiteListBean> getData() {
        return data;
    }
}
