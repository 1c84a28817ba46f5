package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Update state of one app item, by item type. Code noUpdateSign (1) means no update; any other code shows the
 * "new" mark (TeachingApplistActivity.markNewItems), and a tap sets noUpdateSign.
 */
@DatabaseTable(tableName = "appItemState")
public class AppItemState {

    public final int noUpdateSign = 1;

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int type;
    @DatabaseField
    private int code;

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
