/*
 * Shared request settings: timeouts in milliseconds by connection type, a longer upload timeout,
 * and an authentication flag.
 */
package com.valrivel.common.http.config;

/**
 * 请求配置，超时单位为毫秒
 */
public class RequestConfig {
    /**
     * Wi-Fi gets a shorter timeout than the default, and mobile data a longer one.
     */
    public static final int DEFAULT_TIME_OUT = 15 * 1000;
    public static final int WIFI_TIME_OUT = 10 * 1000;
    public static final int MOBILE_TIME_OUT = 20 * 1000;
    // 上传文件超时
    public static final int UPLOAD_TIME_OUT = 60 * 1000;
    // 请求是否需要认证
    public static final boolean AUTHREQUIRED = false;
}
