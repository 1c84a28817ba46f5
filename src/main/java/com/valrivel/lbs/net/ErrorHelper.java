/*
 * Turns a Volley failure into text for the user, mostly a string resource chosen by the error's
 * class. Two cases read the server's reply instead. A ParseError whose body has a top-level
 * "error" key shows that object's message. A BizError's text is decoded as an ErrorBean, and its
 * code either picks a resource or is shown with its message. The parsing helpers swallow failures
 * and return an empty string or false.
 */
package com.valrivel.lbs.net;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrivel.common.exception.DBError;
import com.valrivel.lbs.datafactory.bean.ErrorBean;
import com.zzvcom.eduxin.hunan.R;

import org.json.JSONObject;

public class ErrorHelper {

	public static String getErrorMessage(Context ctx,VolleyError error) {
		String msg = "";
		if(error instanceof TimeoutError) {
			msg = ctx.getResources().getString(R.string.time_out);

		} else if(error instanceof AuthFailureError) {
			 msg = ctx.getResources().getString(R.string.auth_error);

		} else if(error instanceof ServerError) {
			msg = ctx.getResources().getString(R.string.server_down);

		} else if(error instanceof NetworkError) {
			 msg = ctx.getResources().getString(R.string.no_internet);

		} else if(error instanceof NoConnectionError) {
			msg = ctx.getResources().getString(R.string.no_internet);

		} else if(error instanceof ParseError) {
			msg = ctx.getResources().getString(R.string.parse_error);
			// Only a body that parses as JSON with an "error" key replaces the generic parse text;
			// a null response keeps it.
			if(hasJsonError(error.networkResponse))
			  msg = parseJsonErrorMessage(error.networkResponse);

		} else if(error instanceof DBError) {
			msg = ctx.getResources().getString(R.string.db_error);
			
		} else if(error instanceof BizError){
			// For errors built by LbsRequest this is the whole response body that contained
			// error_code.
			msg = parseBizErrorMessage(ctx,error.getMessage());
		} else {
			msg = ctx.getResources().getString(R.string.unknow_error);

		}
		return msg;
	}

	private static String parseBizErrorMessage(Context ctx,String msg) {
		String message = "";
		Gson gson = new Gson();
		ErrorBean error = null ;
		try {
			// Unparsable text is caught here and null input gives null, so in both cases the
			// method returns an empty string.
			error = gson.fromJson(msg, ErrorBean.class);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		if(error != null) {
			int statusCode = error.getError_code();
			switch(statusCode){
				case 20001:
					message = ctx.getResources().getString(R.string.location_info_null);
					break;
				case 20002:
					message = ctx.getResources().getString(R.string.monitor_info_null);
					break;
					default:
						// Other codes show the server text and the code joined by a colon, e.g.
						// message busy with code 30001 gives busy:30001.
						message = error.getError_msg()+":"+error.getError_code();
			}
		}
		return message;
	}

	/**
	 * 返回json中业务错误的信息.
	 */
	protected static String parseJsonErrorMessage(NetworkResponse networkResponse) {
		String parsed = "";
		try {
			// Decodes with the charset named in the headers, then needs "error" to be an object:
			// otherwise error is null, the next line throws, and the catch leaves an empty result.
			String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
			JSONObject json = new JSONObject(jsonString);
			JSONObject error = json.optJSONObject("error");
			int code = error.optInt("code");
			Log.d("debug", "code: "+code);
			// Only a default exists, so every code just returns the message field, or an empty
			// string when it is absent.
			switch (code) {
			default:
				parsed = error.optString("message");
				break;
			}
		} catch (Exception e){
			e.printStackTrace();
			VolleyLog.e("解析业务信息错误");
		}
		return parsed;
	}

	private static boolean hasJsonError(NetworkResponse networkResponse) {
		boolean hasError = false;
		if(networkResponse != null) {
			try {
				String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
				JSONObject json = new JSONObject(jsonString);
				hasError = json.has("error");
			} catch (Exception e){
			
			}
		}
		return hasError;
	}
}
