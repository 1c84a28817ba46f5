/*
 * Loads and deletes online favorites asynchronously through RequestManager. Both calls build their
 * URL from the pls_url of the current session's domain followed by a string resource. The loaded
 * list reaches listListener through FavoriteListParser, and a deletion reports a
 * CommonResponseResult through CommonResponseParser. Failures in either call go to errorListener.
 */
package com.obteria.macyandlarry.api;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.CommonResponseParser;
import com.obteria.macyandlarry.parser.FavoriteListParser;
import com.obteria.macyandlarry.entity.CommonResponseResult;
import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class FavoriteApi extends ApiRequestHelper {
    public static void loadFavorites(Context context, String userCode, int listType, int page, int pageNum, int mobileType, Response.Listener<List<FavoriteOnline>> listListener, Response.ErrorListener errorListener) {
        String plsUrl = UserSession.getInstance(context).getDomain().getPls_url();
        // No separator is inserted, so the URL is exactly pls_url followed by the resource text.
        VcomApi api = new VcomApi(plsUrl + context.getString(R.string.url_online_favorite));
        api.addParams("userCode", userCode);
        api.addParams("listType", listType);
        // The paging values go out as given; nothing here checks that page or pageNum are
        // positive.
        api.addParams("page", page);
        api.addParams("pageNum", pageNum);
        api.addParams("mobileType", mobileType);
        VCRequest<List<FavoriteOnline>> request = new VCRequest(context, api, listListener, errorListener, new FavoriteListParser());
        RequestManager.doRequest(request, context);
    }

    public static void deleteFavorite(Context context, String data, Response.Listener<CommonResponseResult> listener, Response.ErrorListener errorListener) {
        String plsUrl = UserSession.getInstance(context).getDomain().getPls_url();
        VcomApi api = new VcomApi(plsUrl + context.getString(R.string.url_online_favorite_del));
        // The whole deletion payload is a single data parameter, passed on as the caller built it.
        api.addParams("data", data);
        VCRequest<CommonResponseResult> request = new VCRequest(context, api, listener, errorListener, new CommonResponseParser());
        RequestManager.doRequest(request, context);
    }
}
