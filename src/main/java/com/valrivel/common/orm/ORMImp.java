/*
 * Wraps a database helper's ORMLite DAOs and table utilities in a per-class CRUD facade, where the
 * entity class passed on each call picks the DAO. Most write methods call notifyChanges after they
 * succeed, which calls onChange on every registered observer, so all tables share one change
 * signal. Builder-based and list-based operations catch their errors and return 0 or null, while
 * the single-object DAO calls let ORMLite's unchecked exceptions reach the caller.
 */
package com.valrivel.common.orm;

import android.util.Log;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.table.TableUtils;
import com.valrivel.common.orm.api.VcomDatabaseHelper;
import com.valrivel.common.utils.LogUtil;

import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ORMImp<T> implements ORMInterface{
	private  VcomDatabaseHelper databaseHelper;
	/**
	 * Used as a concurrent set of observers: keys are the observers, values are always
	 * constantObject. Stays null until the first registerObserver call.
	 */
	private ConcurrentHashMap<DaoObserver, Object> daoObserverMap;
	private final static Object constantObject = new Object();

	public ORMImp(VcomDatabaseHelper helper) {
		databaseHelper = helper;
	}

	@Override
	public int createTable(Class clazz) {
		int r = 0;
		try {
			// Returns the count TableUtils reports; it stays 0 when creation throws, after the
			// error is logged.
			r = TableUtils.createTableIfNotExists(databaseHelper.getConnectionSource(), clazz);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(e);
		}
		return r;
	}
	
	/**
	 * 
	* 方法 delete 删除:传入builder 	
	* @param clazz
	* @param builder
	* @return  返回被删除条数
	 */
	public int delete(Class clazz, DeleteBuilder builder) {
		int id = 0;
		try {
			// Runs the builder's prepared delete, so clazz is not used; observers are notified
			// only when no SQLException occurs.
			id =  builder.delete();
			notifyChanges();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return id;
	}
	
	@Override
	public int delete(Class clazz, Object object) {
		int id = 0;
		// RuntimeExceptionDao turns SQL failures into unchecked exceptions, so on failure there is
		// neither a return value nor a notification.
		id = databaseHelper.getRuntimeExceptionDao(clazz).delete(object);
		notifyChanges();
		return id;
	}
	/**
	 * 
	* 方法 dropTable 删除当前数据表格	
	* @param clazz
	* @return
	 */
	public int dropTable(Class clazz) {
		int r = 0;
		try {
			// The true flag makes TableUtils ignore drop errors, such as a missing table.
			r = TableUtils.dropTable(databaseHelper.getConnectionSource(), clazz, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * 
	* 方法 getDao 获得dao 	
	* @param clazz
	* @return
	 */
	public RuntimeExceptionDao getDao(Class clazz) {
		return databaseHelper.getRuntimeExceptionDao(clazz);
	}

	
	/**
	 * Inserts without notifying observers; the list overload notifies once after all its items.
	 */
	public int insert(Class clazz, Object object) {
		return databaseHelper.getRuntimeExceptionDao(clazz).create(object);
	}

	/**
	 * 
	* 方法 insert(这个方法是用来生成list形式插入表格数据)	
	* @param clazz
	* @param list
	* @return  成功插入的条数，失败返回0
	 */
	@Override
	public int insert(Class clazz, List list) {
		int suc = 0;
		try {
			// Items are written one by one and no transaction is opened here, so if item 3 of 5
			// throws, items 1 and 2 stay in the table while the method returns 0.
			for (int i = 0; i < list.size(); i++) {
				insert(clazz, list.get(i));
				suc++;
			}
			notifyChanges();
		} catch (Exception e) {
			Log.e("CommonLib dao异常", String.valueOf(e.getMessage()));
			suc = 0;
		}
		return suc;
	}
	/**
	 * 
	* 方法 insertOrUpdate 插入更新	(更新)
	* @param clazz
	* @param object
	* @return
	 */
	public int insertOrUpdate(Class clazz, Object object) {
		int r =0;
		r= databaseHelper.getRuntimeExceptionDao(clazz).createOrUpdate(object).getNumLinesChanged();
		notifyChanges();
		return r;
	}

	/**
	 * 
	* 方法 insertOrUpdate 插入或者更新list表格
	* @param clazz
	* @param list
	* @return
	 */
	public int insertOrUpdate(Class clazz, List list) {
		int suc = 0;
		try {
			for (int i = 0; i < list.size(); i++) {
				// Each call already notifies, so a list of 3 items triggers 4 onChange rounds: one
				// per item plus the final one below.
				insertOrUpdate(clazz, list.get(i));
				suc++;
			}
			notifyChanges();
		} catch (Exception e) {
			Log.e("CommonLib dao异常", String.valueOf(e.getMessage()));
			suc = 0;
		}
		return suc;
	}
	public void notifyChanges() {
		if (daoObserverMap != null) {
			// Iteration over a ConcurrentHashMap does not throw when observers register or
			// unregister during the loop, but it may or may not see those changes.
			Iterator<DaoObserver> iterator = ((AbstractMap<DaoObserver, Object>) daoObserverMap).keySet().iterator();
			while (iterator.hasNext()) {
				iterator.next().onChange();
			}
		}
	}
	
	/**
	 * 
	* 方法 queryList 查询列表
	* @param clazz
	* @param qb
	* @return
	 */
	@Override
	public List<T> queryList(Class clazz, QueryBuilder qb) {
		// Returns null rather than an empty list when preparing or running the query throws.
		List<T> list = null;
		try {
			list = databaseHelper.getDao(clazz).query(qb.prepare());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 
	* 方法 queryObject    查询一个对象	
	* @param clazz
	* @param qb
	* @return   第一个
	 */
	public T queryObject(Class clazz, QueryBuilder qb) {
		List<T> list = queryList(clazz, qb);
		// Null covers both a failed query and a query with no matching row.
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	public void registerObserver(DaoObserver daoObserver) {
		// Creates the map lazily under this instance's lock; the inner check keeps two threads
		// that both saw null from each creating a map.
		if (daoObserverMap == null) {
			synchronized (this) {
				if (daoObserverMap == null) {
					daoObserverMap = new ConcurrentHashMap<DaoObserver, Object>();
				}
			}
		}
		// Registering the same observer twice keeps a single entry.
		daoObserverMap.put(daoObserver, constantObject);
	}

	public void unregisterObserver(DaoObserver daoObserver) {
		if (daoObserverMap != null) {
			synchronized (daoObserverMap) {
				daoObserverMap.remove(daoObserver);
			}
		}
	}

	/**
	 * 
	* 方法 update 修改
	* @param clazz
	* @param builder
	* @return
	 */
	public int update(Class clazz, UpdateBuilder builder) {
		int id = 0;
		try {
			// clazz is unused because the builder already targets its table.
			id =  builder.update();
			notifyChanges();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return id;
	}
	
	public int update(Class clazz, Object object) {
		int result = databaseHelper.getRuntimeExceptionDao(clazz).update(object);
		notifyChanges();
		return result;
	}
}
