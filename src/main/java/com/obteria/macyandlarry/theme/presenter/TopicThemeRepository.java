package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.attach.callback.ApiListener;

import java.util.List;

/**
 * Methods returning a rx.Observable are chained by ThemePresenter callbacks. Those callbacks apply local
 * changes through the boolean and void methods here.
 */
public interface TopicThemeRepository extends ApiListener {

	rx.Observable<List<TemplateContent>> getTemplates();
	
	rx.Observable<Boolean> saveContent(MessageTheme theme, String content);

	rx.Observable<ThemeComment> uploadComment(ThemeComment comment);
	rx.Observable<ThemeLike> uploadLike(ThemeLike like);
	
	rx.Observable<Boolean> deleteTheme(String messageId);
	rx.Observable<List<MessageTheme>> fetchThemes(String classId, int pn);
	void cacheThemes(CircleListWapper<MessageTheme> wrapper);
	/**
	 * StatusSaveCallback passes the theme's message_id as statusId. isStatusSaved is queried with
	 * that same value.
	 */
	boolean saveStatus(String themeId, String statusId);
	boolean addLocalComment(ThemeComment comment);
	boolean addLocalLike(ThemeLike like);
	
	boolean removeCommentById(String commentId);
	
	rx.Observable<Boolean> unsetExcellent(String themeId);
	boolean isLocalFlagged(String themeId);

	rx.Observable<Boolean> cancelLike(String id);
	boolean isLiked(String themeId);
	
	rx.Observable<Boolean> markRead(String themeId);
	boolean removeExcellentLocal(String themeId);
	
	rx.Observable<Boolean> removeTheme(String messageId);
	rx.Observable<Boolean> removeLike(String objectId);
	
	boolean removeThemeLocal(String messageContetnId);
	String getThemeContent(String themeId);
	void clearThemeCache(String themeId);
	void recordView(String objectId);
	boolean isStatusSaved(String statusId);
}
