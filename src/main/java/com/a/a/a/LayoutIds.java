/*
 * Holds a flat table of named int constants with no behaviour, one public static final field per
 * name, which other code reads when it needs the number for that name. Every value is a hex
 * literal sharing the upper half 0x7f03. The lower half counts up from 0x0000 by one per
 * declaration, so the 219 fields cover 0x7f030000 through 0x7f0300da with no gaps and no repeats.
 * Each field is a compile-time constant, so Java copies its value into every class that reads it,
 * and a changed number only reaches those classes after they are recompiled. There is no state,
 * setup or call order to respect.
 */
package com.a.a.a;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds nothing because every member is static. Read the
 * fields through the class name, as in LayoutIds.about.
 */
public final class LayoutIds {

	/**
	 * This is the first and lowest value: 0x7f030000 is 2130903040 in decimal. Its top bit is
	 * clear, so every value in this class is a positive int. Each later line adds one, so a
	 * field's value is 2130903040 plus its zero-based position; for example, ac_zbar_finder at
	 * position 1 is 2130903041.
	 */
	public static final int about = 0x7f030000;
	public static final int ac_zbar_finder = 0x7f030001;
	public static final int ac_zbar_finder_result = 0x7f030002;
	public static final int act_activity_send = 0x7f030003;
	public static final int act_addmenu_layout = 0x7f030004;
	public static final int act_big_image = 0x7f030005;
	public static final int act_bjq = 0x7f030006;
	public static final int act_cache_manager = 0x7f030007;
	public static final int act_chat_detail = 0x7f030008;
	public static final int act_chat_history = 0x7f030009;
	public static final int act_chose_time = 0x7f03000a;
	public static final int act_common_web = 0x7f03000b;
	public static final int act_dulianka = 0x7f03000c;
	public static final int act_dulianka_edit = 0x7f03000d;
	public static final int act_edit_profile = 0x7f03000e;
	public static final int act_expert_recommend = 0x7f03000f;
	public static final int act_familynum_edit = 0x7f030010;
	public static final int act_favorite_item = 0x7f030011;
	public static final int act_favorite_manager = 0x7f030012;
	public static final int act_friend_profile = 0x7f030013;
	public static final int act_friend_profile_chatinfo = 0x7f030014;
	public static final int act_friends_search = 0x7f030015;
	public static final int act_friendsjiaoshi = 0x7f030016;
	public static final int act_friendsjiazhang = 0x7f030017;
	public static final int act_friendstongxunlu = 0x7f030018;
	public static final int act_friendswodequnzu = 0x7f030019;
	public static final int act_friendszhuliu = 0x7f03001a;
	public static final int act_gallery = 0x7f03001b;
	public static final int act_gif = 0x7f03001c;
	public static final int act_group_profile_chatinfo = 0x7f03001d;
	public static final int act_hw_bottom = 0x7f03001e;
	public static final int act_hw_history = 0x7f03001f;
	public static final int act_hw_remind = 0x7f030020;
	public static final int act_hw_send = 0x7f030021;
	public static final int act_hw_submit = 0x7f030022;
	public static final int act_hw_submit_bottom = 0x7f030023;
	public static final int act_launcher = 0x7f030024;
	public static final int act_lbs_familynum = 0x7f030025;
	public static final int act_lbs_monitor = 0x7f030026;
	public static final int act_lbs_push_history = 0x7f030027;
	public static final int act_lbs_setting_more = 0x7f030028;
	public static final int act_lbs_whitelist = 0x7f030029;
	/**
	 * Worked check of the one-per-line rule: act_main_tab sits 42 places after about, and 42 is
	 * 0x2a, which matches its literal 0x7f03002a.
	 */
	public static final int act_main_tab = 0x7f03002a;
	public static final int act_message_static = 0x7f03002b;
	public static final int act_miandarao = 0x7f03002c;
	public static final int act_miandarao_set = 0x7f03002d;
	public static final int act_navigate = 0x7f03002e;
	public static final int act_notice_detail = 0x7f03002f;
	public static final int act_notice_history = 0x7f030030;
	public static final int act_parent_app_item = 0x7f030031;
	public static final int act_parent_applist = 0x7f030032;
	public static final int act_perform_send = 0x7f030033;
	public static final int act_popwindow_fullscreen = 0x7f030034;
	public static final int act_recomand_detail = 0x7f030035;
	public static final int act_register_acountinfo_dianzixueshengzheng = 0x7f030036;
	public static final int act_register_acountinfo_renrentongpingantong = 0x7f030037;
	public static final int act_register_chosearea = 0x7f030038;
	public static final int act_register_chosebusiness = 0x7f030039;
	public static final int act_register_huanji_result = 0x7f03003a;
	public static final int act_register_retrydialog = 0x7f03003b;
	public static final int act_register_scan = 0x7f03003c;
	public static final int act_register_showallinputinfo = 0x7f03003d;
	public static final int act_register_wenxintishi = 0x7f03003e;
	public static final int act_remind_setting = 0x7f03003f;
	public static final int act_rename_group = 0x7f030040;
	public static final int act_school_no_search = 0x7f030041;
	public static final int act_schoolno_message_list = 0x7f030042;
	public static final int act_schoolnolist = 0x7f030043;
	public static final int act_select_city = 0x7f030044;
	public static final int act_select_school = 0x7f030045;
	public static final int act_send_log = 0x7f030046;
	public static final int act_send_notice = 0x7f030047;
	public static final int act_send_topic = 0x7f030048;
	public static final int act_setting = 0x7f030049;
	public static final int act_setting_more = 0x7f03004a;
	public static final int act_share_2bjq = 0x7f03004b;
	public static final int act_signin = 0x7f03004c;
	public static final int act_sms_setting = 0x7f03004d;
	public static final int act_teacher_app_item = 0x7f03004e;
	public static final int act_teacher_app_item2 = 0x7f03004f;
	public static final int act_teacher_applist = 0x7f030050;
	public static final int act_teacher_guidance_applist = 0x7f030051;
	public static final int act_template_content = 0x7f030052;
	public static final int act_template_group = 0x7f030053;
	public static final int act_user_info = 0x7f030054;
	public static final int act_whitelist_edit = 0x7f030055;
	public static final int act_wodebanji = 0x7f030056;
	public static final int act_xitongtuijian = 0x7f030057;
	public static final int act_xitongtuijian_item_list = 0x7f030058;
	public static final int act_xitongtuijian_list = 0x7f030059;
	public static final int act_youjiaotongziyuan = 0x7f03005a;
	public static final int act_zyq_teacher = 0x7f03005b;
	/**
	 * The act_ entries are placed before the activity_ entries, which fits '_' sorting before 'i'.
	 * The values follow placement only because each literal was written that way, so moving a line
	 * without editing its literal breaks the rising sequence but does not change what any name
	 * means to its callers.
	 */
	public static final int activity_circle_area_settings = 0x7f03005c;
	public static final int activity_custom_area_list = 0x7f03005d;
	public static final int activity_lbs = 0x7f03005e;
	public static final int activity_offline_map = 0x7f03005f;
	public static final int activity_offlinemap_show = 0x7f030060;
	public static final int activity_track = 0x7f030061;
	public static final int ads_view = 0x7f030062;
	/**
	 * The upper half of the values differs between classes: 0x7f03 here, 0x7f0e in MenuIds, 0x7f05
	 * in RawIds and 0x7f0b in StyleIds. No number therefore appears in more than one of these
	 * classes, and a bare int can be traced back to a single class.
	 */
	public static final int beidou = 0x7f030063;
	public static final int calendar_view = 0x7f030064;
	public static final int chat_bottom = 0x7f030065;
	public static final int common_business_layout = 0x7f030066;
	/**
	 * StyleIds has a field with the same simple name but a different value (0x7f0b0007 there,
	 * 0x7f030067 here). If both classes are statically imported on demand, an unqualified
	 * common_list_view fails to compile as ambiguous, so qualifying it with the class name keeps
	 * the two apart.
	 */
	public static final int common_list_view = 0x7f030067;
	public static final int common_listview_footer = 0x7f030068;
	public static final int common_listview_header = 0x7f030069;
	public static final int common_no_content = 0x7f03006a;
	public static final int common_pinned_list_view = 0x7f03006b;
	public static final int common_ptr_list_view = 0x7f03006c;
	public static final int common_title_bar = 0x7f03006d;
	public static final int date_cell = 0x7f03006e;
	public static final int date_grid_fragment = 0x7f03006f;
	public static final int dialog_select_time = 0x7f030070;
	public static final int doulian = 0x7f030071;
	public static final int download_list = 0x7f030072;
	public static final int download_list_item = 0x7f030073;
	public static final int exit_dialog_from_settings = 0x7f030074;
	public static final int fra_splash = 0x7f030075;
	public static final int fragment_school = 0x7f030076;
	public static final int friend_link = 0x7f030077;
	public static final int friend_search = 0x7f030078;
	public static final int friend_search_pic = 0x7f030079;
	/**
	 * Names without a prefix, such as header, still get their value from position: header is 122
	 * places after about, and 122 is 0x7a.
	 */
	public static final int header = 0x7f03007a;
	public static final int hw_audio_item_grey = 0x7f03007b;
	public static final int hw_audio_item_layout = 0x7f03007c;
	public static final int hw_bottom_input = 0x7f03007d;
	public static final int hw_cm_header = 0x7f03007e;
	public static final int hw_header_hint = 0x7f03007f;
	public static final int include_bjq_edit = 0x7f030080;
	public static final int include_no_content = 0x7f030081;
	public static final int include_send_select_contact = 0x7f030082;
	public static final int item_area = 0x7f030083;
	public static final int item_area2 = 0x7f030084;
	public static final int item_baimingduan = 0x7f030085;
	public static final int item_bjq = 0x7f030086;
	public static final int item_chat_left = 0x7f030087;
	public static final int item_chat_right = 0x7f030088;
	public static final int item_chatlist = 0x7f030089;
	public static final int item_child = 0x7f03008a;
	public static final int item_comment = 0x7f03008b;
	public static final int item_common_view = 0x7f03008c;
	public static final int item_file_manager = 0x7f03008d;
	public static final int item_friendgroup_gridview = 0x7f03008e;
	public static final int item_friends_tree = 0x7f03008f;
	public static final int item_gif = 0x7f030090;
	public static final int item_home_work = 0x7f030091;
	public static final int item_hw_comment = 0x7f030092;
	public static final int item_hw_history = 0x7f030093;
	public static final int item_hw_zyq_p = 0x7f030094;
	public static final int item_hw_zyq_t = 0x7f030095;
	public static final int item_leave_history_group = 0x7f030096;
	public static final int item_message_static = 0x7f030097;
	public static final int item_notice_attach_audio = 0x7f030098;
	public static final int item_notice_attach_img = 0x7f030099;
	public static final int item_notice_attach_other = 0x7f03009a;
	public static final int item_notice_comment = 0x7f03009b;
	public static final int item_notice_history_group = 0x7f03009c;
	public static final int item_notices = 0x7f03009d;
	public static final int item_pager_image = 0x7f03009e;
	public static final int item_parent = 0x7f03009f;
	/**
	 * Each field is a constant expression, so it can serve as a case label in a switch over an
	 * int. Labels in one switch must differ in value, and no two values in this class coincide, so
	 * any mix of these names is accepted. Worked position check: this field is 160 places after
	 * about, and 160 is 0xa0.
	 */
	public static final int item_register_checkallinputinfok_gridview = 0x7f0300a0;
	public static final int item_registerarea_gridview = 0x7f0300a1;
	public static final int item_school = 0x7f0300a2;
	public static final int item_school_no = 0x7f0300a3;
	public static final int item_school_no_message = 0x7f0300a4;
	public static final int item_school_no_search = 0x7f0300a5;
	public static final int item_send_range = 0x7f0300a6;
	public static final int item_sendlog = 0x7f0300a7;
	public static final int item_tattach = 0x7f0300a8;
	public static final int item_teacher_guidance = 0x7f0300a9;
	public static final int item_teacher_recommand_list = 0x7f0300aa;
	public static final int item_template_child = 0x7f0300ab;
	public static final int item_template_content = 0x7f0300ac;
	public static final int item_template_root = 0x7f0300ad;
	public static final int item_wodebanji = 0x7f0300ae;
	public static final int item_wodequzu = 0x7f0300af;
	public static final int layout_header_notice = 0x7f0300b0;
	public static final int layout_picswitch_dialog = 0x7f0300b1;
	public static final int layout_slideshow = 0x7f0300b2;
	public static final int lbs_settings_result_item = 0x7f0300b3;
	public static final int list_group_header = 0x7f0300b4;
	public static final int list_item_custom_area = 0x7f0300b5;
	public static final int listitem_city = 0x7f0300b6;
	public static final int listitem_city_child = 0x7f0300b7;
	public static final int listitem_offline_map = 0x7f0300b8;
	public static final int locinfo_bubble = 0x7f0300b9;
	public static final int member_listitem_thumb_bt = 0x7f0300ba;
	public static final int my_dialog = 0x7f0300bb;
	public static final int net_status_bar = 0x7f0300bc;
	public static final int offline_city_list = 0x7f0300bd;
	public static final int offline_download_list = 0x7f0300be;
	public static final int parent_business_more_layout = 0x7f0300bf;
	public static final int parent_business_view = 0x7f0300c0;
	public static final int pinned_section_layout = 0x7f0300c1;
	public static final int pop_bjq = 0x7f0300c2;
	public static final int pop_bjq_float = 0x7f0300c3;
	public static final int pop_dialog = 0x7f0300c4;
	public static final int pop_double_select_area = 0x7f0300c5;
	public static final int pop_perform_template = 0x7f0300c6;
	public static final int pop_select_area = 0x7f0300c7;
	public static final int popup_listview_item = 0x7f0300c8;
	public static final int pull_to_refresh_header_horizontal = 0x7f0300c9;
	public static final int pull_to_refresh_header_vertical = 0x7f0300ca;
	public static final int role_switch_waiting_layout = 0x7f0300cb;
	public static final int school_no_detail = 0x7f0300cc;
	public static final int school_search_link = 0x7f0300cd;
	public static final int share_dialog = 0x7f0300ce;
	public static final int status_bar_ongoing_event_progress_bar = 0x7f0300cf;
	public static final int sys_tree_listview_item_tree = 0x7f0300d0;
	public static final int sys_tree_main = 0x7f0300d1;
	public static final int teacher_business_more_layout = 0x7f0300d2;
	public static final int teacher_business_view = 0x7f0300d3;
	public static final int time2_day = 0x7f0300d4;
	public static final int trackpoint_bubble = 0x7f0300d5;
	public static final int type_recommand_item_list = 0x7f0300d6;
	public static final int veiw_loading_footer = 0x7f0300d7;
	public static final int version_update = 0x7f0300d8;
	public static final int version_update_detail = 0x7f0300d9;
	/**
	 * This is the last and highest value: 0x7f0300da is 2130903040 + 218 = 2130903258. Nothing
	 * computes these numbers, so a constant appended after this one continues the sequence at
	 * 0x7f0300db only if its literal is written that way.
	 */
	public static final int wheel_text_item = 0x7f0300da;
}
