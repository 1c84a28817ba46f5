package com.obteria.macyandlarry.constants;

/**
 * 布尔标识常量
 */
public class BooleanFlags {

	/** 布尔标识：真 **/
	public static final int TRUE_FLAG = 1;
	/** 布尔标识：假 **/
	public static final int FALSE_FLAG = 0;

}
