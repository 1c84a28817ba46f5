/*
 * Callback contract for an API call's lifecycle: start, failure with a VolleyError, and finish.
 */
package com.obteria.macyandlarry.attach.callback;

import com.android.volley.VolleyError;

public interface ApiCallback extends BaseCallback {
    public abstract void onStart2();

    public abstract void onError(VolleyError error);

    public abstract void onFinish();

}
