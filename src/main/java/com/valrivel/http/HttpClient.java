/*
 * Sends a synchronous form-encoded POST with HttpURLConnection and returns the status and response
 * text as an HttpResult. Parameters are URL-encoded as UTF-8 and written as the request body. The
 * response is read from the input stream on 2xx and from the error stream otherwise. The
 * connection is disconnected whether the request succeeds or throws.
 */
package com.valrivel.http;

import android.content.Context;

import com.valrivel.common.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 同步 HTTP 请求，must not run on the main thread.
 */
public class HttpClient {
    private static final String ENCODING = "UTF-8";
    /**
     * Created eagerly, with no state beyond constants, so one instance serves every caller.
     */
    private static final HttpClient instance = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * POSTs params form-encoded. timeout (ms) is used for both connecting and reading. The result
     * has code 1 and the response text as body when the server answers with HTTP 2xx; otherwise
     * code is the HTTP status and body the error text. A network failure throws IOException.
     */
    public HttpResult post(Context context, String url, Map<String, String> params, int timeout) throws IOException {
        // Builds key=value pairs joined by '&', in the map's iteration order.
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Keys and values are both encoded, and a null value is sent as empty; for example
                // {name: "a b", id: null} gives "name=a+b&id=".
                form.append(URLEncoder.encode(entry.getKey(), ENCODING)).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), ENCODING));
            }
        }
        // Encoding into bytes before connecting means an encoding failure throws before any
        // network work.
        byte[] body = form.toString().getBytes(ENCODING);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            // Without setDoOutput the connection would not accept a request body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + ENCODING);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                // The stream is closed before the response is read, which ends the request body.
                out.close();
            }

            // Blocks until the status line arrives, or throws IOException on failure or timeout.
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            // The error stream can be null, for example when the server sent no body, and that
            // case gives an empty string.
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            HttpResult result = new HttpResult();
            // A status of 201 gives code 1, and a status of 404 gives code 404.
            result.setCode(ok ? 1 : status);
            result.setBody(in == null ? "" : readText(in));
            LogUtil.d("请求结果:[" + status + "]" + result.getBody());
            return result;
        } finally {
            connection.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decodes as UTF-8 whatever charset the server declares.
            return out.toString(ENCODING);
        } finally {
            in.close();
        }
    }
}
