/*
 * Downloads the template list and replaces the cached rows of type "100" with it before emitting
 * it. This is getTemplates' fallback source, used when the cached list fails its check.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.b.message.ThemeRequests;
import com.obteria.macyandlarry.database.TemplateCacheDao;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.valrivel.common.utils.LogUtil;

import java.util.List;

class NetworkTemplateSubscribe implements Observable.OnSubscribe<List<TemplateContent>> {
    final ThemeRepositoryImpl repository;

    NetworkTemplateSubscribe(ThemeRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void call(Subscriber<? super List<TemplateContent>> subscriber) {
        try {
            LogUtil.d("检查网络模板数据");
            // If this request or the next one throws, the cache is not touched and the error goes
            // to onError.
            List<TemplateContent> dataList = ThemeRequests.getTemplateContents(100);
            ThemeRequests.isTemplateLatest();
            TemplateCacheDao dao = new TemplateCacheDao(UxinApplication.getContext());
            // Delete then insert, so afterwards the cache holds only this list.
            dao.deleteByType("100");
            dao.insertAll(dataList);
            subscriber.onNext(dataList);
            subscriber.onCompleted();
        } catch (Exception error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
