package com.obteria.macyandlarry.topic2;

import com.obteria.macyandlarry.entity.SSOClassInfo;

class ClassIdMapper implements c.d.aa<SSOClassInfo, c.c_2<String[]>> {
    final TopicPresenter presenter;

    ClassIdMapper(TopicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c.c_2<String[]> a(SSOClassInfo ssoClassInfo) {
        return c.c_2.b(presenter.toIdArray(ssoClassInfo));
    }

}
