/*
 * When the boolean is true, calls the model's isThemeHidden with the captured theme's id and
 * discards the boolean it returns; false does nothing.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class ExcellentRemoveCallback implements rx.functions.Action1<Boolean> {

	final ThemePresenter presenter;
	private final MessageTheme theme;

	ExcellentRemoveCallback(ThemePresenter themePresenter, MessageTheme messageTheme) {
		presenter = themePresenter;
		theme = messageTheme;
	}

	@Override
	public void call(Boolean cancel) {
		if(cancel) {
			presenter.model.isThemeHidden(theme.id);
		}
	}
}
