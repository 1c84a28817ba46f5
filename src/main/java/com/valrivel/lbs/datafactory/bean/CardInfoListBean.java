/*
 * List of cards, read from the JSON key data.
 */
package com.valrivel.lbs.datafactory.bean;

import java.util.List;

/**
 * 卡信息列表
 */
public class CardInfoListBean {
    private List<CardInfoBean> data;

    public List<CardInfoBean> getData() {
        return data;
    }
}
