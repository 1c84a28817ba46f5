/*
 * ORMLite row of the whitelist table, tying one number to a card id and a user id. It is
 * Serializable so rows can travel in an Intent or Bundle; of its columns, only the number can be
 * read back.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 设备白名单：一行一个号码
 */
@DatabaseTable(tableName = "whitelist")
public class WhiteList implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String cardid;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String number;

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
