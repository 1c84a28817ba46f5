/*
 * ORMLite entity holding only a generated id; with no tableName given, ORMLite derives the table
 * name from the class.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 旧版亲情号码表，升级时删除
 */
@DatabaseTable
public class QinQingHao {
    @DatabaseField(generatedId = true)
    private int id;
}
