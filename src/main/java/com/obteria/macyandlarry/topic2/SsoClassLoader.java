/*
 * Maps auth info to the class whose topics get loaded, using the presenter's findClassInfo with
 * its own context and session.
 */
package com.obteria.macyandlarry.topic2;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.entity.SSOClassInfo;

class SsoClassLoader implements rx.functions.Func1<SSOAuthInfo, SSOClassInfo> {
    final TopicPresenter presenter;

    SsoClassLoader(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SSOClassInfo call(SSOAuthInfo ssoAuthInfo) {
        SSOClassInfo result;
        try {
            // A VolleyError is printed and becomes a null result rather than an error, so the
            // chain goes on with null.
            result = presenter.findClassInfo(presenter.appContext, ssoAuthInfo, presenter.ssoCache);
        } catch (VolleyError e) {
            e.printStackTrace();
            rx.Observable.error(e.getCause());
            result = null;
        }
        return result;
    }

}
