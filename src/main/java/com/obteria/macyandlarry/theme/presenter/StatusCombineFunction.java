package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class StatusCombineFunction implements rx.functions.Func1<Boolean,
		Boolean> {

	final ThemePresenter presenter;
	private final MessageTheme theme;

	StatusCombineFunction(ThemePresenter themePresenter, MessageTheme messageTheme) {
		presenter = themePresenter;
		theme = messageTheme;
	}

	@Override
	public Boolean call(Boolean aBoolean) {
		// Non-short-circuit &, so isRecorded is always queried. The result is true only if both
		// are true; true & false gives false.
		return aBoolean & presenter.model.isRecorded(theme.message_id);
	}
}
