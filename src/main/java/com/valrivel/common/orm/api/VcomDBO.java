/*
 * Gives callers one object for both object-mapped persistence and raw SQL access. The constructor
 * builds two delegates from the same helper and keeps that helper. Table, insert, update, delete,
 * DAO, query and observer calls go to ormDelegate. SQL-string calls, direct insert/update/delete
 * and the SQLiteDatabase getters go to sqlDelegate. Only the two query-builder methods and the
 * helper getter use the stored helper directly.
 */
package com.valrivel.common.orm.api;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.valrivel.common.orm.ORMImp;
import com.valrivel.common.orm.ORMInterface;
import com.valrivel.common.orm.SQLImp;
import com.valrivel.common.orm.SQLInterface;

import java.sql.SQLException;
import java.util.List;

public class VcomDBO<T> implements ORMInterface<T>, SQLInterface<T> {

    /**
     * Receives every object-mapped call; created once in the constructor and never replaced.
     */
    private ORMInterface<T> ormDelegate;
    /**
     * Receives every raw SQL and SQLiteDatabase call; built from the same helper as ormDelegate.
     */
    private SQLInterface<T> sqlDelegate;
    private VcomDatabaseHelper databaseHelper;


    /**
     * Both delegates must be built here before any forwarding method runs, otherwise each call
     * would hit a null delegate.
     */
    public VcomDBO(VcomDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;

        ormDelegate = new ORMImp<>(databaseHelper);
        sqlDelegate = new SQLImp<>(databaseHelper);
    }

    @Override
    public int createTable(Class cls) {
        return ormDelegate.createTable(cls);
    }

    @Override
    public int dropTable(Class cls) {
        return ormDelegate.dropTable(cls);
    }



    @Override
    public int insertOrUpdate(Class<T> cls, T objT) {
        return ormDelegate.insertOrUpdate(cls, objT);
    }

    @Override
    public int insertOrUpdate(Class<T> cls, List<T> list) {
        return ormDelegate.insertOrUpdate(cls, list);
    }

    @Override
    public int insert(Class cls, List list) {
        return ormDelegate.insert(cls, list);
    }

    @Override
    public int insert(Class cls, T objT) {
        return ormDelegate.insert(cls, objT);
    }


    @Override
    public int update(Class cls, UpdateBuilder<T, String> builder) {
        return ormDelegate.update(cls, builder);
    }

    @Override
    public int update(Class cls, T objT) {
        return ormDelegate.update(cls, objT);
    }


    @Override
    public int delete(Class cls, DeleteBuilder<T, String> builder) {
        return ormDelegate.delete(cls, builder);
    }

    @Override
    public int delete(Class cls, T objT) {
        return ormDelegate.delete(cls, objT);
    }

    @Override
    public RuntimeExceptionDao getDao(Class cls) {
        return ormDelegate.getDao(cls);
    }



    /**
     * Asks the helper for the DAO of cls and returns a new QueryBuilder from it. On SQLException
     * it prints the stack trace and returns null, so callers must check for null before adding
     * conditions or passing it to queryObject or queryList.
     */
    public QueryBuilder queryBuilder(Class cls) {
        QueryBuilder builder = null;
        try {
            builder = databaseHelper.getDao(cls).queryBuilder();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return builder;
    }

    /**
     * Same steps and same null-on-SQLException result as queryBuilder.
     */
    public QueryBuilder getQueryBuilder(Class cls) {
        QueryBuilder builder = null;
        try {
            builder = databaseHelper.getDao(cls).queryBuilder();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return builder;
    }

    /**
     * Takes a builder such as one from queryBuilder(cls) and lets the ORM delegate run it for a
     * single row.
     */
    @Override
    public T queryObject(Class cls,QueryBuilder builder) {
        return ormDelegate.queryObject(cls,builder);
    }

    @Override
    public List queryList(Class cls,QueryBuilder builder) {
        return ormDelegate.queryList(cls,builder);
    }

    @Override
    public void registerObserver(ORMInterface.DaoObserver observer) {
        ormDelegate.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ORMInterface.DaoObserver observer) {
        ormDelegate.unregisterObserver(observer);
    }

    @Override
    public boolean sqlExecSQL(String sql) {
        return sqlDelegate.sqlExecSQL(sql);
    }

    @Override
    public List sqlQueryObjectList(String sql, Class cls) {
        return sqlDelegate.sqlQueryObjectList(sql, cls);
    }

    @Override
    public List<ArrayMap> sqlQueryObjectList(String sql) {
        return sqlDelegate.sqlQueryObjectList(sql);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return sqlDelegate.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return sqlDelegate.getWritableDatabase();
    }

    @Override
    public long sqlInsert(String tableName, String nullColumnHack, ContentValues values) {
        return sqlDelegate.sqlInsert(tableName, nullColumnHack, values);
    }

    @Override
    public int sqlDelete(String tableName, String whereClause, String[] whereArgs) {
        return sqlDelegate.sqlDelete(tableName, whereClause, whereArgs);
    }

    @Override
    public int sqlUpdate(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        return sqlDelegate.sqlUpdate(tableName, values, whereClause, whereArgs);
    }

    /**
     * Exposes the same helper the delegates were built from, for work these wrappers do not cover.
     */
    public VcomDatabaseHelper getdatabaseHelper() {
        return databaseHelper;
    }

}
