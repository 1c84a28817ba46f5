package com.obteria.macyandlarry.constants;

/**
 * 模式常量
 */
public class ModeCodes {
	
	/** 开启模式  **/
	public static final int MODE_ON = 1;
	/** 关闭模式  **/
	public static final int MODE_OFF = 2;

}
