/*
 * Maps style names to int constants in a static class with no state. Its 51 values fill 0x7f0b0000
 * through 0x7f0b0032, and each number is used exactly once. Unlike LayoutIds, the declaration
 * order does not follow the values, so a field's value cannot be read off its position. The fields
 * are compile-time constants, so classes that read them must be recompiled to see a change.
 */
package com.a.a.a;

public final class StyleIds {

	public static final int AnimBottom = 0x7f0b000e;
	public static final int AnimTop2 = 0x7f0b0010;
	public static final int AnimationPreview = 0x7f0b0015;
	/**
	 * AppBaseTheme holds the lowest value, 0x7f0b0000, even though it is the fourth declaration.
	 */
	public static final int AppBaseTheme = 0x7f0b0000;
	public static final int AppCustomTitle = 0x7f0b0005;
	public static final int AppTheme = 0x7f0b0001;
	public static final int Dialog = 0x7f0b0006;
	public static final int DialogStyle = 0x7f0b0011;
	public static final int Dialog_Fullscreen = 0x7f0b0017;
	public static final int MyDialogStyleBottom = 0x7f0b000d;
	public static final int MyDialogStyleTop = 0x7f0b000f;
	public static final int PicSwitcherText = 0x7f0b001e;
	public static final int PopWindows = 0x7f0b0004;
	public static final int SquareTextLeft = 0x7f0b0020;
	public static final int SquareTextRight = 0x7f0b001f;
	public static final int TextAppearanceSwitch = 0x7f0b0013;
	public static final int Theme_Translucent = 0x7f0b0002;
	public static final int Translucent_NoTitle = 0x7f0b0003;
	public static final int Transparent = 0x7f0b001d;
	public static final int VoiceDialogStyle = 0x7f0b002e;
	public static final int Widget_GifView = 0x7f0b0016;
	public static final int ZyqBigText = 0x7f0b0021;
	public static final int ZyqSmallText = 0x7f0b0022;
	public static final int btn_circle_operation = 0x7f0b002a;
	public static final int btn_comment_send = 0x7f0b002b;
	public static final int btn_select_contact = 0x7f0b0028;
	public static final int btn_send_bottom = 0x7f0b0025;
	public static final int chat_content_date_style = 0x7f0b000b;
	public static final int chat_text_date_style = 0x7f0b000a;
	public static final int chat_text_name_style = 0x7f0b000c;
	public static final int common_list_view = 0x7f0b0007;
	public static final int switch_optimus = 0x7f0b0012;
	public static final int tab_indicator = 0x7f0b0014;
	public static final int tab_item_button_style = 0x7f0b0009;
	public static final int tab_item_text_style = 0x7f0b0008;
	/**
	 * The names above follow character order, with capitals first. From here neither names nor
	 * values follow an order: dialog_anim is 0x7f0b0018, while the field just before it is
	 * 0x7f0b0008.
	 */
	public static final int dialog_anim = 0x7f0b0018;
	public static final int popwindow_style = 0x7f0b0019;
	public static final int tv_select_style = 0x7f0b001a;
	public static final int tv_selectchildren_style = 0x7f0b001b;
	public static final int education_manager_title_style = 0x7f0b001c;
	public static final int et_send = 0x7f0b0029;
	public static final int tv_select_contact = 0x7f0b0027;
	public static final int tv_send_section = 0x7f0b0026;
	public static final int send_hint = 0x7f0b0024;
	public static final int tv_new_pop_big = 0x7f0b0023;
	public static final int edit_activity_common = 0x7f0b002c;
	public static final int save_area_dialog = 0x7f0b002d;
	public static final int toolbar_item_text_style = 0x7f0b002f;
	public static final int toolbar_item_button_style = 0x7f0b0030;
	public static final int list_text_style_big = 0x7f0b0031;
	/**
	 * This is the highest value: 0x7f0b0032 is 2131427378 in decimal, which closes the 51-value
	 * block. No field here uses 0x7f0b0033.
	 */
	public static final int list_text_style_small = 0x7f0b0032;
}
