/*
 * Gives SynRequest a list of TemplateContent as its result type. Unlike the other synchronous
 * wrappers in this package, it takes its parser in the constructor; getTemplateContents supplies
 * TemplateContentListParser.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.http.request.SynRequest;

import java.util.List;

class TemplateListRequest extends SynRequest<List<TemplateContent>> {

    TemplateListRequest(Context context, VcomApi api, RequestFuture<List<TemplateContent>> future,
            Parser<List<TemplateContent>> parser) {
        super(context, api, future, parser);
    }

}
