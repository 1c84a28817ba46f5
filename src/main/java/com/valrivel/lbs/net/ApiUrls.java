/*
 * Collects the address of every server endpoint as a constant, each built from one shared base of
 * host and port plus a fixed path. Most paths sit under /lbs/v1 and two use a /registe prefix. The
 * monitoring-state address is the same string as the listen-time query, so both always reach one
 * endpoint.
 */
package com.valrivel.lbs.net;

import com.obteria.macyandlarry.util.AppConfig;

public class ApiUrls {

	/**
	 * Kept as text so it joins straight into BASE_URL. No scheme is added here, only the host, a
	 * colon and this port.
	 */
	public static final String PORT = "80";

	/**
	 * Fixed when the class is initialised, and every URL below is concatenated from it at that
	 * point, so a later change to AppConfig.serverHost reaches none of them. Example: a host of h
	 * gives h:80, and CARD_USER_URL becomes h:80/lbs/v1/card/user.
	 */
	public static final String BASE_URL = AppConfig.serverHost +":"+PORT;

	/**根据手机获取卡信息**/
	public static final String CARD_USER_URL = BASE_URL + "/lbs/v1/card/user";

	/**立即定位**/
	public static final String LOCATION_CURRENT_URL = BASE_URL + "/lbs/v1/location/current";

	/**历史轨迹**/
	public static final String LOCATION_HISTORY_URL = BASE_URL + "/lbs/v1/location/history";

	/**足迹**/
	public static final String NOTICE_HISTORY_URL = BASE_URL + "/lbs/v1/notice/history";

	/**查询所有地理位置服务**/
	public static final String POSITIONS_URL = BASE_URL + "/lbs/v1/postions";

	/**新增地理位置服务**/
	public static final String POSITION_ADD_URL = BASE_URL + "/lbs/v1/postion/add";

	/**删除地理位置服务**/
	public static final String POSITION_DEL_URL = BASE_URL + "/lbs/v1/postion/del";

	/**语音监听**/
	public static final String VOICE_SEND_URL = BASE_URL + "/lbs/v1/voice/send";

	/**语音消息**/
	public static final String VOICE_HISTORY_URL = BASE_URL + "/lbs/v1/voice/history";

	/**删除语音消息**/
	public static final String VOICE_DEL_URL = BASE_URL + "/lbs/v1/voice/del";

	/**跟随定位**/
	public static final String LOCATION_FOLLOW_URL = BASE_URL + "/lbs/v1/location/follow";

	/**查询所有地理围栏服务**/
	public static final String BOUNDS_ALL_URL = BASE_URL + "/lbs/v1/bounds/all";

	/**新增地理围栏服务**/
	public static final String BOUNDS_ADD_URL = BASE_URL + "/lbs/v1/bounds/add";

	/**删除地理围栏服务**/
	public static final String BOUNDS_DEL_URL = BASE_URL + "/lbs/v1/bounds/del";

	/**添加需要通知的亲人记录**/
	public static final String USER_CARD_BIND_URL = BASE_URL + "/lbs/v1/user/card/bind";

	/**获取主动开启的亲情网**/
	public static final String SETTING_FAMILY_URL = BASE_URL + "/lbs/v1/setting/family";

	/**监护人的手机号码更换**/
	public static final String CHANGE_PARENT_MOBILE_URL = BASE_URL + "/registe/changeParentMobile";

	/**常联系人列表**/
	public static final String SETTING_FRIEND_URL = BASE_URL + "/lbs/v1/setting/friend";
	/**常联系人列表更新**/
	public static final String SETTING_FRIEND_UPDATE_URL = BASE_URL + "/lbs/v1/setting/friend/update";
	/**全局免打扰时段**/
	public static final String SETTING_MUTE_URL = BASE_URL + "/lbs/v1/setting/mute";
	/**全局免打扰时段更新**/
	public static final String SETTING_MUTE_UPDATE_URL = BASE_URL + "/lbs/v1/setting/mute/update";
	/**上课、放学模式**/
	public static final String SETTING_SCHOOL_MODE_URL = BASE_URL + "/lbs/v1/setting/school/mode";
	/**上课、放学模式更新**/
	public static final String SETTING_SCHOOL_MODE_UPDATE_URL = BASE_URL + "/lbs/v1/setting/school/mode/update";

	/**更换学生对应的手机号码**/
	public static final String CARD_STUDENT_MOBILE_URL = BASE_URL + "/lbs/v1/card/student/mobile";

	/**更换学生信息**/
	public static final String CHANGE_STUDENT_INFO_URL = BASE_URL + "/registe/changeStudentInfo";

	/**获取当前监听时间**/
	public static final String SETTING_LISTEN_URL = BASE_URL + "/lbs/v1/setting/listen";

	/**获取临时护学（监听）状态**/
	public static final String MONITOR_STATE_URL = SETTING_LISTEN_URL;

	/**修改当前监听时间**/
	public static final String SETTING_LISTEN_UPDATE_URL = BASE_URL + "/lbs/v1/setting/listen/update";


}
