/*
 * Ignores the emitted theme list and calls recordView on the model with the captured theme id,
 * once per emission, even when the list is null or empty.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class RecordViewCallback implements rx.functions.Action1<List<MessageTheme>> {

	final ThemePresenter presenter;
	private final String themeId;

	RecordViewCallback(ThemePresenter themePresenter, String id) {
		presenter = themePresenter;
		themeId = id;
	}

	@Override
	public void call(List<MessageTheme> o) {
		presenter.model.recordView(themeId);
	}
}
