/*
 * ORMLite entity for the user_info table, with one row per card of a user. It is Serializable so a
 * whole row can travel as an Intent extra or a Bundle value, as the mute-mode screen does under
 * "student" and "stusave".
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 孩子列表：一行一张卡。cardtype 0 北斗/校园卡, 1 独联卡, 2 新卡, -1 未连接
 */
@DatabaseTable(tableName = "user_info")
public class PingAnTongUserTable implements Serializable {
    /**
     * ORMLite sets this on insert; the six-argument constructor leaves it at 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String cardid;
    @DatabaseField
    private String cardname;
    @DatabaseField
    private int cardtype;
    @DatabaseField
    private String stumobile;
    @DatabaseField
    private String stuCode;

    /**
     * ORMLite creates query results through this no-argument constructor.
     */
    public PingAnTongUserTable() {
    }

    public PingAnTongUserTable(String userId, String cardid, String cardname, int cardtype, String stumobile, String stuCode) {
        this.userId = userId;
        this.cardid = cardid;
        this.cardname = cardname;
        this.cardtype = cardtype;
        this.stumobile = stumobile;
        this.stuCode = stuCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardname() {
        return cardname;
    }

    /**
     * cardid and cardtype are the only columns with setters, so they are the only ones that can
     * change after construction.
     */
    public int getCardtype() {
        return cardtype;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

    public String getStumobile() {
        return stumobile;
    }

    public String getStuCode() {
        return stuCode;
    }
}
