/*
 * Gathers what a user needs before a web resource page can open: an SSO cookie, student details
 * and purchase state. Each public loader first checks the cache through UserCacheUtil or
 * PreferenceUtil. On a miss it calls StudentApi with one of this package's listener classes, which
 * stores the result and then calls back into this session. Pages open either by posting an
 * ArgsHolder with flag true on EventBus or by starting an activity directly. Failures routed
 * through errorListener become an ArgsHolder event with flag false.
 */
package com.obteria.macyandlarry.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.activity.ZiYuanWebViewActivity;
import com.obteria.macyandlarry.student.StudentApi;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.entity.StudentInfo;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.entity.UserBuyInfo;
import com.obteria.macyandlarry.mvp.event.ArgsHolder;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.UserCacheUtil;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.LogUtil;
import com.valrivel.lbs.db.UserInfoDao;
import com.valrivel.lbs.ui.activity.LbsActivity;
import com.zzvcom.eduxin.hunan.R;

import de.greenrobot.event.EventBus;

public class AuthSession {
    /**
     * Read once from UserSession at construction and never reloaded; openResource, openLbsOrSso
     * and the fetch helpers expect it to be non-null, while the refresh and notice methods check
     * for null.
     */
    User user;
    /**
     * Page type passed to UrlBuilder and to the open-page event; stays 0 when the one-argument
     * constructor is used.
     */
    private int type;
    Context context;
    /**
     * Default error path for this session's own requests, so their errors become an event rather
     * than a toast.
     */
    Response.ErrorListener errorListener = new AuthErrorListener(this);

    public AuthSession(Context context) {
        this.user = UserSession.getUser(context);
        this.context = context;
    }

    public AuthSession(Context context, int type) {
        this.user = UserSession.getUser(context);
        this.type = type;
        this.context = context;
    }

    void saveStudentInfo(StudentInfo studentInfo) {
        UserCacheUtil.saveStudentInfo(studentInfo);
    }

    void saveUserBuyInfo(UserBuyInfo userBuyInfo) {
        String json = GsonUtil.toJson(userBuyInfo);
        // The key is the user id followed by byinfo, so user id 42 stores under 42byinfo;
        // loadCachedUserBuyInfo reads the same key.
        PreferenceUtil.putString(context, user.getUserId() + "byinfo", json);
    }

    void saveUtServices(String utService) {
        String utSerevices = "ut_services=" + utService;
        PreferenceUtil.putString(context, user.getUserId() + "ut_services", utSerevices);
    }

    private void fetchUserBuyInfo(String studentCode, Response.Listener<UserBuyInfo> listener) {
        UserBuyInfoListener userBuyInfoListener = new UserBuyInfoListener(this, listener);
        StudentApi.queryBuyState(context, user.getRegisterName(), studentCode, userBuyInfoListener, errorListener);
    }

    /**
     * Types for which openResourcePage sets userJs to true; every other type, 4114 included, gets
     * false.
     */
    private boolean isJsEnabledType() {
        return type == 4098
                || type == 4101
                || type == 1
                || type == 4096
                || type == 4128;
    }

    private boolean isParentCenterType() {
        return 4114 == type;
    }

    private void ensureSsoAuth() {
        CookieResponseListener cookieListener = new CookieResponseListener(this);
        loadSsoAuthInfo(cookieListener, errorListener);
    }

    private StudentInfo loadCachedStudentInfo() {
        return UserCacheUtil.getStudentInfo();
    }

    /**
     * Returns null when nothing is stored, when the JSON is empty, when parsing yields null, or
     * when parsing throws.
     */
    private UserBuyInfo loadCachedUserBuyInfo() {
        try {
            String json = PreferenceUtil.getString(context, user.getUserId() + "byinfo");
            if (!TextUtils.isEmpty(json)) {
                UserBuyInfo info = GsonUtil.fromJson(json, UserBuyInfo.class);
                if (info != null) {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void verifySsoAndOpen() {
        CookieCheckListener cookieListener = new CookieCheckListener(this);
        loadSsoAuthInfo(cookieListener, errorListener);
    }

    /**
     * Last step of every openResource chain: the URL for type is built, then posted with the type
     * on EventBus, and types matching isParentCenterType also get a fixed title.
     */
    final void openResourcePage() {
        String url = buildResourceUrl();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("mType", type);
        if (isParentCenterType()) {
            args.putString("title", "教育部信息化杂志社");
        }
        args.putBoolean("userJs", isJsEnabledType());
        ArgsHolder holder = new ArgsHolder(args);
        holder.flag = true;
        EventBus.getDefault().post(holder);
    }

    private String buildResourceUrl() {
        return new UrlBuilder().buildUrl(context, type);
    }

    /**
     * Goes through errorListener, so a missing cookie or incomplete data reaches subscribers as
     * the same flag-false event as a network error.
     */
    final void reportLoadFailure() {
        errorListener.onErrorResponse(new VolleyError(context.getString(R.string.load_res_faiulre_tip)));
    }

    private void openTeacherResource() {
        verifySsoAndOpen();
    }

    /**
     * The parent center page opens directly; the other pages need the SSO cookie first.
     */
    public void openResource() {
        if (isParentCenterType()) {
            openResourcePage();
        } else if (user.isTeacher()) {
            openTeacherResource();
        } else {
            ensureSsoAuth();
        }
    }


    public void openZiyuanWebView(Context context) {
        Intent intent = new Intent(context, ZiYuanWebViewActivity.class);
        // Always uses type 4117, whatever this session's type is, and builds from the context
        // passed in.
        intent.putExtra("url", new UrlBuilder().buildUrl(context, 4117));
        context.startActivity(intent);
    }

    public void refreshUserBuyInfo(Response.Listener<UserBuyInfo> listener) {
        // With no user, or when needNotifyBuy is false, no request is made and the listener is
        // never called.
        if (user != null && needsBuyNotice()) {
            // An empty student code is sent when no student info is cached.
            String studentCode = "";
            StudentInfo studentInfo = loadCachedStudentInfo();
            if (studentInfo != null) {
                studentCode = studentInfo.studentCode;
            }
            fetchUserBuyInfo(studentCode, listener);
        }
    }

    public void loadStudentInfo(Response.Listener<StudentInfo> listener, Response.ErrorListener errorListener) {
        StudentInfo cachedStudentInfo = loadCachedStudentInfo();
        // A cached value answers at once with no request; the listener may be null, as
        // refreshStudentInfo passes.
        if (cachedStudentInfo != null) {
            LogUtil.d("检查到学生信息缓存");
            if (listener != null) {
                listener.onResponse(cachedStudentInfo);
            }
        } else {
            LogUtil.d("未检查到学生信息缓存,重新获取学生信息");
            StudentInfoResponseListener studentInfoListener = new StudentInfoResponseListener(this, listener);
            StudentApi.getStudentInfo(context, user.getRegisterName(), studentInfoListener, errorListener);
        }
    }

    public void saveSsoAuthInfo(SSOAuthInfo ssoAuthInfo) {
        UserCacheUtil.saveWebAuth(ssoAuthInfo);
    }

    public void setNeedNotifyBuy(boolean value) {
        if (user != null) {
            UserSession.setNeedNotifyBuy(context, value);
        }
    }

    public void refreshStudentInfo() {
        // Clearing first makes loadStudentInfo miss the cache and fetch again; for teachers the
        // cache is only cleared.
        clearStudentInfo();
        if (user != null && !user.isTeacher()) {
            loadStudentInfo(null, null);
        }
    }

    public void loadSsoAuthInfo(Response.Listener<SSOAuthInfo> listener, Response.ErrorListener errorListener) {
        SSOAuthInfo ssoAuthInfo = getSsoAuthInfo();
        // A cached cookie answers at once; only a miss calls ssoLogin, and SsoAuthListener caches
        // a non-empty cookie before passing the result on.
        if (ssoAuthInfo != null) {
            LogUtil.d("检查到cookie缓存");
            if (listener != null) {
                listener.onResponse(ssoAuthInfo);
            }
        } else {
            LogUtil.d("未检查到cookie缓存,重新获取cookie信息");
            SsoAuthListener ssoAuthListener = new SsoAuthListener(this, listener);
            StudentApi.ssoLogin(ssoAuthListener, errorListener);
        }
    }

    public boolean needsBuyNotice() {
        return user != null && user.needNotifyBuy();
    }

    public void refreshSsoAuth() {
        // Clearing first makes loadSsoAuthInfo fetch and re-cache the cookie.
        clearSsoAuthInfo();
        if (user != null) {
            loadSsoAuthInfo(null, null);
        }
    }
    public void openLbsOrSso(){
        // Non-teachers go to LbsActivity when the user_info table is not empty; everyone else
        // loads the SSO cookie, then OpenResourceListener opens the web page and errors show as a
        // toast.
        if(!user.isTeacher()&&!UserInfoDao.getInstance().isTableEmpty(context, "user_info")){
            Intent intent=new Intent();
            intent.setClass(context, LbsActivity.class);
            context.startActivity(intent);
        }else{
            loadSsoAuthInfo(new OpenResourceListener(this), new AuthErrorToastListener(this));
        }
    }

    public SSOAuthInfo getSsoAuthInfo() {
        return UserCacheUtil.getWebAuth();
    }

    public void clearSsoAuthInfo() {
        UserCacheUtil.clearWebAuth();
    }

    public void clearStudentInfo() {
        UserCacheUtil.clearStudentInfo();
    }

    public String getUtServices() {
        return PreferenceUtil.getString(context, "ut_services");
    }
}
