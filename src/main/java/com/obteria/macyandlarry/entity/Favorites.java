package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A local favourite (本地收藏). App type 1 is a saved message kept as JSON in message_json.
 */
@DatabaseTable(tableName = "favorites")
public class Favorites implements Serializable {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public int app_type;
    @DatabaseField
    public String title;
    @DatabaseField
    public String message_json;
    @DatabaseField
    public String create_at;

    public int getAppType() {
        return app_type;
    }
}
