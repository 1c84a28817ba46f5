/*
 * Turns the reply body of a location-service request into a typed result or a Volley error that
 * ErrorHelper later words for the user. A body that passes the error checks goes to the custom
 * parser or to Gson, and a non-null result is saved locally before delivery.
 */
package com.valrivel.lbs.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.BaseRequest;
import com.valrivel.common.utils.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class LbsRequest<T> extends BaseRequest<T>{

	private static final String TAG = "LbsRequest";

	/**自定义解析器**/
	private Parser<T> parser;
	/**本地数据处理**/
	private LocalProcessor<T> localProcessor;
	/**反序列化类型**/
	private Type responseType;

	public LbsRequest(Context ctx, VcomApi api, Listener<T> listener, ErrorListener errorListener) {
		super(ctx,api, listener, errorListener);
		// The response type is read from the runtime class's generic superclass, so callers must
		// instantiate a subclass that fixes T. For example, new LbsRequest<Foo>(...){} yields Foo,
		// while a plain new LbsRequest<Foo>(...) only sees the type variable T.
		Type t = getClass().getGenericSuperclass();
		Type[] p = ((ParameterizedType) t).getActualTypeArguments();
		VolleyLog.d("type:" + p[0]);
		responseType = p[0];
	}

	public void setParser(Parser<T> parser) {
		this.parser = parser;
	}

	@Override
	public void setLocalProccessor(LocalProcessor<T> localProccessor) {
		// The processor is also stored here because parseNetworkResponse below reads this field.
		super.setLocalProccessor(localProccessor);
		this.localProcessor = localProccessor;
	}

	@Override
	protected T parseNetData(String netData) {
		return null;
	}

	@Override
	protected boolean hasError(String result) {
		return false;
	}
	
	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		T localProcessorResult = null;
		String parsed = "";
		Response<T> result = null;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			LogUtil.d("请求结果:" + parsed);
			if (TextUtils.isEmpty(parsed)) {
				result = Response.error(new DataParseError("数据返回空"));
			} else if(parsed.contains("error_code")) {
				//解析业务异常
				result = Response.error(new BizError(parsed));
			} else{
				// error_code is tested first because it also contains error. This is a plain
				// substring match, so any remaining body holding that text, even inside a value,
				// becomes a ParseError.
				if (parsed.contains("error")) {
					result = Response.error(new ParseError(response));
				}else {
					if(parser != null) {
						localProcessorResult = parser.parse(parsed);
					}else {
						Gson gson = new Gson();
						localProcessorResult = gson.fromJson(parsed, responseType);	
					}
					
					// A null parse result counts as a failure rather than being delivered; the
					// thrown DataParseError is caught below.
					if(localProcessorResult != null) {
						if(localProcessor != null) {
							localProcessor.save2Local(ctx, localProcessorResult);
						}
					}else {
						throw new DataParseError(parsed);
					}
					
					result = Response.success(localProcessorResult, HttpHeaderParser.parseCacheHeaders(response));
				}
			}
		} catch (DBError error) {
			// A DBError raised while saving locally is passed on unchanged, so the user gets the
			// database-error text. Every other exception becomes a DataParseError carrying the
			// body decoded so far.
			result = Response.error(error);
		} catch (Exception e){
			LogUtil.d("Exception error: " + e.getMessage());
			result = Response.error(new DataParseError(parsed));
		}
		return result;
	}
}
