/*
 * Holds one process-wide Volley queue that the request classes add to and cancel through. init
 * must run before any cancelAll or doRequest call, since those read the static queue directly.
 * Later init calls keep the first queue.
 */
package com.valrivel.common.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RequestQueue.RequestFilter;
import com.android.volley.toolbox.Volley;

/**
 * 管理所有特殊请求
 *
 */
public class RequestManager {
    private static final String TAG = "default_tag";

    public static RequestQueue mRequestQueue;

    private RequestManager() {

    }

    public static void init(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context);
        }
    }

    public static void cancelAll(RequestFilter filter) {
        mRequestQueue.cancelAll(filter);
    }

    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    /**
     * 取消指定的请求
     *
     * @param request
     */
    public static void cancelRequest(Request request) {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * 发送一个请求 默认标签是 default_tag
     *
     * @param request
     */
    public static Request doRequest(Request<?> request) {
        // Requests sent without a tag share default_tag, so cancelAll("default_tag") cancels all
        // of them at once.
        return doRequest(request, TAG);
    }

    public static Request doRequest(Request<?> request, Object tag) {
        // A null tag leaves any tag already set on the request untouched.
        if (tag != null) {
            request.setTag(tag);
        }
        return mRequestQueue.add(request);
    }

}
