package com.obteria.macyandlarry.util;

import android.content.Context;

import com.obteria.macyandlarry.entity.Domain;
import com.obteria.macyandlarry.entity.User;

/**
 * 当前登录用户与当前会话。
 * The signed-in User is kept in the preferences (serialized) and cached in memory; the instance
 * methods read the current user (null values when nobody is signed in).
 */
public class UserSession {
	private static final String KEY_USER = "login_user";
	private static final String KEY_SESSION_ID = "current_session_id";

	private static User cachedUser;
	/** The application the cached user was read from; another one reads it again. */
	private static Context loadedFor;

	private final Context context;

	private UserSession(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	// ---- the signed-in user ----

	/** The signed-in user, or null when nobody is signed in. */
	public static synchronized User getCurrentUser(Context context) {
		if (loadedFor != context.getApplicationContext()) {
			Object stored = PreferenceUtil.readObject(context, KEY_USER);
			cachedUser = stored instanceof User ? (User) stored : null;
			loadedFor = context.getApplicationContext();
		}
		return cachedUser;
	}

	public static User getUser(Context context) {
		return getCurrentUser(context);
	}

	/** Stores the user as the signed-in user; null signs out. */
	public static synchronized void saveUser(Context context, User user) {
		PreferenceUtil.saveObject(context, KEY_USER, user);
		cachedUser = user;
		loadedFor = context.getApplicationContext();
	}

	public static void saveLoginUser(Context context, User user) {
		saveUser(context, user);
	}

	public static UserSession getInstance(Context context) {
		return new UserSession(context);
	}

	public static UserSession getSession(Context context) {
		return getInstance(context);
	}

	public static UserSession from(Context context) {
		return getInstance(context);
	}

	/** Key of the signed-in account (its register name). */
	public static String getAppKey(Context context) {
		return getInstance(context).getRegisterName();
	}

	public static synchronized void setNeedNotifyBuy(Context context, boolean value) {
		User user = getCurrentUser(context);
		if (user != null) {
			user.setNeedNotifyBuy(value);
			saveUser(context, user);
		}
	}

	// ---- message sync stamps, kept in the user ----

	public static synchronized void savePublicMessageSyncAt(Context context, String value) {
		User user = getCurrentUser(context);
		if (user != null) {
			user.setPublic_message_sync_at(value);
			saveUser(context, user);
		}
	}

	public static synchronized void saveP2pMessageSyncAt(Context context, String value) {
		User user = getCurrentUser(context);
		if (user != null) {
			user.setP2p_message_sync_at(value);
			saveUser(context, user);
		}
	}

	public static synchronized void saveGroupMessageSyncAt(Context context, String value) {
		User user = getCurrentUser(context);
		if (user != null) {
			user.setGroup_message_sync_at(value);
			saveUser(context, user);
		}
	}

	/** School-number messages follow the public messages' stamp. */
	public static void saveSyncTime(Context context, String value) {
		savePublicMessageSyncAt(context, value);
	}

	// ---- the session (chat or module) the user has open ----

	public static void setSessionId(Context context, String sessionId) {
		PreferenceUtil.putString(context, KEY_SESSION_ID, sessionId);
	}

	public static void save(Context context, String sessionId) {
		setSessionId(context, sessionId);
	}

	public static void saveMessageType(Context context, String sessionId) {
		setSessionId(context, sessionId);
	}

	public static void setCurrentChat(Context context, String sessionId) {
		setSessionId(context, sessionId);
	}

	public static void updateModuleState(Context context, String sessionId) {
		setSessionId(context, sessionId);
	}

	public String getSessionId() {
		return PreferenceUtil.getString(context, KEY_SESSION_ID);
	}

	// ---- the current user's values ----

	private User user() {
		return getCurrentUser(context);
	}

	public String getUserId() {
		User user = user();
		return user == null ? null : user.getUserId();
	}

	public String getRegisterName() {
		User user = user();
		return user == null ? null : user.getRegisterName();
	}

	public String getPassword() {
		User user = user();
		return user == null ? null : user.getPassword();
	}

	public String getSchool_id() {
		User user = user();
		return user == null ? null : user.getSchool_id();
	}

	public String getSubject() {
		User user = user();
		return user == null ? null : user.getSubject();
	}

	public String getType() {
		User user = user();
		return user == null ? null : user.getType();
	}

	public Domain getDomain() {
		User user = user();
		return user == null ? null : user.getDomain();
	}

	public boolean isTeacher() {
		User user = user();
		return user != null && user.isTeacher();
	}
}
