package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every action except loading templates and recording a view shows progress first. Each subscriber
 * dismisses it on both success and error, so a new subscriber must do the same.
 */
public class ThemePresenter extends ErrorConverter {

    TopicThemeRepository model;
    HWCircleView view;

    public ThemePresenter(TopicThemeRepository model, HWCircleView view) {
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
        // Unlike the other actions, this one shows no progress.
        model.getTemplates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TemplatesSubscriber(this));
    }


    /**
     * 设置精华
     */
    public void markExcellent(MessageTheme feedback) {
        view.showProgress();
        // The actions run in the order given: the local excellent flag is set first, then
        // DeleteThemeAction runs. Both act only when the server reports success.
        model.setThemeTop(feedback.id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new MarkExcellentAction(this, feedback))
                .doOnNext(new DeleteThemeAction(this, feedback))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ExcellentSubscriber(this));
    }

    public void uploadThemeComment(MessageTheme msg, ThemeComment uploadModel) {
        view.showProgress();
        // The local comment store and the theme's comment list are updated before the result
        // reaches the view's subscriber.
        model.uploadComment(uploadModel)
                .subscribeOn(Schedulers.io())
                .doOnNext(new SaveCommentAction(this))
                .doOnNext(new AddCommentToThemeAction(this, msg))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentSubscriber(this));
    }

    public void likeTheme(MessageTheme theme, ThemeLike uploadModel) {
        view.showProgress();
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
        view.showProgress();
        model.saveTheme(theme, templateId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveThemeSubscriber(this));
    }

    public void loadMoreThemes(final String msgId, final CircleListWapper<MessageTheme> wapper) {
        view.showProgress();
        // The current item count is the start offset, so 20 loaded items request from index 20 on.
        // AddOldDataAction appends the page before the later steps run.
        model.getThemes(msgId, wapper.items.size())
                .subscribeOn(Schedulers.io())
                .doOnNext(new AddOldDataAction(this, wapper))
                .doOnNext(new LoadMoreThemesAction(this, msgId))
                .map(new LoadMoreThemesFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadMoreThemesSubscriber(this));
    }

    /**
     * 删除反馈主题
     */
    public void updateThemeStatus(final String feedBackSvrId, final MessageTheme hotTheme) {
        view.showProgress();
        // The record step runs before the status step, and both get the same hotTheme.
        model.setThemeDeleted(feedBackSvrId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ThemeStatusRecordAction(this, feedBackSvrId, hotTheme))
                .doOnNext(new ThemeStatusAction(this, hotTheme))
                .map(new ThemeStatusFunc(this, hotTheme))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThemeStatusSubscriber(this));
    }


    /**
     * 取消精华
     */
    public void cancelExcellent(final MessageTheme theme) {
        view.showProgress();
        model.setThemeHot(theme.id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new CancelExcellentAction(this, theme))
                .doOnNext(new CancelExcellentRecordAction(this, theme))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelExcellentSubscriber(this));
    }

    public void deleteThemeComment(final MessageTheme msg, final ThemeComment comment) {
        view.showProgress();
        // The comment's id is sent, not the theme's id.
        model.deleteTheme(comment.comment_id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new RemoveCommentFromThemeAction(this, msg, comment))
                .doOnNext(new DeleteCommentAction(this, comment))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCommentSubscriber(this));
    }

    public void cancelLike(final MessageTheme msg, final ThemeLike like) {
        view.showProgress();
        // Cancelling is keyed by the like's digid. The theme's likeList changes only when the
        // server reports success.
        model.setThemeRead(like.digid).subscribeOn(Schedulers.io())
                .doOnNext(new CancelLikeAction(this, like))
                .doOnNext(new RemoveLikeFromThemeAction(this, msg, like))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelLikeSubscriber(this));
    }

    public void recordThemeView(String msgId) {
        model.recordView(msgId);
    }

    public void refreshThemes(final String templateId, final CircleListWapper<MessageTheme> wapper) {
        view.showProgress();
        model.setThemeHidden(templateId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new RefreshThemesAction(this, templateId))
                .doOnNext(new RefreshWrapperAction(this, wapper))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshThemesSubscriber(this));
    }
}
