/*
 * Step in markThemeRead that, only on a true server result, sets is_post_read to 1 and adds the
 * user id to the theme in memory. It runs before SaveThemeAction, so the stored theme already
 * carries both.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;

class MarkPostReadAction implements Action1<Boolean> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    MarkPostReadAction(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;

        this.theme = theme;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            theme.is_post_read = 1;
            theme.addParentId(presenter.user.getUserId());//标记theme为已读
        }
    }
}
