/*
 * On a true result, calls hasThemeFor on the model with the captured id and the captured theme's
 * message_id, discarding its boolean; false skips the call.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.MessageTheme;

class StatusSaveCallback implements rx.functions.Action1<Boolean> {


	final ThemePresenter presenter;
	private final String themeId;
	private final MessageTheme theme;

	StatusSaveCallback(ThemePresenter themePresenter, String id, MessageTheme messageTheme) {
		presenter = themePresenter;
		themeId = id;
		theme = messageTheme;
	}

	@Override
	public void call(Boolean aBoolean) {
		if(aBoolean) {
			presenter.model.hasThemeFor(themeId, theme.message_id);
		}
	}
}
