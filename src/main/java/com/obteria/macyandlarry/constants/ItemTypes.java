/*
 * Integer item types that label home menu entries, mostly in the 4096–4128 range. The uncommented
 * values 4100, 4102, 4105, 4113, 4116 and 4117 are not used by HomeAppMenus. Values are not listed
 * in numeric order: 4128 comes before 4121.
 */
package com.obteria.macyandlarry.constants;

/**
 * 应用列表项项目类型常量
 */
public class ItemTypes {

	/** 同步辅学 **/
	public static final int ITEM_TYPE_4096 = 4096;
	/** 考试专题 **/
	public static final int ITEM_TYPE_4098 = 4098;  
	/** 个性备课 **/
	public static final int ITEM_TYPE_1 = 1; 
	public static final int ITEM_TYPE_4100 = 4100;
	/** 课外阅读 **/
	public static final int ITEM_TYPE_4101 = 4101; 
	public static final int ITEM_TYPE_4102 = 4102; 
	/** 周学周练 **/
	public static final int ITEM_TYPE_4103 = 4103;  
	/** 英语同步练 **/
	public static final int ITEM_TYPE_4104 = 4104;
	public static final int ITEM_TYPE_4105 = 4105;
	/** 错题本 **/
	public static final int ITEM_TYPE_4112 = 4112;
	public static final int ITEM_TYPE_4113 = 4113;
	/** 家长之友 **/
	public static final int ITEM_TYPE_4114 = 4114;
	/** 课程表 **/
	public static final int ITEM_TYPE_4115 = 4115; 
	public static final int ITEM_TYPE_4116 = 4116; 
	public static final int ITEM_TYPE_4117 = 4117;
	/**  成绩管理**/
	public static final int ITEM_TYPE_4118 = 4118;
	
	/** 互动训练 **/
	public static final int ITEM_TYPE_2 = 2;
	/** 班级提分 **/
	public static final int ITEM_TYPE_4120 = 4120;
	
	/** 口算卡 **/
	public static final int ITEM_TYPE_4128 = 4128;
	/** 网上作业 **/
	public static final int ITEM_TYPE_4121 = 4121;

}
