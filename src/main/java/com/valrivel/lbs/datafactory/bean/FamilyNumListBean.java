/*
 * List of family numbers, read from the JSON key data.
 */
package com.valrivel.lbs.datafactory.bean;

import java.util.List;

/**
 * 亲情号码列表
 */
public class FamilyNumListBean {
    private List<FamilyNumBean> data;

    public List<FamilyNumBean> getData() {
        return data;
    }
}
