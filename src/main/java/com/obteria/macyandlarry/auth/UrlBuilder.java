/*
 * Builds the web address for a service type and the logged-in user. buildUrl picks a base URL from
 * the user's domain or a fixed address, appends a path from UrlConstants and collects query
 * parameters for the type. appendParams then encodes those parameters as UTF-8 form data after a
 * question mark. Without a user the result is an empty string; an unknown type gives the domain's
 * pls URL alone.
 */
package com.obteria.macyandlarry.auth;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.Encryptor;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.DigestUtil;
import com.obteria.macyandlarry.util.UserCacheUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlBuilder {
    private static final String CHARSET = "UTF-8";

    /**
     * Returns url unchanged for null or empty params. Otherwise each entry becomes a name-value
     * pair, with String.valueOf turning a null value into the text null, and the encoded list
     * follows a question mark: username "a b" gives url?username=a+b. Parameter order follows
     * HashMap iteration. If any step throws, the url comes back without parameters.
     */
    protected static String appendParams(String url, Map<String, String> params) {
        String tmp = url;
        try {
            if (params == null || params.size() == 0) {
                return tmp;
            }
            List<NameValuePair> paramsList = new LinkedList<>();
            Set<Map.Entry<String, String>> values = params.entrySet();
            for (Map.Entry<String, String> entry : values) {
                paramsList.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
            }
            tmp += "?" + URLEncodedUtils.format(paramsList, CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    /**
     * Builds the web page URL of the given service type for the current user.
     */
    public String buildUrl(Context context, int type) {
        String plsPath;
        String plsUrl;

        plsPath = "";
        Map<String, String> params = new HashMap<String, String>();

        User user = UserSession.getUser(context);
        // domain is null only when there is no user, and every case that reads it runs only with a
        // user.
        Domain domain = user == null ? null : user.getDomain();
        plsUrl = user == null ? "" : user.getDomain().getPls_url();
        // With an empty pls URL no case runs, so the result is that empty URL with no parameters.
        if (!plsUrl.isEmpty() && user != null) {
            String username = user.getRegisterName();
            String studentNo = UserCacheUtil.getStudentNo();
            AppLogger.logInfo((Object) ("username: " + username + "| studentId: " + studentNo));
            user.getArea_id();
            boolean isTeacher = user.isTeacher();
            // Cases that leave plsUrl alone keep the domain's pls URL as base; the others switch
            // to another domain URL or a fixed address. Cases 4104, 4105 and 4114 set no path and
            // use the base alone.
            switch (type) {
                case 1:
                    params.put("nv", "express");
                    params.put("username", username);
                    plsPath = UrlConstants.EXAM_PATH_B;
                    break;
                case 2:
                    plsUrl = domain.getTqms_url();
                    plsPath = UrlConstants.CLASS_PRACTICE_PATH;
                    break;
                //在线投票
                case 4096:
                    plsPath = UrlConstants.EXAM_PATH_C;
                    params.put("nv", "selectCourse");
                    params.put("parentId", username);
                    params.put("studentId", studentNo);
                    break;
                //资源测评
                case 4098:
                    plsPath = UrlConstants.EXAM_PATH_C;
                    // Teachers are sent as username, others as parentId plus studentId; both use
                    // the same nv value.
                    if (isTeacher) {
                        params.put("nv", "examIndex");
                        params.put("username", username);
                    } else {
                        params.put("nv", "examIndex");
                        params.put("parentId", username);
                        params.put("studentId", studentNo);
                    }
                    break;
                //单向反馈
                case 4100:
                    plsPath = UrlConstants.EXAM_PATH_B;
                    params.put("nv", "dxfk");
                    params.put("username", username);
                    break;
                //课后微课拓展
                case 4101:
                    plsPath = UrlConstants.EXAM_PATH_K;
                    params.put("nv", "afterClassExtend");
                    if (isTeacher) {
                        params.put("username", username);
                    } else {
                        params.put("parentId", username);
                        params.put("studentId", studentNo);
                    }
                    break;
                //作业测评
                case 4102:
                    plsUrl = domain.getLcs_url();
                    plsPath = UrlConstants.HOMEWORK_LESSON_PATH;
                    break;
                //在线专栏
                case 4103:
                    plsUrl = domain.getTqms_url();
                    plsPath = UrlConstants.ZXZL_PAGE_PATH;
                    params.put("parentId", username);
                    params.put("studentId", studentNo);
                    break;
                case 4104:
                    plsUrl = domain.getEng_url() + "/mobile";
                    break;
                //充值入口
                case 4105:
                    plsUrl = UrlConstants.PAY_ADMIN_URL;
                    params.put("username", user.getRegisterName());
                    params.put("sso", domain.getSso_url().replace("http://", ""));
                    break;
                case 4112:
                    plsUrl = domain.getTqms_url();
                    plsPath = UrlConstants.CTB_PAGE_PATH;
                    params.put("parentId", username);
                    params.put("studentId", studentNo);
                    break;
                //修改密码
                case 4113:
                    plsUrl = domain.getTms_url();
                    plsPath = UrlConstants.UC_MODIFY_PWD_PATH;
                    params.put("username", user.getRegisterName());
                    break;
                case 4114: {
                    plsUrl = UrlConstants.BEFRIEND_SAVE_URL;
                    // One Encryptor in mode 1 is reused for each field, and getResult is read
                    // right after each encrypt call, so each encrypt and getResult pair must stay
                    // together in this order.
                    Encryptor encryptor = new Encryptor();
                    encryptor.setMode(1);
                    encryptor.setKey("REPLACE_WITH_24_CHAR_KEY");
                    encryptor.encrypt(user.getRegisterName());
                    params.put("username", encryptor.getResult());
                    encryptor.encrypt(user.getNickName());
                    params.put("nickname", encryptor.getResult());
                    final String phone = user.getMobile();
                    // The phone parameter is left out when the user has no mobile number.
                    if (!TextUtils.isEmpty(phone)) {
                        encryptor.encrypt(phone);
                        params.put("phone", encryptor.getResult());
                    }
                    // key is a SHA-1 digest of a fixed string rather than an encrypted user field.
                    params.put("key", DigestUtil.digest("REPLACE_WITH_SHARED_KEY", "sha-1"));

                    break;
                }
                //在线帮助
                case 4117:
                    plsUrl = domain.getCms_url();
                    plsPath = UrlConstants.HELP_PAGE_PATH;
                    params.put("username", user.getRegisterName());
                    // tel is sent even when empty, and a null mobile becomes the text null in
                    // appendParams.
                    params.put("tel", user.getMobile());
                    params.put("area", domain.getAreaName());
                    break;
                //班级投放
                case 4120:
                    plsUrl = domain.getTqms_url();
                    plsPath = UrlConstants.BJTF_LESSON_PATH;
                    break;
                case 4128:
                    plsUrl = domain.getEng_url();
                    plsPath = UrlConstants.KLX_INDEX_PATH;
                    break;
                default:
                    break;
            }
        }
        // Base and path are joined with no separator, so each path must start with a slash.
        return appendParams(plsUrl + plsPath, params);
    }
}
