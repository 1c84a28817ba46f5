/*
 * Wraps the class's id pair from toIdArray in an observable. A null class info from SsoClassLoader
 * fails here and ends the chain in onError.
 */
package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.SSOClassInfo;

class ClassIdMapper implements rx.functions.Func1<SSOClassInfo, rx.Observable<String[]>> {
    final TopicPresenter presenter;

    ClassIdMapper(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Observable<String[]> call(SSOClassInfo ssoClassInfo) {
        return rx.Observable.just(presenter.toIdArray(ssoClassInfo));
    }

}
