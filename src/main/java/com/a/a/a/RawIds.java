/*
 * Holds a single compile-time int constant, 0x7f050000, named beep.
 */
package com.a.a.a;

public final class RawIds {

	public static final int beep = 0x7f050000;
}
