package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A notice signed by the user whose message was not stored yet, kept in homework_signed_list
 * until the message arrives.
 */
@DatabaseTable(tableName = "homework_signed_list")
public class SignedItem {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String message_id;

    public String message_id() {
        return message_id;
    }

    public void setMessageId(String messageId) {
        this.message_id = messageId;
    }
}
