/*
 * Key names for values kept in SharedPreferences: first-use flags per role, the API host, push
 * sound, ring and vibration switches, registration choices, cached class data and version markers.
 * The stored text is the key itself. Changing any string, spelling included, means previously
 * saved values are no longer found under it.
 */
package com.obteria.macyandlarry.constants;

/**
 * SharedPreferences的Key
 */
public class PreferenceKeys {

	/** 教师是否使用app标记 **/
	public static final String teacherFirstUseKey = "is_frist_teacher_use";
	/** 家长是否使用app标记 **/
	public static final String parentFirstUseKey = "is_frist_parent_use";
	/** 接口请求的host **/
	public static final String hostApiKey = "host_api";
	/** 地区名称 **/
	public static final String areaNameKey = "area_name";
	/** 推送声音开关 **/
	public static final String pushAudioSwitchKey = "push_audio_swith";
	/** 推送响铃开关 **/
	public static final String pushRingSwitchKey = "push_ring_swith";
	/** 推送震动开关 **/
	public static final String pushVibrationSwitchKey = "push_vibration_swith";
	/** 上次获取网络广播的时间 **/
	public static final String lastNetBroadTimeKey = "last_netbroad_time";
	
	/**
	 * Remembered login name.
	 */
	public static final String loginNameKey = "login_name";
	
	public static final String studentInfoKey = "student_info";
	
	public static final String relationAccountInfoKey = "relation_account_info";

	public static final String advertisingVersionKey = "adertising_version";
	
	/**
	 * Five registration keys follow: city, area, school, grade and class.
	 */
	public static final String registCityKey = "regist_city";
	
	public static final String registAreaKey = "regist_area";
	
	public static final String registSchoolKey = "regist_shool";
	
	public static final String registGradeKey = "regist_grade"; 
	
	public static final String registClassKey = "regist_class";
	
	public static final String individuationSmsKey = "individuation_sms";

	public static final String parentFriendNewsIdKey = "parent_friend_newsid";
	
	public static final String webAuthenticateKey = "web_authenticate";
	
	/**
	 * Pairs with bjqRequestTimeKey below, which stores the time the class info was last requested.
	 */
	public static final String bjqClassInfoKey = "bjq_class_info";
	
	public static final String bjqRequestTimeKey = "bjq_request_time";

	
	public static final String tplVersionKey ="tpl_version";//存放tpl数据版本
	
}
