/*
 * Holds a single compile-time int constant, 0x7f0e0000, named download_ui_menu.
 */
package com.a.a.a;

public final class MenuIds {

	public static final int download_ui_menu = 0x7f0e0000;
}
