/*
 * Keeps one SNInfo under a fixed preference key, with reads that give null on failure, and also
 * sends an SN validation request. It extends ApiRequestHelper for buildApiUrl and sends through
 * the same VcomApi, VCRequest and RequestManager path as RegisterApi. RegisterApi.checkMobile
 * reads the saved record for pat_code, and ActivityStack.clearSession saves null here.
 */
package com.valrivel.register.storage;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.StringParser;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.VCRequest;
import com.valrivel.register.entity.SNInfo;
import com.zzvcom.eduxin.hunan.R;

public class SnStore extends ApiRequestHelper {
	private static SnStore instance = new SnStore();
	private static String snKey = "snKey";

	public static SnStore getInstance() {
		return instance;
	}

	public SNInfo getSnInfo(Context context) {
		SNInfo entity = null;
		try {
			entity = (SNInfo)PreferenceUtil.readObject(context, snKey);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public void saveSnInfo(Context context, SNInfo entity) {
		try {
			PreferenceUtil.saveObject(context, snKey, entity);
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The response is handled as a plain string through StringParser. The key here is sn_pat_code, not
	 * the sn_code key used by RegisterApi.checkSN.
	 */
	public void validateSn(Context context, String snNumber, Listener<String> listener, ErrorListener errlistener) {
		// Validation does not store the SN; the caller gets the reply string through the listener
		// and must call saveSnInfo itself if the record is to be kept.
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_regeist_snvalid));
		api.addParams("sn_pat_code", snNumber);
		RequestManager.doRequest(new VCRequest(context, api, listener, errlistener, new StringParser()), context);
	}
}
