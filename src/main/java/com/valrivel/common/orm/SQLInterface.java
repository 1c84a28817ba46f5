/*
 * Declares raw SQL access to a database: running statements, reading rows as string maps or filled
 * objects, and inserting, deleting or updating rows by table.
 */
package com.valrivel.common.orm;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import java.util.List;

/**
 * Raw SQL access on the helper's database.
 */
public interface SQLInterface<T> {

    public boolean sqlExecSQL(String sql);

    /**
     * 每行一个 map，列名为 key，值均为字符串
     */
    public List<ArrayMap> sqlQueryObjectList(String sql);

    /**
     * 每行填充一个 clazz 对象
     */
    public List sqlQueryObjectList(String sql, Class clazz);

    /**
     * These three methods take their parameters in the same order as SQLiteDatabase insert, delete
     * and update.
     */
    public long sqlInsert(String table, String nullColumnHack, ContentValues values);

    public int sqlDelete(String table, String whereClause, String[] whereArgs);

    public int sqlUpdate(String table, ContentValues values, String whereClause, String[] whereArgs);

    public SQLiteDatabase getReadableDatabase();

    public SQLiteDatabase getWritableDatabase();
}
