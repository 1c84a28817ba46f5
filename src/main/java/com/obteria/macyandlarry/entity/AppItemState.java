package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Update state of one app item, by item type. Code 1 shows the "new" mark; noUpdateSign clears it.
 */
@DatabaseTable(tableName = "appItemState")
public class AppItemState {

    public final int noUpdateSign = 0;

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
