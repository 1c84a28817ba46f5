package com.obteria.macyandlarry.constants;

/**
 * 权重等级常量
 */
public class LevelCodes {

	/** 权重等级1 **/
	public static final int LEVEL_1 = 1;
	/** 权重等级2 **/
	public static final int LEVEL_2 = 2;
	/** 权重等级3 **/
	public static final int LEVEL_3 = 3;

}
