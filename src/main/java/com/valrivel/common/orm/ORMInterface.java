package com.valrivel.common.orm;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.List;

/**
 * Table and row operations keyed by entity class, plus change observers.
 */
public interface ORMInterface<T> {
	
	public RuntimeExceptionDao getDao(Class clazz);
	
	public int createTable(Class<?> clazz);
	
	public int insert(Class clazz, T object);
	/**
	 * 
	* 方法 insert     插入	
	* @param clazz
	* @param list
	* @return  条数
	 */
	public int insert(Class<T> clazz, List<?> list);
	
	public int insertOrUpdate(Class<T> clazz, T object);
	
	public int insertOrUpdate(Class<T> clazz,List<T> list);
	
	/**
	 * 
	* 方法 delete 删除	
	* @param clazz
	* @param builder
	* @return
	 */
	public int delete(Class clazz, DeleteBuilder<T, String> builder);
	
	/**
	 * 删除一个对象
	* 方法 delete 	
	* @param clazz
	* @param object
	* @return
	 */
	public int delete(Class clazz, T object);
	
	public int update(Class clazz, UpdateBuilder<T, String> builder);
	
	public int update(Class clazz,T object);
	/**
	 * 
	* 方法 queryList
	* @param clazz
	* @param qb
	* @return   返回list列表
	 */
	public List<T> queryList(Class<T> clazz, QueryBuilder qb);
	/**
	 * 
	* 方法 queryObject	
	* @param clazz
	* @param qb
	* @return
	 */
	public T queryObject(Class clazz, QueryBuilder qb);
	
	public void registerObserver(DaoObserver daoObserver);

	public void unregisterObserver(DaoObserver daoObserver);

	public int dropTable(Class<?> clazz);

	/**
	 * In ORMImp, onChange runs synchronously on the thread that made the write. It carries no
	 * detail about which table or rows changed.
	 */
	public interface DaoObserver {
		public void onChange();
	}
}
