package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A recommended message (专家推荐) kept with one of its details, in its own table so the message
 * list is not touched. item_type is the detail's category (see Categorys).
 */
@DatabaseTable(tableName = "message_save")
public class SavedMessage extends Message {

    @DatabaseField
    public String item_type;
}
