package com.obteria.macyandlarry.constants;

/**
 * 状态码
 */
public class StatusCodes {

	/** 开状态  **/
	public static final int STATUS_ON = 1;
	/** 关状态  **/
	public static final int STATUS_OFF = 2;

}
