/*
 * Holds the paths and fixed addresses that UrlBuilder joins onto a base URL. Path values start
 * with a slash because they are appended to the base without a separator. Several EXAM_PATH names
 * hold the same path, and every EMPTY_PATH variant is the empty string.
 */
package com.obteria.macyandlarry.auth;

public class UrlConstants {

    public static final String EMPTY_PATH = "";

    public static final String EXAM_PATH_B = "/mobile/examinationAction.do";
    public static final String EXAM_PATH_C = "/mobile/examinationAction.do";
    public static final String EXAM_PATH_D = "/mobile/examinationAction.do";
    public static final String EXAM_PATH_E = "/mobile/examinationAction.do";
    public static final String CLASS_PRACTICE_PATH = "/tqms/mobile/classpractice/lessionList.action";
    public static final String BJTF_LESSON_PATH = "/tqms/mobile/bjtf/lessionList.action";

    public static final String EMPTY_PATH_H = EMPTY_PATH;

    public static final String EXAM_PATH_I = "/mobile/examinationAction.do";
    public static final String EMPTY_PATH_J = EMPTY_PATH;
    public static final String EXAM_PATH_K = "/mobile/examinationAction.do";
    public static final String EXAM_PATH_L = "/mobile/examinationAction.do";
    public static final String HOMEWORK_LESSON_PATH = "/lcs/homework/mobile/getLessionList4M.action";
    public static final String EMPTY_PATH_N = EMPTY_PATH;
    public static final String ZXZL_PAGE_PATH = "/online/mobile/pages/mzyl/zz_zxzl.jsp";
    public static final String EMPTY_PATH_P = EMPTY_PATH;
    public static final String EMPTY_PATH_Q = EMPTY_PATH;

    public static final String CTB_PAGE_PATH = "/online/mobile/pages/ctb/zz_ctb.jsp";

    /**
     * Used by UrlBuilder as the complete base for type 4105, in place of any domain URL.
     */
    public static final String PAY_ADMIN_URL = "http://billing.portal.example/phonepay/admin.jsp";

    public static final String UC_MODIFY_PWD_PATH = "/tms/ucUser/uxinModifyUserPwd.do";

    /**
     * Complete base for type 4114; the parameters sent with it carry encrypted user fields and a
     * digest key.
     */
    public static final String BEFRIEND_SAVE_URL = "http://parents.partner.example/Befriend/bbtSave";

    public static final String HELP_PAGE_PATH = "/cms/uxin/help.html";
    /**
     * Unlike the other paths, these three already contain a question mark and end in data=, so
     * whatever text is appended becomes the value of data.
     */
    public static final String QUERY_STUDENT_PATH = "/sso/interface/queryStudent.jsp?data=";
    public static final String QUERY_USER_BUY_STATE_PATH = "/sso/interface/queryUserBuyState.jsp?data=";

    public static final String VERIFY_AUTH_INFO_PATH = "/sso/verifyAuthInfo?data=";
    public static final String KLX_INDEX_PATH = "/klx/Klxsxmb/index";
}
