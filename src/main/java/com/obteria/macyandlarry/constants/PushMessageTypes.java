/*
 * Push message type codes 1000 through 1005, held as strings rather than ints.
 */
package com.obteria.macyandlarry.constants;

/**
 * 推送消息类型常量
 */
public class PushMessageTypes {

	public static final String PUSH_TYPE_1000 = "1000";
	public static final String PUSH_TYPE_1001 = "1001";
	public static final String PUSH_TYPE_1002 = "1002";
	public static final String PUSH_TYPE_1003 = "1003";
    public static final String PUSH_TYPE_1004 = "1004";
    public static final String PUSH_TYPE_1005 = "1005";
    
}
