package com.obteria.macyandlarry.util;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.Domain;
import com.zzvcom.eduxin.hunan.R;

/**
 * 服务器地址与用户类型配置。
 * serverHost / cmsHost start from the host settings (R.string.setting_api_host / setting_cms_host)
 * and are replaced by the hosts of the area the user picks.
 */
public class AppConfig {
	/** api host without port, e.g. "http://127.0.0.1" */
	public static String serverHost;
	/** websocket push host, e.g. "ws://127.0.0.1:8887" */
	public static String cmsHost;
	/** Debug switch for the fixed test hosts; stays off. */
	public static boolean logEnabled = false;

	/** user_type of a parent */
	private static final String MODE_TWO = "2";
	/** user_type of a teacher */
	private static final String MODE_THREE = "3";

	/** Key for encrypting the account id sent to the school-number service. */
	private static final String ACCOUNT_KEY = "REPLACE_WITH_24_CHAR_KEY";

	private static String settingApiHost;
	private static String settingCmsHost;

	private static final AppConfig instance = new AppConfig();

	private AppConfig() {
	}

	public static AppConfig getInstance() {
		return instance;
	}

	/** Reads the host settings; called by the application on start. */
	public static void init(Context context) {
		settingApiHost = context.getString(R.string.setting_api_host);
		settingCmsHost = context.getString(R.string.setting_cms_host);
		serverHost = settingApiHost;
		cmsHost = settingCmsHost;
	}

	private static void ensureInit() {
		if (settingApiHost == null) {
			Context context = UxinApplication.getContext();
			if (context != null) {
				settingApiHost = context.getString(R.string.setting_api_host);
				settingCmsHost = context.getString(R.string.setting_cms_host);
			}
		}
	}

	/**
	 * The built-in area: every service on the api host of the settings, push on the cms host.
	 * null when no host is set (then registration is not possible).
	 */
	public static Domain defaultDomain() {
		ensureInit();
		if (TextUtils.isEmpty(settingApiHost)) {
			return null;
		}
		Domain domain = new Domain();
		domain.setApi_url(settingApiHost);
		domain.setLp_url(settingCmsHost);
		domain.setPls_url(settingApiHost);
		domain.setSso_url(settingApiHost);
		domain.setTms_url(settingApiHost);
		domain.setGl_url(settingApiHost);
		domain.setPat_url(settingApiHost);
		domain.setCms_url(settingApiHost);
		domain.setHdxx_url(settingApiHost);
		domain.setLcs_url(settingApiHost);
		domain.setTqms_url(settingApiHost);
		domain.setEng_url(settingApiHost);
		return domain;
	}

	/** Base url of files on the server (voice, images, head photos): api host on port 80. */
	public String getServerAddress() {
		return serverHost + ":80";
	}

	/** user_type of a parent */
	public String getModeTwo() {
		return MODE_TWO;
	}

	/** user_type of a teacher */
	public String getModeThree() {
		return MODE_THREE;
	}

	/** Encrypts an account value (3DES, Base64). */
	public String encrypt(String value) {
		Encryptor encryptor = new Encryptor();
		encryptor.setMode(1);
		encryptor.setKey(ACCOUNT_KEY);
		return encryptor.encrypt(value);
	}
}
