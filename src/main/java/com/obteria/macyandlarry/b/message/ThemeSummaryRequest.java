/*
 * Gives SynRequest the BaseEntity result type for getThemeRelations. That method sends only
 * message_id to correctOneHomeworkUrl and returns whatever getResult yields.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class ThemeSummaryRequest extends SynRequest<BaseEntity> {

    ThemeSummaryRequest(Context context, VcomApi api, RequestFuture<BaseEntity> future) {
        super(context, api, future);
    }

}
