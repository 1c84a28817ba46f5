/*
 * Describes one HTTP call: its method, URL, timeout, headers and parameters. The request classes
 * read these when they build and send the Volley request. Constructors without a method default to
 * POST, and a timeout of zero or less is resolved in checkTimeOut.
 */
package com.valrivel.common.http;

import android.support.v4.util.ArrayMap;

import com.valrivel.common.BaseApp;
import com.valrivel.common.http.config.RequestConfig;
import com.valrivel.common.utils.NetHelper;

import java.util.Map;

/**
 * 接口类
 *
 */
public class VcomApi {
    //连接超时
    public int time_out = RequestConfig.DEFAULT_TIME_OUT;
    public final boolean authRequired = RequestConfig.AUTHREQUIRED;
    public HttpMethod method;
    public String url;
    private Map<String, Object> request_params = new ArrayMap<>();
    private final Map<String, String> requestHeader = new ArrayMap<>();

    public VcomApi(String url) {
        this(HttpMethod.POST, url);
    }

    public VcomApi(HttpMethod method, String url) {
        this(method, url, 0);
    }

    public VcomApi(HttpMethod method, String url, int time_out) {
        this.method = method;
        this.url = url;
        checkTimeOut(time_out);
    }

    private void checkTimeOut(int time_out) {
        if (time_out <= 0) {
            if (NetHelper.isWifi(BaseApp.getContext())) {
                this.time_out = RequestConfig.WIFI_TIME_OUT;
            } else if (NetHelper.isMobile(BaseApp.getContext())) {
                this.time_out = RequestConfig.MOBILE_TIME_OUT;
            } else {
                this.time_out = RequestConfig.DEFAULT_TIME_OUT;
            }
            // 未指定超时时最终统一使用默认超时
            this.time_out = RequestConfig.DEFAULT_TIME_OUT;
        } else {
            // A positive value such as 5000 is used exactly as given.
            this.time_out = time_out;
        }
    }

    /**
     * BaseRequest.getHeaders returns this map as it is, so a key added twice keeps the last value.
     */
    public void adRequestHeader(String key, String value) {
        requestHeader.put(key, value);
    }

    public void addParams(String key, Object value) {
        // Null values are dropped, so a parameter set to null appears neither in the form body nor
        // in the query string.
        if (value != null) {
            request_params.put(key, value);
        }
    }

    /**
     * This returns the live map, so changes made by a caller go straight into the request.
     */
    public Map<String, Object> getParams() {
        return request_params;
    }


    public Map<String, String> getRequestHeader() {
        return requestHeader;
    }

    public enum HttpMethod {
        /**
         * The numbers match Volley's Request.Method codes, which BaseRequest passes directly to
         * the Volley constructor.
         */
        DEPRECATED_GET_OR_POST(-1), GET(0), POST(1), PUT(2), DELETE(3);

        private int value = 0;

        private HttpMethod(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
