/*
 * Result codes written in hex; each name gives the decimal value, for example 0x2004 is 8196.
 */
package com.obteria.macyandlarry.constants;

public final class ResultCodes {
	public static final int CODE_8196 = 0x2004;
	public static final int CODE_8197 = 0x2005;
	public static final int CODE_8198 = 0x2006;
	public static final int CODE_8199 = 0x2007;
	public static final int CODE_8200 = 0x2008;

}
