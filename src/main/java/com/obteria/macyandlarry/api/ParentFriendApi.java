/*
 * Fetches a news id string asynchronously, parsed by ParentFriendNewsIdParser and passed to
 * newsidListener, or reports failure to errorListener.
 */
package com.obteria.macyandlarry.api;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.ParentFriendNewsIdParser;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

public class ParentFriendApi extends ApiRequestHelper {
    public static void loadParentNewsId(Context context, Response.Listener<String> newsidListener, Response.ErrorListener errorListener) {
        // Unlike the other API calls, the URL is the string resource alone, with no domain prefix
        // from the session or the helper.
        VcomApi api = new VcomApi(context.getString(R.string.url_parent_friend_newsid));
        VCRequest<String> request = new VCRequest(context, api, newsidListener, errorListener, new ParentFriendNewsIdParser());
        RequestManager.doRequest(request, context);
    }
}
