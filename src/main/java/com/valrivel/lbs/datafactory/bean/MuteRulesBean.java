/*
 * One quiet-time period: start and end times plus a rule string.
 */
package com.valrivel.lbs.datafactory.bean;

/**
 * 免打扰时段：startTime/endTime 为 HH:mm，rule 为 8 位开关串
 */
public class MuteRulesBean {
    private String startTime;
    private String endTime;
    private String rule;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRule() {
        return rule;
    }
}
