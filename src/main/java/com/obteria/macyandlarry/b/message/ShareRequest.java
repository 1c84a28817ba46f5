/*
 * Gives SynRequest the BJQCodeMsg result type. shareToBjq constructs it with appContext and a
 * fresh RequestFuture and returns its getResult value.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class ShareRequest extends SynRequest<BJQCodeMsg> {

    ShareRequest(Context context, VcomApi api, RequestFuture<BJQCodeMsg> future) {
        super(context, api, future);
    }

}
