/*
 * Wraps SynRequest's blocking getResult in an RxJava Observable: a value becomes a single-item
 * Observable, and a VolleyError becomes Observable.error. The request runs when this method is
 * called, on the caller's thread, not when someone subscribes.
 */
package com.valrivel.common.http.request;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.valrivel.common.http.VcomApi;

import rx.Observable;

public abstract class ObserverRequest<T> extends SynRequest<T> {
    public ObserverRequest(Context context, VcomApi api, RequestFuture<T> future) {
        super(context, api, future);
    }

    public Observable<T> getObserverResult() {
        try {
            return Observable.just(getResult());
        } catch (Exception e) {
            // getResult 以未声明的方式抛出 VolleyError，其余异常继续向上抛出
            if (!(e instanceof VolleyError)) {
                throw e;
            }
            VolleyError error = (VolleyError) e;
            error.printStackTrace();
            return Observable.error(error);
        }
    }
}
