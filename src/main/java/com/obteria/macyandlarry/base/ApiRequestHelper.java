/*
 * Static helpers that build server URLs and signed request parameters from the logged-in user, the
 * device and the configured host, and that start the single-sign-on login. URL builders join a
 * base, the API host on port 80, the publish path on port 8080, or a URL from the user's domain,
 * with a path taken from a string resource. getApiUrl and getPublishUrl fill the shared
 * AppConfig.serverHost lazily, so later builders reuse it. The user-based helpers read the current
 * user from UserSession on each call.
 */
package com.obteria.macyandlarry.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.parser.SSOAuthInfoParser;
import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.DigestUtil;
import com.obteria.macyandlarry.util.Encryptor;
import com.obteria.macyandlarry.util.Md5Util;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;
import com.valrivel.common.utils.StringUtil;
import com.valrivel.register.storage.DomainStore;
import com.zzvcom.eduxin.hunan.R;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestHelper {
    /**
     * Set once in the static initializer; every resource lookup and session read here goes through
     * it.
     */
    protected static Context appContext;

    private static String charset = "UTF-8";
    protected final static String deviceType = "2";

    static {
        // Runs at class load, so UxinApplication has to supply its context before any helper here
        // is first used.
        appContext = UxinApplication.getContext();
    }

    public ApiRequestHelper() {
    }

    // 创建request请求的公共参数
    protected static void addCommonParams(VcomApi api) {
        Map<String, String> commonParamsMap = new ArrayMap<String, String>();
        commonParamsMap.put("user_name", getRegisterName2());
        // The password is sent only as its MD5 hash, the same form getSecuritySign feeds into the
        // sign.
        commonParamsMap.put("user_password", Md5Util.md5(getPassword2()));
        commonParamsMap.put("device_type", deviceType);
        commonParamsMap.put("device_identifier", getDeviceIdentifier());
        // One timestamp feeds both time and security_sign so the sign matches the sent time;
        // reading the clock twice could give two different values.
        long timestamp = getTimestamp();
        commonParamsMap.put("time", timestamp + "");
        commonParamsMap.put("security_sign", getSecuritySign(timestamp));
        // putAll overwrites any values the api already holds under these keys.
        api.getParams().putAll(commonParamsMap);
    }

    /**
     * Rebuilds name, hashed password and device id from the session instead of taking them from
     * the caller, so it signs for the same user addCommonParams sends.
     */
    protected static String getSecuritySign(long timestamp) {
        String userName = getRegisterName2();
        String password = Md5Util.md5(getPassword2());
        String deviceIdentifier = getDeviceIdentifier();
        return DigestUtil.buildSign(userName, password, deviceIdentifier, timestamp);
    }

    public static String buildApiUrl(int resId) {
        return new StringBuilder().append(getApiUrl()).append(appContext.getResources().getString(resId)).toString();
    }

    public static String buildPublishUrl(Context context, int resId) {
        return new StringBuilder().append(getPublishUrl()).append(context.getResources().getString(resId)).toString();
    }

    public static String buildSiblingUrl(Context context, String resId) {
        String observe_url = getPublishUrl();
        String sibling_url = observe_url.substring(0, observe_url.lastIndexOf("/")) + resId;
        return sibling_url;
    }

    /**
     * Builds the SSO login body from the register name in plain and encrypted form, the MD5 of the
     * session password and fixed appFlg and isPortal flags, and sends it as a JSON string in the
     * data parameter. The request runs asynchronously through RequestManager and answers through
     * listener or error with an SSOAuthInfo built by SSOAuthInfoParser.
     */
    public static void ssoLogin(Response.Listener<SSOAuthInfo> listener, Response.ErrorListener error) {
        String s_username = getRegisterName2();
        Encryptor encryptor = new Encryptor();
        encryptor.setKey("YOUR_ENCRYPTION_KEY_HERE");
        encryptor.setMode(1);
        encryptor.setInput(s_username);
        String encrypted_username = encryptor.encrypt();
        String md5_password = Md5Util.md5(getCurrentUser().getPassword());
        VcomApi api = new VcomApi(buildSsoUrl(R.string.url_sso_login));
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("appFlg", "uxin");
            jsonParam.put("inputname", s_username);
            jsonParam.put("username", encrypted_username);
            jsonParam.put("pwd", md5_password);
            jsonParam.put("isPortal", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.addParams("data", jsonParam.toString());

        RequestManager.doRequest(new SsoLoginRequest(appContext, api, listener, error, new SSOAuthInfoParser()), appContext);
    }

    /**
     * The SSO, PLS and HDXX builders take their base from the current user's domain, not from
     * serverHost, so they need a logged-in user.
     */
    protected static String buildSsoUrl(int resId) {
        return new StringBuilder().append(getCurrentUser().getDomain().getSso_url()).append(appContext.getResources().getString(resId)).toString();
    }

    protected static String buildPlsUrl(int resId) {
        return new StringBuilder().append(getCurrentUser().getDomain().getPls_url()).append(appContext.getResources().getString(resId)).toString();
    }

    public static String buildHdxxUrl(Context context, int resId) {
        return new StringBuilder().append(getCurrentUser().getDomain().getHdxx_url()).append(context.getResources().getString(resId)).toString();
    }

    protected static long getTimestamp() {
        return System.currentTimeMillis();
    }

    protected static String getPassword2() {
        return getCurrentUser().getPassword();
    }

    protected static String getUserId2() {
        return getCurrentUser().getUserId();
    }

    protected static String getUserType() {
        return getCurrentUser().getType();
    }

    protected static String getRegisterName2() {
        return getCurrentUser().getRegisterName();
    }

    protected static String getDeviceType() {
        return deviceType;
    }

    /**
     * Every user getter goes through this call, so each reads the session afresh rather than a
     * cached user.
     */
    protected static User getCurrentUser() {
        return UserSession.getCurrentUser(appContext);
    }


    protected static String getAreaId() {
        return getCurrentUser().getArea_id();
    }

    protected static String getSchoolId() {
        return getCurrentUser().getSchool_id();
    }

    protected static String getDeviceIdentifier() {
        return DeviceUtil.getDeviceId(appContext);
    }

    @NonNull
    public static String getApiUrl() {
        // serverHost is filled only while empty: from the logged-in user's domain, otherwise from
        // the stored domain; if neither exists it is left as is and the miss is only logged.
        if (StringUtil.getNotNullStr(AppConfig.serverHost).equals("")) {
            User currUser = UserSession.getCurrentUser(appContext);
            if (currUser == null) {
                Domain domain = DomainStore.getInstance().getDomain(appContext);
                if (domain != null) {
                    AppConfig.serverHost = domain.getApi_url();
                } else {
                    AppLogger.logError("getApiUrl domain is null");
                }
            } else {
                AppConfig.serverHost = currUser.getDomain().getApi_url();
            }
        }
        return new StringBuilder().append(AppConfig.serverHost).append(":")
                .append("80").toString();
    }

    /**
     * Same host resolution as getApiUrl, so whichever runs first sets serverHost for both; this
     * one adds port 8080 and "/publish".
     */
    public static String getPublishUrl() {
        if (StringUtil.getNotNullStr(AppConfig.serverHost).equals("")) {
            User currUser = UserSession.getCurrentUser(appContext);
            if (currUser == null) {
                Domain domain = DomainStore.getInstance().getDomain(appContext);
                if (domain != null) {
                    AppConfig.serverHost = domain.getApi_url();
                } else {
                    AppLogger.logError("getApiUrl domain is null");
                }
            } else {
                AppConfig.serverHost = currUser.getDomain().getApi_url();
            }
        }
        return new StringBuilder().append(AppConfig.serverHost).append(":")
                .append("8080").append("/publish").toString();
    }

    /**
     * Unlike the two methods above, this does not fill an empty serverHost, so it depends on one
     * of them having run first.
     */
    protected static String getUploadUrl() {
        return new StringBuilder().append(AppConfig.serverHost).append(":")
                .append(80).append(appContext.getResources().getString(R.string.url_upload)).toString();
    }

    /**
     * Same payload as ssoLogin, but the result comes straight from SynRequest.getResult instead of
     * through callbacks; the cast assumes SSOAuthInfoParser produced an SSOAuthInfo.
     */
    public static SSOAuthInfo syncSsoLogin() {
        String s_username = getRegisterName2();
        Encryptor encryptor = new Encryptor();
        encryptor.setKey("YOUR_ENCRYPTION_KEY_HERE");
        encryptor.setMode(1);
        encryptor.setInput(s_username);
        String encrypted_username = encryptor.encrypt();
        String md5_password = Md5Util.md5(getCurrentUser().getPassword());

        VcomApi api = new VcomApi(buildSsoUrl(R.string.url_sso_login));
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("appFlg", "uxin");
            jsonParam.put("inputname", s_username);
            jsonParam.put("username", encrypted_username);
            jsonParam.put("pwd", md5_password);
            jsonParam.put("isPortal", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.addParams("data", jsonParam.toString());

        SynRequest request = SynRequest.instance(appContext, api, new SSOAuthInfoParser());
        return (SSOAuthInfo) request.getResult();
    }
}
