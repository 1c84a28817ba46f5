/*
 * Maps integer message types and string subtype codes to notification titles, category titles and
 * yes/no groupings used by the sync handlers. Integer types go through chains of comparisons.
 * String subtypes are usually turned into numbers by StringUtil2.parseCode and then range-checked,
 * while toBaseSubtype compares the raw strings. The class keeps no state.
 */
package com.obteria.macyandlarry.group.sync;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;

import java.io.File;
import java.util.Map;

/**
 * 消息类型判断工具
 */
public class MessageTypes {

    // 业务大类
    public static final String BIZ_TEACHING_GUIDE = "1000";
    public static final String BIZ_TEACHING_APP = "1001";
    public static final String BIZ_TRAINING = "1002";
    public static final String BIZ_REALTIME = "1003";

    /**
     * 获取出勤记录消息类型。
     *
     * @return 代表出勤记录消息的类型码
     */
    public static int getAttendanceType() {
        return 15;
    }
    /**
     * 获取请假消息类型。
     *
     * @return 代表请假消息的类型码。
     */
    public static int getLeaveType() {
        return 8;
    }
    /**
     * 获取消息类型对应的通知标题。
     *
     * @param type 消息类型
     * @return 标题
     */
    public static String getNotificationTitle(int type) {
        String title;

        // Types are checked in order, falling back to 系统消息. Types 6, 7, 12, 13 and 18 all give 提醒,
        // while types such as 14 or 19 get the default. Type 15 is matched through
        // getAttendanceType, so changing that code moves the 出勤记录 title with it.
        if (type == 5) {
            title = "每日推荐";
        } else if (type == 6) {
            title = "提醒";
        } else if (type == 7) {
            title = "提醒";
        } else if (type == 8) {
            // Type 8 reads the current user session, so teachers see 批假 and everyone else sees 请假;
            // the title depends on who is signed in.
            title = (UserSession.getSession(UxinApplication.getContext()).isTeacher()) ? "批假" : "请假";
        } else if (type == 9) {
            title = "作业";
        } else if (type == 10) {
            title = "通知";
        } else if (type == 11) {
            title = "学习任务";
        } else if (type == 12) {
            title = "提醒";
        } else if (type == 13) {
            title = "提醒";
        } else if (type == 17) {
            title = "学校号";
        } else if (type == 16) {
            title = "班级圈";
        } else if (type == getAttendanceType()) {
            title = "出勤记录";
        } else if (type == 18) {
            title = "提醒";
        } else if (type == 20) {

            title = "订购通知";
        } else {
            title = "系统消息";
        }

        return title;
    }

    /**
     * 该消息类型对应的业务大类
     *
     * @param subtype 消息子类型
     * @return 业务大类标题
     */
    public static String getCategoryTitle(String subtype) {
        // Subtypes outside the four BIZ codes keep the default 系统消息. A null subtype makes the
        // string switch throw NullPointerException.
        String res = "系统消息";
        switch (subtype) {
            case BIZ_TEACHING_GUIDE:
                res = "教师导学";
                break;
            case BIZ_TEACHING_APP:
                res = "教学应用";
                break;
            case BIZ_TRAINING:
                res = "培训提升";
                break;
            case BIZ_REALTIME:
                res = "及时通讯";
                break;
        }
        return res;
    }

    /**
     * 规范化消息类型码：类型码小于5时统一为"1"，否则原样返回。
     *
     * @param subtype     待规范化的类型码
     * @param attachments 消息附件文件列表
     * @return 规范化类型码
     */
    public static String normalizeTypeCode(String subtype, Map<String, File> attachments) {
        String res = subtype;
        // A subtype whose parsed code is below 5 becomes "1" whether or not attachments is null.
        // For example, parsed 3 gives "1" and parsed 7 returns the subtype unchanged.
        if (StringUtil2.parseCode(subtype) < 5) {
            if (attachments != null) {
                res = "1";
            } else {
                res = "1";
            }
        }

        return res;
    }

    /**
     * 消息类型是否为1-4
     *
     * @param type 消息类型
     * @return true：是
     */
    public static boolean isReviewType(int type) {
        return 1 == type || 2 == type || 3 == type || 4 == type;
    }

    /**
     * 是否可以选择模板（只有通知）
     *
     * @param type 消息类型
     * @return true：是
     */
    public static boolean supportsTemplate(int type) {
        return 10 == type;
    }

    /**
     * 消息子类型是否为105
     *
     * @param subtype 消息类型码
     * @return true：是
     */
    public static boolean isCategory105(String subtype) {
        return StringUtil2.parseCode(subtype) == 105;
    }

    /**
     * 消息类型是否至少为5代表的消息
     *
     * @param subtype 消息子类型
     * @return true：是
     */
    public static boolean isCodeAtLeastFive(String subtype) {
        return StringUtil2.parseCode(subtype) >= 5;
    }

    /**
     * 消息类型是否为7或18
     *
     * @param type 消息父类型
     * @return true：是
     */
    public static boolean isAlertType(int type) {
        return 7 == type || 18 == type;
    }

    /**
     * 消息子类型是否为105-111
     *
     * @param subtype 消息子类型
     * @return true：是
     */
    public static boolean isCodeInRange105To111(String subtype) {
        // Both bounds are inclusive: 105 and 111 match, 112 does not.
        return StringUtil2.parseCode(subtype) >= 105 && StringUtil2.parseCode(subtype) <= 111;
    }

    /**
     * 消息类型是否为6或12（提醒）
     *
     * @param type 消息父类型
     * @return true：是
     */
    public static boolean isReminderType(int type) {
        // Together with isAlertType this covers four of the five types titled 提醒; type 13 belongs
        // to neither.
        return 6 == type || 12 == type;
    }

    /**
     * 消息子类型是否为125-131
     *
     * @param subtype 消息子类型
     * @return true：是
     */
    public static boolean isCodeInRange125To131(String subtype) {
        // Both bounds are inclusive: 125 and 131 match, 132 does not.
        return StringUtil2.parseCode(subtype) >= 125 && StringUtil2.parseCode(subtype) <= 131;
    }

    /**
     * 将消息子类型转换为基本类型码。
     *
     * @param subtype 消息子类型
     * @return 基本形式的消息子类型
     */
    public static String toBaseSubtype(String subtype) {
        String re;

        // subtype must not be null, since equals is called on it. Codes from the 10x/11x and
        // 12x/13x series map to the same base code, so "107" and "127" both give "7", and "112"
        // and "132" both give "12". The codes 115, 116, 135 and 136 are not listed.
        if (subtype.equals("101") || subtype.equals("121")) {
            re = "1";
        } else if (subtype.equals("102") || subtype.equals("122")) {
            re = "2";
        } else if (subtype.equals("103") || subtype.equals("123")) {
            re = "3";
        } else if (subtype.equals("104") || subtype.equals("124")) {
            re = "4";
        } else if (subtype.equals("105") || subtype.equals("125")) {
            re = "5";
        } else if (subtype.equals("106") || subtype.equals("126")) {
            re = "6";
        } else if (subtype.equals("107") || subtype.equals("127")) {
            re = "7";
        } else if (subtype.equals("108") || subtype.equals("128")) {
            re = "8";
        } else if (subtype.equals("109") || subtype.equals("129")) {
            re = "9";
        } else if (subtype.equals("110") || subtype.equals("130")) {
            re = "10";
        } else if (subtype.equals("111") || subtype.equals("131")) {
            re = "11";
        } else if (subtype.equals("112") || subtype.equals("132")) {
            re = "12";
        } else if (subtype.equals("113") || subtype.equals("133")) {
            re = "13";
        } else if (subtype.equals("114") || subtype.equals("134")) {
            re = "14";
        } else if (subtype.equals("117") || subtype.equals("137")) {
            re = "17";
        } else if (subtype.equals("118") || subtype.equals("138")) {
            re = "18";
        } else if (subtype.equals("119") || subtype.equals("139")) {
            re = "19";
        } else if (subtype.equals("501")) {
            // 141 maps to "1" like 101. 142 maps to "121", which is itself a code in the 12x
            // series rather than a base code.
            re = "501";
        } else if (subtype.equals("141")) {
            re = "1";
        } else if (subtype.equals("142")) {
            re = "121";
        } else if (subtype.equals(502)) {
            re = StringUtil2.toStringValue(502);
        } else if (subtype.equals(503)) {
            re = StringUtil2.toStringValue(503);
        } else if (subtype.equals(504)) {
            re = StringUtil2.toStringValue(504);
        } else if (subtype.equals(505)) {
            re = StringUtil2.toStringValue(505);
        } else if (subtype.equals(506)) {
            re = StringUtil2.toStringValue(506);
        } else if (subtype.equals(507)) {
            re = StringUtil2.toStringValue(507);
        } else {
            // Any string not matched above is returned unchanged, including "501" handled earlier
            // and unlisted numbers.
            re = subtype;
        }

        return re;
    }

    /**
     * 消息子类型是否为101-111（105除外）、141、113、118、108、109或110。
     *
     * @param subtype 消息子类型
     * @return true：是
     */
    public static boolean isIncomingCategory(String subtype) {
        // Accepts 101 to 111 except 105, plus 113, 118 and 141. For example, 105 gives false, 113
        // gives true and 112 gives false.
        int code = StringUtil2.parseCode(subtype);
        return (StringUtil2.parseCode(subtype) >= 101 && StringUtil2.parseCode(subtype) <= 111 && StringUtil2.parseCode(subtype) != 105)
                || (StringUtil2.parseCode(subtype) == 141 || StringUtil2.parseCode(subtype) == 113 || 118 == code || 108 == code || 109 == code || 110 == code);
    }

    /**
     * 消息子类型是否为121-131、142、133或138。
     *
     * @param subtype 消息子类型
     * @return true：是
     */
    public static boolean isOutgoingCategory(String subtype) {
        // Accepts 121 to 131 inclusive, plus 133, 138 and 142. For example, 132 gives false and
        // 138 gives true.
        int code = StringUtil2.parseCode(subtype);
        return StringUtil2.parseCode(subtype) >= 121 && StringUtil2.parseCode(subtype) <= 131 || StringUtil2.parseCode(subtype) == 142 || StringUtil2.parseCode(subtype) == 133 || 138 == code;
    }

    /**
     * 判断消息类型是否为0、出勤记录、17、16、15或8。
     *
     * @param type 消息类型
     * @return true：是
     */
    public boolean isVisibleType(int type) {
        // Unlike the other checks this is an instance method, so callers need a MessageTypes
        // object. For example, 8 and 15 give true, and 9 gives false.
        return type == 0 || type == getAttendanceType() ||
                type == 17 || type == 16 || type == 15 || type == 8;
    }

}
