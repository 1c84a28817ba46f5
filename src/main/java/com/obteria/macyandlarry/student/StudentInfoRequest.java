/*
 * Request for student details that replaces the base error check: a reply counts as failed only
 * when it parses as a JSON object with a non-empty error field.
 */
package com.obteria.macyandlarry.student;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.StudentInfo;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.VCRequest;

import org.json.JSONObject;

class StudentInfoRequest extends VCRequest<StudentInfo> {

	StudentInfoRequest(Context context, VcomApi api,
			Listener<StudentInfo> listener, ErrorListener errorListener,
			Parser<StudentInfo> parser) {
		super(context, api, listener, errorListener, parser);
	}

	@Override
	protected boolean hasError(String content) {
		boolean error = false;
		try {
			//仅当返回内容含非空 "error" 字段时视为出错
			String errorCode  = new JSONObject(content).optString("error");
			if(!TextUtils.isEmpty(errorCode)){
				error = true;
			}
		} catch (Exception e) {
			// Content that is not a JSON object lands here and is reported as no error, which
			// leaves it to the parser.
			e.printStackTrace();
		}
		return error;
	}
	
}
