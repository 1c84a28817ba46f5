/*
 * Two generic type codes, 1 and 2, with no further meaning defined here.
 */
package com.obteria.macyandlarry.constants;

/**
 * 常用类型或分类常量
 */
public class TypeCodes {
	
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;

}
