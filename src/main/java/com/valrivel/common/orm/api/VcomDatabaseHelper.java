package com.valrivel.common.orm.api;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

/**
 * 数据库 helper 基类：subclasses create and upgrade their tables in onCreate / onUpgrade.
 */
public abstract class VcomDatabaseHelper extends OrmLiteSqliteOpenHelper {

    public VcomDatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
    }
}
