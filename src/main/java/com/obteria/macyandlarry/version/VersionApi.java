/*
 * Fetches the latest version information through a VersionRequest, which maps the reply into
 * UxinVersion with Gson.
 */
package com.obteria.macyandlarry.version;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.UxinVersion;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.zzvcom.eduxin.hunan.R;

public class VersionApi extends ApiRequestHelper {
	/**
	 * 获取最新版本号
	 */
	public static void getNewVersion(Context context, Listener<UxinVersion> listener,
			ErrorListener errorListener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_new_versionNo));
		// The time_out field is set before the VersionRequest is built around this api.
		api.time_out = 3000;
		Request<?> request = new VersionRequest(context, api, listener, errorListener);
		RequestManager.doRequest(request, context);
	}

}
