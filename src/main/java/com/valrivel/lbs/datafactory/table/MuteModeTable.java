/*
 * ORMLite table of quiet-time periods for each card and user, with begin and end times, a rule
 * string and an on/off flag. Rows are filled through setters, and the times, rule and flag can be
 * read back.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 勿扰模式：每张卡两个时段，timerid 0/1
 */
@DatabaseTable
public class MuteModeTable {
    /**
     * Generated by the database on insert, separate from timerid.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userid;
    @DatabaseField
    private String cardid;
    /**
     * Tells apart the two periods a card can have, 0 or 1.
     */
    @DatabaseField
    private int timerid;
    @DatabaseField
    private String begintime;
    @DatabaseField
    private String endtime;
    @DatabaseField
    private String rule;
    /**
     * Stored apart from the times, so a period can be switched off and still keep its times and
     * rule.
     */
    @DatabaseField
    private boolean enabled;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    /**
     * Setter name differs from the field's case but writes timerid.
     */
    public void setTimerId(int timerid) {
        this.timerid = timerid;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
