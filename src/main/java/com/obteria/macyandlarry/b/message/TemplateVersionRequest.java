/*
 * Gives SynRequest the TemplateVerionInfo result type. fetchTemplateVersion uses it to send the
 * cached template number and hands the parsed reply to isTemplateLatest.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.TemplateVerionInfo;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class TemplateVersionRequest extends SynRequest<TemplateVerionInfo> {

    TemplateVersionRequest(Context context, VcomApi api, RequestFuture<TemplateVerionInfo> future) {
        super(context, api, future);
    }

}
