/*
 * Coordinates the theme screen. Each asynchronous action except loadThemes first shows loading,
 * then builds a repository Observable and runs it on an io thread. It applies local side steps
 * with doOnNext and hands the result to a subscriber on the main thread, which hides loading and
 * updates the view. The doOnNext steps sit before observeOn, so database and in-memory list
 * changes happen on the io thread, in the order listed, and only for emitted values. If a step
 * throws, the later steps are skipped and the subscriber's onError runs.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThemePresenter extends ErrorConverter {

    /**
     * Package-private so the action and subscriber classes in this package can reach it as
     * presenter.model.
     */
    TopicThemeRepository model;
    /**
     * The subscribers reach it as presenter.view, from the main thread.
     */
    HWCircleView view;

    public ThemePresenter(TopicThemeRepository model, HWCircleView view) {
        // Both are also passed to ErrorConverter. That superclass supplies toVolleyError, which
        // the subscribers call, because this class does not declare it.
        super(model, view);
        this.model = model;
        this.view = view;
    }

    public String getConfig(String key) {
        return model.getConfigValue(key);
    }

    /**
     * 模板数据获取
     */
    public void loadThemes() {
        // No loading indicator here. For a non-teacher the repository returns an empty Observable,
        // so the subscriber gets only onCompleted.
        model.getTemplates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TemplateResultSubscriber(this));
    }


    /**
     * 设置精华
     */
    public void markExcellent(MessageTheme feedback) {
        view.showLoading();
        // On a true answer, MarkExcellentAction sets is_excellent and then DeleteThemeAction
        // stores the change. A false answer skips both and ends in an error.
        model.setThemeTop(feedback.id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new MarkExcellentAction(this, feedback))
                .doOnNext(new DeleteThemeAction(this, feedback))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExcellentSubscriber(this));
    }

    public void uploadThemeComment(MessageTheme msg, ThemeComment uploadModel) {
        view.showLoading();
        // Both callbacks run in order on the io thread with the comment the server returned.
        model.uploadComment(uploadModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(new CommentAddedCallback(this))
                .doOnNext(new CommentAppendCallback(this, msg))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentUploadSubscriber(this));
    }

    public void likeTheme(MessageTheme theme, ThemeLike uploadModel) {
        view.showLoading();
        // SaveLikeAction stores the returned like before AddLikeToThemeAction adds it to
        // theme.likeList, so the list changes only after the database write has run.
        model.uploadLike(uploadModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(new SaveLikeAction(this))
                .doOnNext(new AddLikeToThemeAction(this, theme))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeSubscriber(this));
    }

    /**
     * 保存反馈数据
     */
    public void saveThemeContent(MessageTheme theme, String templateId) {
        view.showLoading();
        // There are no side steps: only the save request's flag reaches the subscriber.
        model.saveTheme(theme, templateId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LikeCancelSubscriber(this));
    }

    public void loadMoreThemes(final String msgId, final CircleListWapper<MessageTheme> wapper) {
        view.showLoading();
        // The offset is the number of items already held. With 20 loaded, the query starts at
        // index 20 and the new page is appended after them.
        model.getThemes(msgId, wapper.items.size())
                .subscribeOn(Schedulers.io())
                .doOnNext(new AddOldDataAction(this, wapper))
                .doOnNext(new RecordViewCallback(this, msgId))
                .map(new EmptyCheckFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BooleanResultSubscriber(this));
    }

    /**
     * 删除反馈主题
     */
    public void updateThemeStatus(final String feedBackSvrId, final MessageTheme hotTheme) {
        view.showLoading();
        // Both callbacks run in order on the io thread, before map produces the value
        // LikeResultSubscriber receives.
        model.setThemeDeleted(feedBackSvrId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new StatusSaveCallback(this, feedBackSvrId, hotTheme))
                .doOnNext(new ThemeStatusCallback(this, hotTheme))
                .map(new StatusCombineFunction(this, hotTheme))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeResultSubscriber(this));
    }


    /**
     * 取消精华
     */
    public void cancelExcellent(final MessageTheme theme) {
        view.showLoading();
        // The server call uses the theme's id. Both callbacks receive the theme and run in order
        // before ExcellentCancelSubscriber.
        model.setThemeHot(theme.id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ExcellentResetCallback(this, theme))
                .doOnNext(new ExcellentRemoveCallback(this, theme))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExcellentCancelSubscriber(this));
    }

    public void deleteThemeComment(final MessageTheme msg, final ThemeComment comment) {
        view.showLoading();
        // The comment's comment_id is sent here, not the theme id.
        model.deleteTheme(comment.comment_id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new CommentRemoveCallback(this, msg, comment))
                .doOnNext(new CommentDeleteCallback(this, comment))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCommentSubscriber(this));
    }

    public void cancelLike(final MessageTheme msg, final ThemeLike like) {
        view.showLoading();
        // On a true answer, CancelLikeAction deletes the stored like by digid, then
        // RemoveLikeFromThemeAction drops it from msg.likeList.
        model.setThemeRead(like.digid).subscribeOn(Schedulers.io())
                .doOnNext(new CancelLikeAction(this, like))
                .doOnNext(new RemoveLikeFromThemeAction(this, msg, like))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelLikeSubscriber(this));
    }

    public void recordThemeView(String msgId) {
        // Synchronous: writes the read mark on the calling thread.
        model.recordView(msgId);
    }

    public void refreshThemes(final String templateId, final CircleListWapper<MessageTheme> wapper) {
        view.showLoading();
        // templateId goes to setThemeHidden. The result reaches the same LikeResultSubscriber that
        // updateThemeStatus uses.
        model.setThemeHidden(templateId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ThemeDeleteCallback(this, templateId))
                .doOnNext(new CacheThemesCallback(this, wapper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LikeResultSubscriber(this));
    }
}
