/*
 * Delivers the loaded template list to the view after hiding loading. On error only the converted
 * error reaches the view; onCompleted does nothing.
 */
package com.obteria.macyandlarry.theme.presenter;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

class TemplateResultSubscriber extends Subscriber<List<TemplateContent>> {
	final ThemePresenter presenter;

	TemplateResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void onError(Throwable throwable) {
		presenter.view.onError(presenter.toVolleyError(throwable));
	}

	@Override
	public void onNext(List<TemplateContent> templateContents) {
		presenter.view.hideLoading();
		presenter.view.onTemplatesLoaded(templateContents);
	}

	@Override
	public void onCompleted() {

	}
}
