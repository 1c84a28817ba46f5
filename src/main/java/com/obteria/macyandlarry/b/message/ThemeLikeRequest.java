/*
 * Gives SynRequest the ThemeLike result type. postLike creates it with type 1 parameters on
 * commentUrl and attaches ThemeLikeParser before reading getResult.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;

import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;

class ThemeLikeRequest extends SynRequest<ThemeLike> {

    ThemeLikeRequest(Context context, VcomApi api, RequestFuture<ThemeLike> future) {
        super(context, api, future);
    }

}
