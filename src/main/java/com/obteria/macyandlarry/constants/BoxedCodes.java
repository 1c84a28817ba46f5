/*
 * Holds the values 0 through 3 as Integer objects, not primitive ints.
 */
package com.obteria.macyandlarry.constants;

/**
 * 装箱的常量
 */
public class BoxedCodes {
	
	public static Integer ZERO = 0;
	
	public static Integer ONE = 1;
	
	public static Integer TWO = 2;
	
	public static Integer THREE = 3;

}
