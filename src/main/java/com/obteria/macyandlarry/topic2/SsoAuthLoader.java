package com.obteria.macyandlarry.topic2;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.util.UserCacheUtil;

class SsoAuthLoader implements c.d.aa<String, c.c_2<SSOAuthInfo>> {
    final TopicPresenter presenter;

    SsoAuthLoader(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c.c_2<SSOAuthInfo> a(String str) {
        c.c_2 result;
        try {
            SSOAuthInfo cachedAuth = presenter.ssoCache.getSsoAuthInfo();
            if (cachedAuth == null) {
                cachedAuth = ApiRequestHelper.syncSsoLogin();
                UserCacheUtil.saveWebAuth(cachedAuth);
            }
            result = c.c_2.b(cachedAuth);
        } catch (VolleyError e) {
            e.printStackTrace();
            result = c.c_2.b(e);
        }
        return result;
    }

}
