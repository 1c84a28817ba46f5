/*
 * Data-access contract for themes, comments, likes and templates, which also extends ApiListener.
 */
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
	
	rx.Observable<Boolean> saveTheme(MessageTheme theme, String content);

	rx.Observable<ThemeComment> uploadComment(ThemeComment comment);
	rx.Observable<ThemeLike> uploadLike(ThemeLike like);
	
	rx.Observable<Boolean> deleteTheme(String messageId);
	rx.Observable<List<MessageTheme>> getThemes(String classId, int pn);
	/**
	 * CacheThemesCallback calls this with its captured wrapper only when its boolean is true.
	 */
	void updateWrapper(CircleListWapper<MessageTheme> wrapper);
	/**
	 * StatusSaveCallback passes the theme's message_id as statusId. isRecorded is queried with
	 * that same value.
	 */
	boolean hasThemeFor(String themeId, String statusId);
	/**
	 * CommentAddedCallback calls this for each uploaded comment.
	 */
	boolean removeComment(ThemeComment comment);
	boolean removeLike(ThemeLike like);
	
	/**
	 * CommentDeleteCallback passes the comment's comment_id here after a true delete result.
	 */
	boolean removeCommentById(String commentId);
	
	rx.Observable<Boolean> setThemeRead(String themeId);
	boolean isLikedTheme(String themeId);

	rx.Observable<Boolean> setThemeTop(String id);
	boolean hasThemeRecord(String themeId);
	
	rx.Observable<Boolean> setThemeHot(String themeId);
	/**
	 * ExcellentRemoveCallback calls this with the theme id after a true result and ignores the
	 * return value.
	 */
	boolean isThemeHidden(String themeId);
	
	rx.Observable<Boolean> setThemeHidden(String messageId);
	rx.Observable<Boolean> setThemeDeleted(String objectId);
	
	/**
	 * ThemeDeleteCallback calls this with its captured id after a true result.
	 */
	boolean hasPendingTheme(String messageContetnId);
	String getConfigValue(String themeId);
	void clearThemeCache(String themeId);
	/**
	 * RecordViewCallback calls this once per emitted theme list.
	 */
	void recordView(String objectId);
	/**
	 * StatusCombineFunction ANDs this result with the incoming boolean.
	 */
	boolean isRecorded(String statusId);
}
