package com.obteria.macyandlarry.theme.presenter;

/**
 * Removes the theme locally only when the incoming value is true.
 */
class ThemeDeleteCallback implements c.d.c_2<Boolean> {

	final ThemePresenter presenter;
	private final String themeId;

	ThemeDeleteCallback(ThemePresenter themePresenter, String messageId) {
		presenter = themePresenter;
		themeId = messageId;
	}

	@Override
	public void a(Boolean aBoolean) {
		if(aBoolean) {
			presenter.model.removeThemeLocal(themeId);
		}
	}
}
