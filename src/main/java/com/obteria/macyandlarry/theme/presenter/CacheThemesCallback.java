/*
 * Action run on a boolean result: when true it hands the list wrapper captured at construction to
 * the model's updateWrapper, and when false it does nothing.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.CircleListWapper;

class CacheThemesCallback implements rx.functions.Action1<Boolean> {


	final ThemePresenter presenter;
	private final CircleListWapper wrapper;

	CacheThemesCallback(ThemePresenter themePresenter, CircleListWapper circleListWapper) {
		presenter = themePresenter;
		wrapper = circleListWapper;
	}

	@Override
	public void call(Boolean aBoolean) {
		if(aBoolean) {
			presenter.model.updateWrapper(wrapper);
		}
	}
}
