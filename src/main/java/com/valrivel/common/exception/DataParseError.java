package com.valrivel.common.exception;

import com.android.volley.VolleyError;

/**
 * 数据解析出错。The message keeps the text given (often the raw response body), so error parsers
 * can read the server's error from getMessage().
 */
public class DataParseError extends VolleyError {

    public DataParseError(String message) {
        super(message);
    }

    public DataParseError(Throwable cause) {
        super(cause);
    }
}
