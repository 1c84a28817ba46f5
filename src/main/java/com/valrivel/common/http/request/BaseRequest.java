/*
 * Base Volley request driven by a VcomApi: the constructor takes the method, URL and timeout from
 * it, and getUrl, getHeaders and getParams later read the same object. On the network thread,
 * parseNetworkResponse decodes the body and lets a subclass reject it through hasError. It then
 * turns the body into T through parseNetData and passes the result to an optional LocalProcessor
 * before it is delivered to the listener. A failure in any of these steps comes back as a Volley
 * error rather than a thrown exception, and parseNetworkError reclassifies connection errors.
 */
package com.valrivel.common.http.request;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.valrivel.common.BaseApp;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.VcomApi.HttpMethod;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.utils.LogUtil;
import com.valrivel.common.utils.NetHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 封装请求
 * 封装数据解析
 * 自动保存到数据库
 */
public abstract class BaseRequest<T> extends Request<T> {
    private static String ENCODING = "UTF-8";
    protected VcomApi api;
    protected Context ctx;
    private Listener<T> mlistener;
    private LocalProcessor<T> mlocalProccessor;

    public BaseRequest(Context context, VcomApi api, Listener<T> listener, ErrorListener errorListener) {
        super(api.method.getValue(), api.url, errorListener);
        this.api = api;
        // Zero retries with a 1.0 backoff multiplier means each request gets a single attempt,
        // limited to api.time_out milliseconds.
        setRetryPolicy(new DefaultRetryPolicy(api.time_out, 0, 1.0F));
        setShouldCache(false); //不使用缓存
        this.mlistener = listener;
        this.ctx = context;
    }

    /**
     * 将get 请求的参数转换为链接上携带的字符串
     *
     * @param params
     * @return
     */
    public static String getParamString(String url, Map<String, Object> params) {
        try {
            List<BasicNameValuePair> qparams = new LinkedList<>();

            for (Map.Entry<String, Object> entry : params.entrySet()) {
                qparams.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
            }
            // An empty map still appends a bare ?. For example, {a=1, b=x y} gives url?a=1&b=x+y
            // in map order, because form encoding turns a space into +.
            url += "?" + URLEncodedUtils.format(qparams, ENCODING);
        } catch (Exception e) {
            // On any failure the URL is returned without parameters, since the append never ran.
            e.printStackTrace();
        }
        return url;
    }

    private void save2Db(Context ctx, T result) throws DBError {
        if (mlocalProccessor != null) {
            // This runs on Volley's network thread inside parseNetworkResponse, before delivery,
            // and a DBError turns the whole response into an error.
            mlocalProccessor.save2Local(ctx, result);
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Only successes reach this method; errors go to the ErrorListener given to the super
        // constructor.
        if (mlistener != null) {
            mlistener.onResponse(response);
        }
    }

    /**
     * 返回请求头中的信息
     *
     * @return
     */
    @Override
    public Map<String, String> getHeaders() {
        return api.getRequestHeader();
    }

    /**
     * Volley encodes string values only, so each value is sent as its String.valueOf.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new ArrayMap<>();
        for (Map.Entry<String, Object> entry : api.getParams().entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return params;
    }

    @Override
    public String getUrl() {
        String o = super.getUrl();
        // Only GET requests carry their parameters on the URL; every other method returns the bare
        // URL.
        if (api != null && HttpMethod.GET.equals(api.method) && api.getParams() != null) {//如果是get请求需要在请求url后面拼上参数
            o = getParamString(o, api.getParams());
        }
        return o;
    }

    /**
     * 判断是否有异常
     *
     * @param s
     * @return true - 有异常
     */
    protected abstract boolean hasError(String s);

    /**
     * 将s解析为T
     *
     * @param s
     * @return
     */
    protected abstract T parseNetData(String s) throws DataParseError;

    /**
     * 解析error,如果网络可用但连接失败重新定义error={@link ServerError}
     *
     * @param volleyError
     * @return
     */
    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Example: with Wi-Fi up but the host unreachable, a NoConnectionError becomes a new
        // ServerError, so the original error and its networkResponse are dropped. With no network
        // at all, the error passes through unchanged.
        if (volleyError instanceof NoConnectionError || volleyError instanceof NetworkError) {//网络可用时连接失败则认为是服务器出错
            if (NetHelper.isNetworkAvailable(BaseApp.getContext()))
                volleyError = new ServerError();
        }
        NetworkResponse networkResponse = volleyError.networkResponse;
        if (networkResponse != null) {
            LogUtil.e("访问出错：[code:" + networkResponse.statusCode + "]");
        }
        LogUtil.e("访问出错：[msg:" + volleyError.getMessage() + "]");
        return volleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        String json = "";
        try {
            // The charset comes from the Content-Type header, and Volley's parser falls back to
            // ISO-8859-1 when none is given.
            json = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            LogUtil.d("请求结果:" + json);
            if (TextUtils.isEmpty(json)) {
                return Response.error(new DataParseError("response 数据为空"));
            }
            // The checks run in a fixed order: empty body, then hasError, then parsing, then the
            // null check. Saving happens only once a non-null T exists.
            if (hasError(json))
                return Response.error(new DataParseError(json));
            T t = parseNetData(json);

            if (t == null)
                return Response.error(new DataParseError(json));
            save2Db(ctx, t);
            // Cache headers are parsed even though setShouldCache(false) keeps the result out of
            // Volley's cache.
            return Response.success(t, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (DataParseError dataParseError) {// 数据解析出错
            return Response.error(dataParseError);
        } catch (DBError dbError) {
            return Response.error(dbError);
        } catch (Exception e) {
            // Any other failure, such as an unsupported charset or a runtime exception from a
            // subclass or processor, is reported as a DataParseError. It carries the body text
            // read so far, which may be empty.
            return Response.error(new DataParseError(json));
        }
    }

    /**
     * Set this before the request is queued, because the processor is read while the response is
     * parsed.
     */
    public void setLocalProccessor(LocalProcessor<T> localProccessor) {
        this.mlocalProccessor = localProccessor;
    }
}
