/*
 * On a true result, calls the model's hasPendingTheme with the captured id, discarding the boolean
 * it returns; false skips the call.
 */
package com.obteria.macyandlarry.theme.presenter;

class ThemeDeleteCallback implements rx.functions.Action1<Boolean> {

	final ThemePresenter presenter;
	private final String themeId;

	ThemeDeleteCallback(ThemePresenter themePresenter, String messageId) {
		presenter = themePresenter;
		themeId = messageId;
	}

	@Override
	public void call(Boolean aBoolean) {
		if(aBoolean) {
			presenter.model.hasPendingTheme(themeId);
		}
	}
}
