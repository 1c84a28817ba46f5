/*
 * Implements TopicThemeRepository for the theme screen. Network operations return cold Observables
 * built from single-use OnSubscribe classes, so each one runs only when subscribed. The boolean
 * and void methods call the local DAOs directly on the caller's thread. Templates are read from
 * the cache first, with a network fallback that refreshes the cache.
 */
package com.obteria.macyandlarry.theme.presenter;

import android.support.annotation.NonNull;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.LikeDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.attach.AttachUploader;
import com.obteria.macyandlarry.util.UserSession;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ThemeRepositoryImpl implements TopicThemeRepository {
    private static final int PAGE_SIZE = 100;
    /**
     * There is one DAO of each kind per repository; each is created with the repository and shared
     * by all its methods.
     */
    private final MessageThemeDao themeDao = new MessageThemeDao();
    private final FriendDao configDao = new FriendDao();
    private final LikeDao likeDao = new LikeDao();
    private final CommentDao commentDao = new CommentDao();
    private final HwContentDao readRecordDao = new HwContentDao();

    /***
     * 检查网络数据是否存在，并缓存数据
     */
    @NonNull
    private Observable<List<TemplateContent>> fetchNetworkTemplates() {
        // Cold: nothing is fetched or cached until getTemplates' concat subscribes to it.
        return Observable.create(new NetworkTemplateSubscribe(this));
    }

    /**
     * 检测缓存数据是否存在
     */
    @NonNull
    private Observable<List<TemplateContent>> fetchCachedTemplates() {
        return Observable.create(new CachedTemplateSubscribe(this));
    }

    @NonNull
    private Observable<ThemeComment> buildCommentUpload(ThemeComment uploadModel) {
        // This inner subscribeOn(io) keeps the comment post on an io thread, whichever thread
        // AttachUploader subscribes from.
        return Observable.create(new CommentUploadOnSubscribe(this, uploadModel)).subscribeOn(Schedulers.io());
    }

    /**
     * 仅教师获取模板数据，先读缓存再读网络
     */
    @Override
    public Observable<List<TemplateContent>> getTemplates() {
        // Non-teachers get Observable.empty() before any source is built, so no cache read or network
        // request happens for them.
        final UserSession tempSession = UserSession.getInstance(UxinApplication.getContext());
        if (!tempSession.isTeacher()) {
            return Observable.empty();
        }
        // concat subscribes to the network source only if the cached list fails
        // TemplateEmptyCheckFunc. first takes the first list that passes and then unsubscribes.
        // For example, 3 cached items plus a latest server version stop at the cache, while an
        // empty cache triggers the download. If neither list passes, first ends with
        // NoSuchElementException.
        return Observable.concat(fetchCachedTemplates(), fetchNetworkTemplates()).first(new TemplateEmptyCheckFunc(this));
    }

    @Override
    public Observable<Boolean> saveTheme(MessageTheme theme, String content) {
        // content is passed on as the template id that ThemeSaveSubscribe sends with the theme.
        return Observable.create(new ThemeSaveSubscribe(this, theme, content));
    }

    @Override
    public Observable<ThemeComment> uploadComment(ThemeComment uploadModel) {
        List<AttachDescription> attach_list = uploadModel.getAttach_list();
        Observable<ThemeComment> commentObservable = buildCommentUpload(uploadModel);
        AttachUploader uploader = new AttachUploader();
        // The attachment list and the comment upload go to AttachUploader together. The presenter
        // subscribes to whatever Observable it returns, cast to Observable<ThemeComment>.
        return (Observable<ThemeComment>) uploader.uploadAttachments(attach_list, commentObservable);
    }

    @Override
    public Observable<ThemeLike> uploadLike(ThemeLike uploadModel) {
        return Observable.create(new ThemeLikeSubscribe(this, uploadModel));
    }

    @Override
    public Observable<Boolean> deleteTheme(String id) {
        // id is the comment_id that ThemePresenter.deleteThemeComment passes.
        return Observable.create(new ThemeDeleteSubscribe(this, id));
    }

    @Override
    public Observable<List<MessageTheme>> getThemes(final String msgSVRID, final int startIndex) {
        // The DAO query runs on subscription, on the subscriber's scheduler. startIndex is the
        // offset the presenter passes as its current item count.
        return Observable.defer(new rx.functions.Func0<Observable<List<MessageTheme>>>() {
            @Override
            public Observable<List<MessageTheme>> call() {
                // Each subscription runs a new query. A null result is emitted as is, and
                // AddOldDataAction skips it.
                return Observable.just(themeDao.loadThemesInMessage(msgSVRID, startIndex));
            }
        });
    }

    @Override
    public void updateWrapper(CircleListWapper<MessageTheme> wrapper) {
        // A null wrapper is ignored.
        if (wrapper != null) {
            wrapper.update();
        }
    }

    @Override
    public boolean hasThemeFor(String msgSvrId, String templateId) {
        // Delegates to themeDao.markMarkedAndNotify and returns its result.
        return themeDao.markMarkedAndNotify(msgSvrId, templateId);
    }

    @Override
    public boolean removeComment(ThemeComment theme) {
        // Saves the comment through commentDao.saveComment.
        return commentDao.saveComment(theme);
    }

    @Override
    public boolean removeLike(ThemeLike theme) {
        // Saves the like as a one-item list. SaveLikeAction calls this with each like the server
        // returns.
        return likeDao.saveLikes(java.util.Collections.singletonList(theme));
    }

    @Override
    public boolean removeCommentById(String commentId) {
        return commentDao.removeCommentById(commentId);
    }

    @Override
    public Observable<Boolean> setThemeRead(String followId) {
        // Builds UpdateStatusSubscribe with the like's digid, for ThemePresenter.cancelLike.
        return Observable.create(new UpdateStatusSubscribe(this, followId));
    }

    @Override
    public boolean isLikedTheme(String msgId) {
        // Deletes the stored like through likeDao.removeLike. CancelLikeAction calls this after a
        // successful cancel.
        return likeDao.removeLike(msgId);
    }

    @Override
    public Observable<Boolean> setThemeTop(String msgSvrId) {
        // The request is getThemeSummary, sent through SetThemeFlagSubscribe.
        return Observable.create(new SetThemeFlagSubscribe(this, msgSvrId));
    }

    @Override
    public boolean hasThemeRecord(String svrId) {
        // Marks the theme excellent in themeDao. DeleteThemeAction calls this after setThemeTop
        // succeeds.
        return themeDao.setExcellent(svrId);
    }

    @Override
    public Observable<Boolean> setThemeHot(String msgId) {
        return Observable.create(new SetThemeHotSubscribe(this, msgId));
    }

    @Override
    public boolean isThemeHidden(String msgId) {
        // Clears the excellent mark in themeDao.
        return themeDao.clearExcellent(msgId);
    }

    @Override
    public Observable<Boolean> setThemeHidden(String templateId) {
        return Observable.create(new SetThemeHiddenSubscribe(this, templateId));
    }

    @Override
    public Observable<Boolean> setThemeDeleted(String followId) {
        return Observable.create(new SetThemeDeletedSubscribe(this, followId));
    }

    @Override
    public boolean hasPendingTheme(String svrId) {
        // Delegates to themeDao.markAllMarking.
        return themeDao.markAllMarking(svrId);
    }

    @Override
    public String getConfigValue(String configKey) {
        // Reads the config value using the application context; ThemePresenter.getConfig returns
        // it unchanged.
        return configDao.getConfigValue(UxinApplication.getContext(), configKey);
    }

    @Override
    public void recordView(String dataId) {
        // Passes 1 with the id to markReadById, synchronously on the caller's thread.
        readRecordDao.markReadById(dataId, 1);
    }

    @Override
    public void clearThemeCache(String msgId) {
        // Removes the theme's cached row by id.
        themeDao.deleteById(msgId);
    }

    @Override
    public boolean isRecorded(String dataId) {
        // Delegates to readRecordDao.isAllCorrect.
        return readRecordDao.isAllCorrect(dataId);
    }
}
