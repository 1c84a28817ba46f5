package com.obteria.macyandlarry.theme.presenter3;

import c.c_2;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.attach.callback.ApiListener;

import java.util.List;

/**
 * Methods returning c_2 wrap the request classes in this package. The others act on the local DAOs
 * directly.
 */
public interface ThemeRepository extends ApiListener {
    /**
     * offset is the number of themes already held.
     */
    c_2<List<MessageTheme>> loadThemes(int offset);

    c_2<Boolean> updateThemeRead(MessageTheme theme);

    c_2<ThemeComment> addComment(ThemeComment comment);

    c_2<HWContentStatus> loadContentStatus(String content_id);

    void clearCache();

    boolean saveContentStatus(HWContentStatus contentStatus);

    /**
     * Changes the list's themes in place; see ThemeRepositoryImpl for the return value.
     */
    boolean mergeReadStatus(List<MessageTheme> themeList, HWContentStatus contentStatus);

    c_2<Boolean> deleteComment(String comment_id);

    void removeCommentLocal(ThemeComment themeComment);

    boolean isThemePosted(MessageTheme messageTheme);

    void clearThemeCache(String comment_id);
}
