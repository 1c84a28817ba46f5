/*
 * Gives raw SQLite access next to the ORM layer and takes the database from the shared helper on
 * each call. Each write method opens its own transaction, marks it successful only after the
 * operation returns and ends it in finally, so a thrown error rolls back that single write and
 * yields 0 or false. The two query methods turn cursor rows either into string maps keyed by
 * column name or into instances of a given class, filled through setters found by reflection.
 */
package com.valrivel.common.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import com.j256.ormlite.field.DatabaseFieldConfig;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.valrivel.common.orm.api.VcomDatabaseHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SQLImp<T> implements SQLInterface<T>{
	private VcomDatabaseHelper databaseHelper;

	public SQLImp(VcomDatabaseHelper helper) {
		databaseHelper = helper;
	}
	
	public SQLiteDatabase getReadableDatabase() {
		return databaseHelper.getReadableDatabase();
	}

	public SQLiteDatabase getWritableDatabase() {
		return databaseHelper.getWritableDatabase();
	}

	public int sqlDelete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = null;
		int result = 0;
		try {
			db = databaseHelper.getWritableDatabase();
			// endTransaction in finally commits only if setTransactionSuccessful ran; otherwise
			// the delete is rolled back and 0 is returned.
			db.beginTransaction();
			result = db.delete(table, whereClause, whereArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(db != null){
				db.endTransaction();
			}
		}
		return result;
	}

	public boolean sqlExecSQL(String sql) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getWritableDatabase();
			db.beginTransaction();
			// execSQL runs one statement and returns nothing, so success is shown only by reaching
			// the lines after it.
			db.execSQL(sql);
			db.setTransactionSuccessful();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null){
				db.endTransaction();
			}
		}
		return result;
	}

	public long sqlInsert(String table, String nullColumnHack, ContentValues values) {
		SQLiteDatabase db = null;
		long result = 0;
		try {
			db = databaseHelper.getWritableDatabase();
			db.beginTransaction();
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails without
			// throwing; 0 here means an exception was caught.
			result = db.insert(table, nullColumnHack, values);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null){
				db.endTransaction();
			}
		}
		return result;
	}
	
	public List<ArrayMap> sqlQueryObjectList(String sql) {
		Cursor cursor = null;
		List<ArrayMap> list = new ArrayList<ArrayMap>();
		try {
			cursor = databaseHelper.getReadableDatabase().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				ArrayMap map = new ArrayMap();
				// Every column is read as a string, so numbers come back as text and SQL NULL as
				// null.
				String[] names = cursor.getColumnNames();
				for (String string : names) {
					map.put(string, cursor.getString(cursor.getColumnIndexOrThrow(string)));
				}
				list.add(map);
			}
		} catch (Exception e) {
			// 查询出错时返回已读取的行
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	@Override
	public List<?> sqlQueryObjectList(String sql,Class clazz) {
		Cursor cursor = null;
		List<Object> list = new ArrayList<Object>();
		try {
			cursor = databaseHelper.getReadableDatabase().rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Needs an accessible no-argument constructor; otherwise the outer catch ends the
				// loop and the rows built so far are returned.
				Object object = clazz.newInstance();
				Field[] fileds = clazz.getDeclaredFields();
				Field card = null;
				for(int i = 0;i < fileds.length;i++){
					card = fileds[i];
					String fieldName = card.getName();
					// Builds the setter name from the field name, so a field userName gives
					// setUserName, and the setter must take exactly the field's type.
					String setMethod = "set" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
					try {
					Method m = clazz.getDeclaredMethod(setMethod, new Class[]{card.getType()});
					String type = card.getType().getSimpleName();
					// Matches on the type's simple name: String fields read the column named in
					// the ORMLite field config, or the field name if none is set; int and Integer
					// fields read a column named exactly like the field; fields of other types
					// keep their defaults.
					if(type.indexOf("String")!=-1){
						 String columnName = DatabaseFieldConfig.fromField(databaseHelper.getConnectionSource().getDatabaseType(), DatabaseTableConfig.fromClass(databaseHelper.getConnectionSource(), clazz).getTableName(), card).getColumnName();
						if(columnName ==null){
							columnName = fieldName;
						}
						 m.invoke(object,  cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
						}else if (type.indexOf("Integer") !=-1||type.indexOf("int")!=-1) {
							 m.invoke(object,  cursor.getInt(cursor.getColumnIndexOrThrow(fieldName)));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
				list.add(object);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	public int sqlUpdate(String table, ContentValues values, String whereClause, String[] whereArgs) {
		int result = 0;
		SQLiteDatabase db = null;
		try {
			db = databaseHelper.getWritableDatabase();
			db.beginTransaction();
			// Returns the number of rows changed, or 0 when an exception rolled the update back.
			result = db.update(table, values, whereClause, whereArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(db != null){
				db.endTransaction();
			}
		}
		return result;
	}

}
