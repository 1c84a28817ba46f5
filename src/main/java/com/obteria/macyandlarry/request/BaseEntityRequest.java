/*
 * Package-private SynRequest bound to BaseEntity; its constructor forwards only context, api and
 * future, and passes no parser.
 */
package com.obteria.macyandlarry.request;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class BaseEntityRequest extends SynRequest<BaseEntity> {

    BaseEntityRequest(Context context, VcomApi api, RequestFuture<BaseEntity> future) {
        super(context, api, future);
    }
}
