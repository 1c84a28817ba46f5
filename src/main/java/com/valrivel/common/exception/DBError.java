/*
 * Reports a failure while saving data locally as a Volley error.
 */
package com.valrivel.common.exception;

import com.android.volley.VolleyError;

/**
 * 数据库保存出错
 */
public class DBError extends VolleyError {

    public DBError(String message) {
        super(message);
    }

    public DBError(Throwable cause) {
        super(cause);
    }
}
