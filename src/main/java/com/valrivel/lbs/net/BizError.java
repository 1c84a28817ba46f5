/*
 * A Volley error that carries a business failure as raw text; only the String constructor sets
 * that text, so errors built from a response or a cause return null from getMessage.
 */
package com.valrivel.lbs.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class BizError extends VolleyError{
	private static final long serialVersionUID = 1L;
	private String message;

	public BizError(NetworkResponse response) {
		super(response);
	}

	public BizError(String exceptionMessage) {
		message = exceptionMessage;
	}
	
	public BizError(Throwable cause) {
		super(cause);
	}
	
	@Override
	public String getMessage() {
		return message;
	}
}
