package com.obteria.macyandlarry.theme.presenter;

import c.bu;

import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

/**
 * Shows the templates after hiding loading. A failure is converted through toVolleyError.
 */
class TemplateResultSubscriber extends bu<List<TemplateContent>> {
	final ThemePresenter presenter;

	TemplateResultSubscriber(ThemePresenter themePresenter) {
		presenter = themePresenter;
	}

	@Override
	public void a(Throwable throwable) {
		presenter.view.showError(presenter.toVolleyError(throwable));
	}

	@Override
	public void a(List<TemplateContent> templateContents) {
		presenter.view.hideLoading();
		presenter.view.showTemplates(templateContents);
	}

	@Override
	public void d_() {

	}
}
