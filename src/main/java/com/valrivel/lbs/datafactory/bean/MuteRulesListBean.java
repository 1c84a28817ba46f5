/*
 * Quiet-time list with a card version string, a count and the rules under data.
 */
package com.valrivel.lbs.datafactory.bean;

import java.util.List;

/**
 * 免打扰时段列表
 */
public class MuteRulesListBean {
    private String card_version;
    private int count;
    private List<MuteRulesBean> data;

    public String getCard_version() {
        return card_version;
    }

    public int getCount() {
        return count;
    }

    public List<MuteRulesBean> getData() {
        return data;
    }
}
