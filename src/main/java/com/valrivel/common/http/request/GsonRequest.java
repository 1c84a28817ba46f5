/*
 * Volley request that turns JSON bodies into T, either through a supplied Parser or through Gson
 * using a reflected type. The constructor reads that type as the first type argument of the
 * concrete class's direct superclass. For example, a class that extends GsonRequest<User> yields
 * User. A subclass that extends the raw GsonRequest type would make that cast throw.
 */
package com.valrivel.common.http.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 封装数据解析，字体数据转换为bean，和关联的数据库保存
 */
public abstract class GsonRequest<T> extends BaseRequest<T> {
    protected Type mtype;
    protected Parser<T> mparser;

    @SuppressWarnings("unchecked")
    public GsonRequest(Context context, VcomApi api, Listener<T> listener, ErrorListener errorListener) {
        this(context, api, listener, errorListener, null);
    }

    public GsonRequest(Context context, VcomApi api, Listener<T> listener, ErrorListener errorListener, Parser<T> parser) {
        super(context, api, listener, errorListener);
        this.mtype = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        setParser(parser);
    }

    /**
     * A body that isn't a JSON object, such as plain text or an array, counts as no error and goes
     * on to parsing. For example, {"error":"x"} fails while {"msg":"error"} passes.
     */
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
    protected T parseNetData(String json) throws DataParseError {
        try {
            // A custom parser takes precedence over Gson. Any exception from either is logged and
            // replaced by one DataParseError without its cause. A null result is returned as it
            // is, and BaseRequest then rejects it.
            T result = mparser != null ? mparser.parse(json) : (T) GsonUtil.fromJson(json, mtype);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        throw new DataParseError("数据解析异常");
    }

    /**
     * 自定义解析数据处理
     *
     * @param parser
     */
    public void setParser(Parser<T> parser) {
        this.mparser = parser;
    }

}
