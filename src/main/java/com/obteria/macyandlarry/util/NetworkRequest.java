/*
 * Sends one form POST through the shared Volley queue and blocks the calling thread on a
 * RequestFuture until the body arrives. Every failure, including a local wait timeout or an
 * interrupt, is rethrown as a VolleyError.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.config.RequestConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * 同步 POST 请求（在后台线程调用），返回响应正文
 */
public class NetworkRequest {

	/** Posts the form params and waits for the body; a network or server failure is thrown as VolleyError. */
	public static String request(Context context, String url, final Map<String, String> params) throws VolleyError {
		RequestManager.init(context.getApplicationContext());
		RequestFuture<String> future = RequestFuture.newFuture();
		// The future is both the success and the error listener, so whichever Volley delivers
		// completes get().
		StringRequest request = new StringRequest(Request.Method.POST, url, future, future) {
			@Override
			protected Map<String, String> getParams() {
				// A null map posts an empty form.
				return params == null ? new HashMap<String, String>() : params;
			}
		};
		// Zero retries and a 1.0 backoff: one attempt, bounded by the configured timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(RequestConfig.DEFAULT_TIME_OUT, 0, 1f));
		future.setRequest(request);
		RequestManager.doRequest(request, context);
		try {
			// Waits 5000 ms longer than the request timeout, so Volley's own error normally
			// arrives first and this limit is only a fallback.
			return future.get(RequestConfig.DEFAULT_TIME_OUT + 5000, TimeUnit.MILLISECONDS);
		} catch (ExecutionException e) {
			// Volley's error arrives wrapped in ExecutionException and is unwrapped so callers see
			// its original type.
			if (e.getCause() instanceof VolleyError) {
				throw (VolleyError) e.getCause();
			}
			throw new VolleyError(e);
		} catch (java.util.concurrent.TimeoutException e) {
			throw new TimeoutError();
		} catch (InterruptedException e) {
			throw new VolleyError(e);
		}
	}
}
