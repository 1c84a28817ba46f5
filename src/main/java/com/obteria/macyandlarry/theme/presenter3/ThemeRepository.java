/*
 * Contract the presenter and its helper classes use for themes, comments and read status. In
 * ThemeRepositoryImpl each returned Observable repeats its work on every subscription.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Observable;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.attach.callback.ApiListener;

import java.util.List;

/**
 * Methods returning Observable wrap the request classes in this package. The others act on the local DAOs
 * directly.
 */
public interface ThemeRepository extends ApiListener {
    /**
     * offset is the number of themes already loaded, taken from the wrapper's item count in
     * loadMoreThemes.
     */
    Observable<List<MessageTheme>> loadThemes(int offset);

    Observable<Boolean> updateThemeRead(MessageTheme theme);

    Observable<ThemeComment> addComment(ThemeComment comment);

    Observable<HWContentStatus> loadContentStatus(String content_id);

    void clearCache();

    boolean saveContentStatus(HWContentStatus contentStatus);

    /**
     * ThemeRepositoryImpl changes the passed list in place and returns false in every case.
     */
    boolean mergeReadStatus(List<MessageTheme> themeList, HWContentStatus contentStatus);

    Observable<Boolean> deleteComment(String comment_id);

    void removeCommentLocal(ThemeComment themeComment);

    boolean isThemePosted(MessageTheme messageTheme);

    void clearThemeCache(String comment_id);
}
