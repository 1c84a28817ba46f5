/*
 * ORMLite table of family numbers, keyed by card and user and labelled by name. Apart from the
 * generated id, the number is the only column with a getter.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 亲情号码：name 为号码标签（爸爸/妈妈/家…）
 */
@DatabaseTable
public class FamilyNum {
    /**
     * Filled by the database on insert.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String cardid;
    @DatabaseField
    private String userid;
    @DatabaseField
    private String number;

    public void setName(String name) {
        this.name = name;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
