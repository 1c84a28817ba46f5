/*
 * Sends a GET request for resource descriptions and parses the reply into a ResDescription through
 * the shared request manager. The requestType argument chooses between two endpoint versions, and
 * each version uses its own parameter names. queryResourcesForSelf is a shortcut that always uses
 * the first version with the current user's register name.
 */
package com.obteria.macyandlarry.resource;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.ResDescriptionParser;
import com.obteria.macyandlarry.entity.ResDescription;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.VcomApi.HttpMethod;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

public class ResourceApi extends ApiRequestHelper {
	
	/**
	 * @param requestType 
	 *            型号：1 或 2，1为第一版本接口，2为第二版本接口
	 * @param rcodeOrIds
	 *            资源标识:第一种为rcode,第二种为ids
	 * @param teachernumberOrUserName
	 *            教师标识:第一种为用户名，第二种为教师工号
	 * */
	public static void queryResources(Context context,Integer requestType,String rcodeOrIds,String teachernumberOrUserName,
			Listener<ResDescription> listener, ErrorListener errorListener){
		// The first-version URL is the default, and it is replaced below only when requestType
		// equals 2.
		VcomApi api_get = new VcomApi(HttpMethod.GET, buildPlsUrl(R.string.url_get_resourse));
		// Comparing through Integer.valueOf(2).equals avoids unboxing, so a null requestType falls
		// into the first-version branch instead of throwing.
		if(Integer.valueOf(2).equals(requestType)){
			api_get.url = buildPlsUrl(R.string.url_get_resourse2);
			// Version 2 sends rcodeOrIds as ids and the user argument as teachernumber, while
			// version 1 sends them as rcode and userName.
			api_get.addParams("ids",rcodeOrIds);
			api_get.addParams("teachernumber",teachernumberOrUserName);
			api_get.addParams("filterType","2");
			api_get.addParams("ct","0");
			api_get.addParams("requestType","moblie");
		}else{
			api_get.addParams("userName",teachernumberOrUserName);
			api_get.addParams("rcode",rcodeOrIds);
			api_get.addParams("filterType","2");
			api_get.addParams("ct","0");
		}
		
		Request<?> request = new VCRequest<ResDescription>(context, api_get, listener, errorListener, new ResDescriptionParser());
		// 请求该地址时携带 ut cookie
		com.obteria.macyandlarry.entity.SSOAuthInfo authInfo = new com.obteria.macyandlarry.auth.AuthSession(context).getSsoAuthInfo();
		// With no stored SSO info, no Cookie header is added.
		if (authInfo != null) api_get.adRequestHeader("Cookie", "ut=" + authInfo.getUt());
		RequestManager.doRequest(request, context);
	}
	
	public static void queryResourcesForSelf(Context context,String rcode,Listener<ResDescription> listener, ErrorListener errorListener){
		// The literal 1 selects the first-version parameters, so the current user's register name
		// is sent as userName along with the rcode.
		queryResources(context,1, rcode, getCurrentUser().getRegisterName(), listener, errorListener);
	}
}
