package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A school number (学校号) the user follows, kept in snschool.
 */
@DatabaseTable(tableName = "snschool")
public class SnSchool {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String school_id;
    @DatabaseField
    public String school_name;
}
