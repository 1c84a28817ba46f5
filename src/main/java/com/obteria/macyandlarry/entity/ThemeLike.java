package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A like (赞) on a homework theme: digid is the server's parise_id, theme_id the liked message.
 */
@DatabaseTable(tableName = "theme_like")
public class ThemeLike implements Serializable {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String digid;
    @DatabaseField
    public String theme_id;
    @DatabaseField
    public String user_id;
    @DatabaseField
    public String true_name;
    @DatabaseField
    public String create_at;

    /**
     * Two likes are equal when their digid matches, so a cancelled like can be taken out of a
     * theme's list by a copy that carries only its digid.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ThemeLike && digid != null && digid.equals(((ThemeLike) o).digid);
    }

    @Override
    public int hashCode() {
        return digid == null ? 0 : digid.hashCode();
    }
}
