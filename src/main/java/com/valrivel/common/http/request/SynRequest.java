/*
 * Turns a Volley request into a blocking call. One RequestFuture serves as both the success and
 * the error listener, getResult queues the request and waits on it, and every failure leaves as a
 * VolleyError. Call getResult off the main thread: the queue delivers results on the main thread,
 * and future.get blocks until then.
 */
package com.valrivel.common.http.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;

import java.util.concurrent.ExecutionException;

public abstract class SynRequest<T> extends GsonRequest<T> {
    public RequestFuture<T> future;

    public SynRequest(Context context, VcomApi api, RequestFuture<T> future) {
        this(context, api, future, null);
    }

    public SynRequest(Context context, VcomApi api, RequestFuture<T> future, Parser<T> parser) {
        // Passing the future as both listeners lets it complete on either outcome.
        super(context, api, future, future, parser);
        this.future = future;
    }

    @Deprecated
    public static <T> SynRequest<T> instance(Context context, final VcomApi api, Parser<T> mparser) {
        RequestFuture<T> future;
        future = RequestFuture.newFuture();
        // The empty braces create an anonymous subclass, because SynRequest is abstract.
        return new SynRequest<T>(context, api, (future), mparser) {
        };
    }

    /**
     * Lets the checked VolleyError thrown below escape without a throws clause (through
     * sneakyThrow).
     */
    public T getResult() {
        T result = null;
        try {
            Object rTag = getTag();
            // When no tag was set, the request is tagged with the context, so cancelAll(context)
            // can cancel it. RequestManager.init must already have run.
            RequestManager.doRequest(this, rTag == null ? ctx : rTag);
            // The wait has no time limit of its own and ends only when Volley delivers a response
            // or an error, so the retry policy's timeout is what bounds it.
            result = future.get();
        } catch (InterruptedException e) {
            throw SynRequest.<RuntimeException>sneakyThrow(new VolleyError("请求中断"));
        } catch (AssertionError e) {
            throw SynRequest.<RuntimeException>sneakyThrow(new TimeoutError());
        } catch (ExecutionException e) {
            // The ExecutionException wraps the VolleyError given to the future's error callback.
            // It is unwrapped so callers see the original type.
            Throwable throwable = e.getCause();
            VolleyError error = convertError(throwable);
            throw SynRequest.<RuntimeException>sneakyThrow(error);
        } catch (Exception e) {
            e.printStackTrace();
            throw SynRequest.<RuntimeException>sneakyThrow(new VolleyError(e));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    private VolleyError convertError(Throwable throwable) {
        // Every listed type is a VolleyError, so each branch returns the cause unchanged. Only a
        // cause that is not a VolleyError, or a null cause, is wrapped in a new VolleyError.
        return throwable instanceof TimeoutError ? (TimeoutError) throwable :
                throwable instanceof AuthFailureError ? (AuthFailureError) throwable :
                        throwable instanceof ServerError ? (ServerError) throwable :
                                throwable instanceof NetworkError ? (NetworkError) throwable :
                                        throwable instanceof NoConnectionError ? (NoConnectionError) throwable :
                                                throwable instanceof DBError ? (DBError) throwable :
                                                        throwable instanceof DataParseError ? (DataParseError) throwable :
                                                                throwable instanceof VolleyError ? (VolleyError) throwable : new VolleyError(throwable);
    }
}
