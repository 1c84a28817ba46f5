/*
 * Queries student details and purchase state from the SSO service with GET requests. Each request
 * packs its query fields into one JSON string, sent as the single data parameter. Student details
 * go through StudentInfoRequest, which treats a non-empty error field as a failure. Purchase state
 * uses a plain VCRequest with UserBuyInfoParser, and both requests are dispatched through
 * RequestManager.
 */
package com.obteria.macyandlarry.student;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.StudentInfoParser;
import com.obteria.macyandlarry.parser.UserBuyInfoParser;
import com.obteria.macyandlarry.entity.StudentInfo;
import com.obteria.macyandlarry.entity.UserBuyInfo;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.VcomApi.HttpMethod;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentApi extends ApiRequestHelper {
	
	public static void getStudentInfo(Context context,String parentAccount,
			Listener<StudentInfo> listener, ErrorListener errorListener) {
		VcomApi api = new VcomApi(HttpMethod.GET, buildSsoUrl(R.string.url_student_detail_info));
		// The query is serialized as a JSON object holding parentAccount and the fixed queryType
		// detailByParent, and that text becomes the data parameter.
		JSONObject params = new JSONObject();
		try {
			params.put("parentAccount", parentAccount);
			params.put("queryType", "detailByParent");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.addParams("data", params.toString());
		
		Request<?> request = new StudentInfoRequest(context, api, listener, errorListener, new StudentInfoParser());
		RequestManager.doRequest(request, context);
	}
	
	public static void queryBuyState(Context context,String parentAccount,String studentNumber,
			Listener<UserBuyInfo> listener, ErrorListener errorListener) {
		VcomApi api = new VcomApi(HttpMethod.GET, buildSsoUrl(R.string.url_query_buy_state));
		JSONObject params = new JSONObject();
		try {
			// In this query the parent account travels under the key username, not parentAccount.
			params.put("username", parentAccount);
			params.put("studentNumber", studentNumber);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		api.addParams("data", params.toString());
		Request<?> request = new VCRequest<UserBuyInfo>(context, api, listener, errorListener, new UserBuyInfoParser());
		RequestManager.doRequest(request, context);
	}

}
