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
        model.getTemplates().d(Schedulers.e()).a(AndroidSchedulers.a()).b(new TemplatesSubscriber(this));
    }


    /**
     * 设置精华
     */
    public void markExcellent(MessageTheme feedback) {
        view.showProgress();
        // The actions run in the order given: the local excellent flag is set first, then
        // DeleteThemeAction runs. Both act only when the server reports success.
        model.setThemeTop(feedback.id)
                .d(Schedulers.e())
                .c(new MarkExcellentAction(this, feedback))
                .c(new DeleteThemeAction(this, feedback))
                .a(AndroidSchedulers.a())
                .b(new ExcellentSubscriber(this));
    }

    public void uploadThemeComment(MessageTheme msg, ThemeComment uploadModel) {
        view.showProgress();
        // The local comment store and the theme's comment list are updated before the result
        // reaches the view's subscriber.
        model.uploadComment(uploadModel)
                .d(Schedulers.e())
                .c(new SaveCommentAction(this))
                .c(new AddCommentToThemeAction(this, msg))
                .a(AndroidSchedulers.a())
                .b(new CommentSubscriber(this));
    }

    public void likeTheme(MessageTheme theme, ThemeLike uploadModel) {
        view.showProgress();
        model.uploadLike(uploadModel)
                .d(Schedulers.e())
                .c(new SaveLikeAction(this))
                .c(new AddLikeToThemeAction(this, theme))
                .a(AndroidSchedulers.a())
                .b(new LikeSubscriber(this));
    }

    /**
     * 保存反馈数据
     */
    public void saveThemeContent(MessageTheme theme, String templateId) {
        view.showProgress();
        model.saveTheme(theme, templateId).d(Schedulers.e()).a(AndroidSchedulers.a()).b(new SaveThemeSubscriber(this));
    }

    public void loadMoreThemes(final String msgId, final CircleListWapper<MessageTheme> wapper) {
        view.showProgress();
        // The current item count is the start offset, so 20 loaded items request from index 20 on.
        // AddOldDataAction appends the page before the later steps run.
        model.getThemes(msgId, wapper.items.size())
                .d(Schedulers.e())
                .c(new AddOldDataAction(this, wapper))
                .c(new LoadMoreThemesAction(this, msgId))
                .o(new LoadMoreThemesFunc(this))
                .a(AndroidSchedulers.a())
                .b(new LoadMoreThemesSubscriber(this));
    }

    /**
     * 删除反馈主题
     */
    public void updateThemeStatus(final String feedBackSvrId, final MessageTheme hotTheme) {
        view.showProgress();
        // The record step runs before the status step, and both get the same hotTheme.
        model.setThemeDeleted(feedBackSvrId)
                .d(Schedulers.e())
                .c(new ThemeStatusRecordAction(this, feedBackSvrId, hotTheme))
                .c(new ThemeStatusAction(this, hotTheme))
                .o(new ThemeStatusFunc(this, hotTheme))
                .a(AndroidSchedulers.a())
                .b(new ThemeStatusSubscriber(this));
    }


    /**
     * 取消精华
     */
    public void cancelExcellent(final MessageTheme theme) {
        view.showProgress();
        model.setThemeHot(theme.id)
                .d(Schedulers.e())
                .c(new CancelExcellentAction(this, theme))
                .c(new CancelExcellentRecordAction(this, theme))
                .a(AndroidSchedulers.a())
                .b(new CancelExcellentSubscriber(this));
    }

    public void deleteThemeComment(final MessageTheme msg, final ThemeComment comment) {
        view.showProgress();
        // The comment's id is sent, not the theme's id.
        model.deleteTheme(comment.comment_id)
                .d(Schedulers.e())
                .c(new RemoveCommentFromThemeAction(this, msg, comment))
                .c(new DeleteCommentAction(this, comment))
                .a(AndroidSchedulers.a())
                .b(new DeleteCommentSubscriber(this));
    }

    public void cancelLike(final MessageTheme msg, final ThemeLike like) {
        view.showProgress();
        // Cancelling is keyed by the like's digid. The theme's likeList changes only when the
        // server reports success.
        model.setThemeRead(like.digid).d(Schedulers.e())
                .c(new CancelLikeAction(this, like))
                .c(new RemoveLikeFromThemeAction(this, msg, like))
                .a(AndroidSchedulers.a())
                .b(new CancelLikeSubscriber(this));
    }

    public void recordThemeView(String msgId) {
        model.recordView(msgId);
    }

    public void refreshThemes(final String templateId, final CircleListWapper<MessageTheme> wapper) {
        view.showProgress();
        model.setThemeHidden(templateId)
                .d(Schedulers.e())
                .c(new RefreshThemesAction(this, templateId))
                .c(new RefreshWrapperAction(this, wapper))
                .a(AndroidSchedulers.a())
                .b(new RefreshThemesSubscriber(this));
    }
}
