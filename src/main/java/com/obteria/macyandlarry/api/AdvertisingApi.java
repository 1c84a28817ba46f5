/*
 * Fetches advertising info for adsNo asynchronously through RequestManager. Along with ads_no it
 * sends the user type and registered name read from ApiRequestHelper, and AdvertisingInfoParser
 * turns the response into the AdvertisingInfo given to listener. Failures go to errorListener.
 */
package com.obteria.macyandlarry.api;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.AdvertisingInfoParser;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

public class AdvertisingApi extends ApiRequestHelper {
    public static void loadAdvertising(Context context, String adsNo, Response.Listener<AdvertisingInfo> listener, Response.ErrorListener errorListener) {
        // The base URL comes from buildApiUrl with a string resource, not from the session domain
        // that FavoriteApi uses.
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_ad));
        api.addParams("ads_no", adsNo);
        api.addParams("user_type", getUserType());
        api.addParams("user_name", getRegisterName2());
        VCRequest<AdvertisingInfo> request = new VCRequest<AdvertisingInfo>(context, api, listener, errorListener, new AdvertisingInfoParser());
        RequestManager.doRequest(request, context);
    }
}
