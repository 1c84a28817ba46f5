/*
 * ORMLite row for one settings-result message, holding the card and user it belongs to, its text
 * and its time. The card and user ids can only be written through this class, while msg and time
 * can be both written and read back.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 推送详情：设置结果消息
 */
@DatabaseTable(tableName = "settingresult")
public class SettingResultTable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String cardId;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String msg;
    /**
     * The time is kept as plain text rather than as a date column, so it is stored in whatever
     * form the caller passes.
     */
    @DatabaseField
    private String time;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
