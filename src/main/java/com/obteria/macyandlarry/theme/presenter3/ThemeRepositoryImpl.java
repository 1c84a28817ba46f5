/*
 * Implements ThemeRepository with MessageThemeDao and CommentDao for local state, and with
 * HomeWorkRequests, called inside OnSubscribe classes, for network calls. Every Observable it
 * returns does its work only on subscription, and again on each one. The remaining methods run at
 * once on the caller's thread.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Observable;

import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

import java.util.List;

public class ThemeRepositoryImpl implements ThemeRepository {
    private final MessageThemeDao themeDao;
    private final CommentDao commentDao;

    public ThemeRepositoryImpl() {
        themeDao = new MessageThemeDao();
        commentDao = new CommentDao();
    }

    @Override
    public Observable<List<MessageTheme>> loadThemes(final int offset) {
        // The DAO query runs on subscription, on the subscriber's scheduler. The same constant 10
        // is passed here and to markReadByType in clearCache.
        return Observable.defer(new rx.functions.Func0<Observable<List<MessageTheme>>>() {
            @Override
            public Observable<List<MessageTheme>> call() {
                return Observable.just(themeDao.loadThemesByType(offset, 10));
            }
        });
    }

    @Override
    public Observable<Boolean> updateThemeRead(final MessageTheme theme) {
        // The OnSubscribe here returns once postMessageStatus is called; the value arrives later
        // through its listeners.
        return Observable.create(new ThemeUpdateOnSubscribe(this, theme));
    }

    @Override
    public Observable<ThemeComment> addComment(ThemeComment comment) {
        return Observable.create(new ThemeCommentOnSubscribe(this, comment));
    }

    @Override
    public Observable<HWContentStatus> loadContentStatus(String content_id) {
        return Observable.create(new HwContentOnSubscribe(this, content_id));
    }

    @Override
    public void clearCache() {
        themeDao.markReadByType(10);
    }

    @Override
    public boolean saveContentStatus(HWContentStatus contentStatus) {
        // contentStatus must be non-null; ThemeStatusAction checks this before calling.
        return themeDao.updateReadCounts(contentStatus.hw_msgs);
    }

    @Override
    public boolean mergeReadStatus(List<MessageTheme> themeList, HWContentStatus contentStatus) {
        // A null or contentless status leaves the list untouched.
        if (contentStatus != null && contentStatus.hasContent()) {
            List<HWContentStatus.HwMsgsEntity> entityList = contentStatus.hw_msgs;
            int len = entityList.size();
            int dataLen = themeList.size();
            for (int i = 0; i < len; i++) {
                HWContentStatus.HwMsgsEntity contentEntity = entityList.get(i);
                // Each status entity updates at most one theme, the first whose id equals its
                // message_id; the work grows as entities times themes.
                for (int j = 0; j < dataLen; j++) {
                    MessageTheme messageTheme = themeList.get(j);
                    // Theme ids must be non-null for this equals call.
                    if (messageTheme.id.equals(contentEntity.message_id)) {
                        messageTheme.contentStatus = contentEntity;
                        messageTheme.no_read_num = contentEntity.read_num;
                        int total = messageTheme.getTotal_num();
                        // Example: total 12 with read_num 12 sets is_all_post_read to 1. Read_num
                        // 11 or total 0 leaves the flag as it was, since nothing here resets it.
                        if (total > 0 && total == messageTheme.no_read_num) {
                            messageTheme.is_all_post_read = 1;
                        }
                        break;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Observable<Boolean> deleteComment(String comment_id) {
        return Observable.create(new CommentDeleteOnSubscribe(this, comment_id));
    }

    @Override
    public void removeCommentLocal(ThemeComment comment) {
        // This is the save step of addCommentToTheme, storing the comment the server returned.
        commentDao.saveComment(comment);
    }

    @Override
    public boolean isThemePosted(MessageTheme theme) {
        // Both callers drop this result.
        return themeDao.markPostRead(theme);
    }

    @Override
    public void clearThemeCache(String comment_id) {
        // Called only after the server has confirmed the deletion, to remove the local comment
        // row.
        commentDao.deleteById(comment_id);
    }
}
