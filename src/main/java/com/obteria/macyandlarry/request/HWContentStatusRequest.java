/*
 * SynRequest typed to HWContentStatus that forwards context, api, future and the caller's parser
 * to the superclass, so the parser is fixed when the request is built.
 */
package com.obteria.macyandlarry.request;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.SynRequest;

class HWContentStatusRequest extends SynRequest<HWContentStatus> {

    HWContentStatusRequest(Context context, VcomApi api, RequestFuture<HWContentStatus> future, Parser parser) {
        super(context, api, future, parser);
    }

}
