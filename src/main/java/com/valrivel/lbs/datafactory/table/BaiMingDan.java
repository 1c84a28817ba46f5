/*
 * ORMLite table with only a generated id; its table name comes from the class name, because the
 * annotation gives none.
 */
package com.valrivel.lbs.datafactory.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 旧版白名单表，升级时删除
 */
@DatabaseTable
public class BaiMingDan {
    @DatabaseField(generatedId = true)
    private int id;
}
