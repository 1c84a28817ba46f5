package com.valrivel.http;

/**
 * 请求结果。HttpClient fills code and body; tasks also use it to carry their own data and success
 * flag.
 */
public class HttpResult {
    private boolean success;
    private String data;
    // 1 when the server answered with HTTP 2xx, else the HTTP status
    private int code;
    // the response text
    private String body;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    void setCode(int code) {
        this.code = code;
    }

    void setBody(String body) {
        this.body = body;
    }
}
