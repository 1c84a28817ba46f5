/*
 * Appends each page of older themes fetched by ThemePresenter.loadMoreThemes to the list wrapper
 * the view shows.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

class AddOldDataAction implements rx.functions.Action1<List<MessageTheme>> {
    final ThemePresenter presenter;
    private final CircleListWapper wrapper;

    AddOldDataAction(ThemePresenter presenter, CircleListWapper wrapper) {
        this.presenter = presenter;
        this.wrapper = wrapper;
    }

    @Override
    public void call(List<MessageTheme> upModels) {
        // A null page is skipped, so the wrapper stays as it was and the chain goes on.
        if (upModels != null) {
            wrapper.addOldData(upModels);
        }
    }
}
