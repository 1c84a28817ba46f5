/*
 * Turns a Volley error into a message for the user. Transport errors map by type straight to
 * string resources; for a DataParseError the response text carried in the error's message is
 * checked first for an error payload, then for a status payload, and otherwise falls back to a
 * generic parse message. Subclasses can override hasError and parseErrorMessage to read other
 * response shapes.
 */
package com.obteria.macyandlarry.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.lbs.datafactory.bean.ErrorBean;
import com.zzvcom.eduxin.hunan.R;

import org.json.JSONObject;

public class ErrorMessageParser {

    public String getErrorMessage(Context context, VolleyError error) {
        String errorMessage = context.getResources().getString(R.string.unknow_error);
        // In Volley NoConnectionError extends NetworkError, so connection failures take the
        // NetworkError branch; both give no_internet.
        if (error instanceof TimeoutError) {
            errorMessage = context.getResources().getString(R.string.time_out);
        } else if (error instanceof AuthFailureError) {
            errorMessage = context.getResources().getString(R.string.auth_error);
        } else if (error instanceof ServerError) {
            errorMessage = context.getResources().getString(R.string.server_down);
        } else if (error instanceof NetworkError) {
            errorMessage = context.getResources().getString(R.string.no_internet);
        } else if (error instanceof NoConnectionError) {
            errorMessage = context.getResources().getString(R.string.no_internet);
        } else if (error instanceof DBError) {
            errorMessage = context.getResources().getString(R.string.db_error);
        } else if (error instanceof DataParseError) {
            // An error payload wins over a status payload when a body has both.
            if (hasError(error.getMessage())) {
                errorMessage = parseErrorMessage(error.getMessage());
            } else if (hasStatus(error.getMessage())) {
                errorMessage = parseStatusMessage(error.getMessage());
            } else {
                errorMessage = context.getResources().getString(R.string.parse_error);
            }
        } else {
            errorMessage = context.getResources().getString(R.string.unknow_error);
        }
        return errorMessage;
    }

    public boolean hasError(String jsonStr) {
        boolean has = false;
        if (!TextUtils.isEmpty(jsonStr)) {
            // A plain substring test: any text containing "error_code", even inside a value,
            // counts as an error without parsing; otherwise it must be a JSON object with a
            // top-level "error" key.
            if (jsonStr.contains("error_code")) {
                has = true;
            } else {
                try {
                    has = new JSONObject(jsonStr).has("error");
                } catch (Exception jsonException) {

                }
            }
        }
        return has;
    }

    /**
     * Tries three shapes in turn: an ErrorBean for error_code bodies, then an "error" key whose
     * value is not an object, returned as text, then an error object whose message is returned.
     */
    protected String parseErrorMessage(String jsonStr) {
        String message = "";
        if (jsonStr.contains("error_code")) {
            try {
                ErrorBean errorBean = GsonUtil.fromJson(jsonStr, ErrorBean.class);
                return errorBean.getError_msg();
            } catch (DataParseError e) {
                e.printStackTrace();
            }
        }
        try {
            JSONObject errorBean = new JSONObject(jsonStr);
            JSONObject errJson = errorBean.optJSONObject("error");
            if (errJson == null) {
                // E.g. {"error":"denied"} returns "denied".
                return errorBean.optString("error");
            }
            message = errJson.optString("message");
            // A missing or non-numeric code throws here, but message is already set and the
            // exception is caught, so the message is still returned.
            int errCode = Integer.parseInt(errJson.optString("code"));
            switch (errCode) {
                default:
                    message = errJson.optString("message");
                    break;
            }
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
            VolleyLog.e("解析业务信息错误");
        }
        return message;
    }

    /**
     * If "status" is missing or not an object, optJSONObject yields null and the resulting
     * exception is caught, leaving an empty message.
     */
    protected String parseStatusMessage(String jsonStr) {
        String message = "";
        try {
            JSONObject errorBean = new JSONObject(jsonStr);
            JSONObject errJson = errorBean.optJSONObject("status");
            message = errJson.optString("message");
            int errCode = Integer.parseInt(errJson.optString("code"));
            switch (errCode) {
                default:
                    message = errJson.optString("message");
                    break;
            }
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
            VolleyLog.e("解析业务信息错误");
        }
        return message;

    }

    /**
     * True for any JSON object with a top-level "status" key, whatever its value; empty or
     * non-JSON text gives false.
     */
    public boolean hasStatus(String jsonStr) {
        boolean has = false;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                has = json.has("status");
            } catch (Exception jsonException) {

            }
        }
        return has;
    }

}
