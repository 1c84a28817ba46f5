/*
 * Emits the template list held in the local cache under type "100".
 * ThemeRepositoryImpl.getTemplates tries this source first, before the network.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.database.TemplateCacheDao;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.valrivel.common.utils.LogUtil;

import java.util.List;

class CachedTemplateSubscribe implements Observable.OnSubscribe<List<TemplateContent>> {
        final ThemeRepositoryImpl repository;

        CachedTemplateSubscribe(ThemeRepositoryImpl repository) {
                this.repository = repository;
        }

        @Override
        public void call(Subscriber<? super List<TemplateContent>> subscriber) {
                try {
                        // A new DAO is built on each subscription, using the application context.
                        TemplateCacheDao dao = new TemplateCacheDao(UxinApplication.getContext());
                        // NetworkTemplateSubscribe deletes and refills rows under this same type
                        // key, so both sources work on one set of rows.
                        List<TemplateContent> dataList = dao.queryByType("100");
                        LogUtil.d("检查缓存模板数据");
                        subscriber.onNext(dataList);
                        subscriber.onCompleted();
                } catch (RuntimeException error) {
                        error.printStackTrace();
                        subscriber.onError(error);
                }
        }
}
