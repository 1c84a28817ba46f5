/*
 * Supplies the SSO auth info for loadClassTopics, preferring the copy held in the presenter's
 * session cache.
 */
package com.obteria.macyandlarry.topic2;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.util.UserCacheUtil;

class SsoAuthLoader implements rx.functions.Func1<String, rx.Observable<SSOAuthInfo>> {
    final TopicPresenter presenter;

    SsoAuthLoader(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Observable<SSOAuthInfo> call(String str) {
        rx.Observable result;
        try {
            // The incoming string is ignored. On a cache miss the login runs inline on the calling
            // io thread, and its result is saved so the next call finds it in the cache.
            SSOAuthInfo cachedAuth = presenter.ssoCache.getSsoAuthInfo();
            if (cachedAuth == null) {
                cachedAuth = ApiRequestHelper.syncSsoLogin();
                UserCacheUtil.saveWebAuth(cachedAuth);
            }
            result = rx.Observable.just(cachedAuth);
        } catch (Exception e) {
            // The login's VolleyError leaves SynRequest.getResult undeclared, so it is caught here
            // as an Exception.
            e.printStackTrace();
            // Any failure, including one from the save, becomes an error observable, which ends
            // the chain in TopicListSubscriber.onError.
            result = rx.Observable.error(e);
        }
        return result;
    }

}
