/*
 * Multipart POST request for uploads that returns the response body as a string. It does not
 * extend BaseRequest: it takes a plain URL instead of a VcomApi and uses the upload timeout. It
 * repeats the same JSON error check, but decodes the body as UTF-8 and does not reclassify
 * connection errors.
 */
package com.valrivel.common.http.request;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.MultiPartRequest;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.config.RequestConfig;
import com.valrivel.common.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 上传到服务器上
 *
 */
public class UploadRequest extends MultiPartRequest<String> {
    private static final String ENCODING = "UTF-8";

    public UploadRequest(String url, Listener<String> listener, ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        // A single attempt with no retries, limited to RequestConfig.UPLOAD_TIME_OUT milliseconds,
        // so a timed-out upload is not resent.
        setRetryPolicy(new DefaultRetryPolicy(RequestConfig.UPLOAD_TIME_OUT, 0, 1.0F));
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the parent's headers unchanged.
        return super.getHeaders();
    }

    protected boolean hasError(String json) {//对于错误的默认处理
        // Only an "error_code" or "error" key of the body is a failure, not the word in a value.
        if (json == null) {
            return true;
        }
        try {
            JSONObject body = new JSONObject(json);
            return body.has("error_code") || body.has("error");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        NetworkResponse networkResponse = volleyError.networkResponse;
        // Only errors that carry a response, such as an HTTP error status, have a body to log. The
        // error itself is returned unchanged.
        if (networkResponse != null) {
            String json;
            try {
                json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // With an unknown charset, the status code is still logged, with an empty message.
                json = "";
            }
            LogUtil.e("访问出错：[code:" + networkResponse.statusCode + "]" + "--[msg:" + json + "]");
        }
        return volleyError;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String json = "";
        try {
            // The body is decoded as UTF-8 whatever charset the Content-Type header names.
            json = new String(networkResponse.data, ENCODING);
            LogUtil.d("请求结果:" + json);
            if (TextUtils.isEmpty(json))
                return Response.error(new DataParseError("数据返回空"));
            // For example, a body {"error_code":1} reaches the ErrorListener as a DataParseError
            // carrying that body.
            if (hasError(json))
                return Response.error(new DataParseError(json));

            return Response.success(json, HttpHeaderParser.parseCacheHeaders(networkResponse));

        } catch (Exception e) {
            // Any failure, including in decoding, becomes a DataParseError with whatever body text
            // was read, which may be empty.
            return Response.error(new DataParseError(json));
        }
    }

}
