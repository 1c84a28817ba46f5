package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.attach.callback.ApiListener;

import java.util.List;

/**
 * Methods returning a c.c_2 are chained by ThemePresenter callbacks. Those callbacks apply local
 * changes through the boolean and void methods here.
 */
public interface TopicThemeRepository extends ApiListener {

	c.c_2<List<TemplateContent>> getTemplates();
	
	c.c_2<Boolean> saveContent(MessageTheme theme, String content);

	c.c_2<ThemeComment> uploadComment(ThemeComment comment);
	c.c_2<ThemeLike> uploadLike(ThemeLike like);
	
	c.c_2<Boolean> deleteTheme(String messageId);
	c.c_2<List<MessageTheme>> fetchThemes(String classId, int pn);
	void cacheThemes(CircleListWapper<MessageTheme> wrapper);
	/**
	 * StatusSaveCallback passes the theme's message_id as statusId. isStatusSaved is queried with
	 * that same value.
	 */
	boolean saveStatus(String themeId, String statusId);
	boolean addLocalComment(ThemeComment comment);
	boolean addLocalLike(ThemeLike like);
	
	boolean removeCommentById(String commentId);
	
	c.c_2<Boolean> unsetExcellent(String themeId);
	boolean isLocalFlagged(String themeId);

	c.c_2<Boolean> cancelLike(String id);
	boolean isLiked(String themeId);
	
	c.c_2<Boolean> markRead(String themeId);
	boolean removeExcellentLocal(String themeId);
	
	c.c_2<Boolean> removeTheme(String messageId);
	c.c_2<Boolean> removeLike(String objectId);
	
	boolean removeThemeLocal(String messageContetnId);
	String getThemeContent(String themeId);
	void clearThemeCache(String themeId);
	void recordView(String objectId);
	boolean isStatusSaved(String statusId);
}
