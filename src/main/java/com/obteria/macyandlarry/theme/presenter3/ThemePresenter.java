package com.obteria.macyandlarry.theme.presenter3;

import c.a.b.a_2;
import c.bv;
import c.c_2;
import c.i.o;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.util.UserSession;

public class ThemePresenter extends ErrorConverter {
    final ThemeRepository repository;
    final ThemeView view;
    final User user;
    private final boolean teacher;

    /**
     * The session user is read once here. Later sender checks compare against this copy.
     */
    public ThemePresenter(ThemeRepository repository, ThemeView view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
        this.user = UserSession.getUser(UxinApplication.getContext());
        this.teacher = user.isTeacher();
    }

    /**
     * Fetches read status for the ids from getIdStr, merges it into the wrapper's items, then
     * saves it. An empty id string skips the fetch (see StatusFetchFunc). ThemeListAppender starts
     * this, so it runs apart from the page chain.
     */
    final void loadStatusAndMerge(CircleListWapper<MessageTheme> circleListWapper) {
        c_2
                .b(circleListWapper.getIdStr())
                .d(o.e())
                .k(new StatusFetchFunc(this))
                .c(new StatusMergeAction(this, circleListWapper))
                .c(new ThemeStatusAction(this))
                .a(a_2.a())
                .b(new ThemeStatusSubscriber(this));
    }

    /**
     * The offset is the current item count, so each call asks for the page after those already
     * shown. The page is appended before the empty check, and the subscriber gets true when the
     * page is empty.
     */
    public bv loadMoreThemes(CircleListWapper<MessageTheme> circleListWapper) {
        view.onStart2();
        return repository.loadThemes(circleListWapper.items.size())
                .d(o.e())
                .c(new ThemeListAppender(this, circleListWapper))
                    .c(new ThemeListLoadedAction(this))
                    .o(new NonEmptyFilter(this))
                    .a(a_2.a())
                    .b(new BooleanSubscriber(this));
    }

    /**
     * Order matters here. Names are copied and the comment appended before it is saved locally,
     * and MarkReadAction sets the flags before CommentNotifyAction calls the DAO.
     */
    public bv addCommentToTheme(MessageTheme theme, ThemeComment comment) {
        view.onStart2();

        return repository.addComment(comment)
                .d(o.e())
                .c(new CommentAppender(this, comment, theme))
                    .c(new CommentSaveAction(this))
                    .c(new MarkReadAction(this, theme))
                    .c(new CommentNotifyAction(this, theme))
                    .a(a_2.a())
                    .b(new CommentSubscriber(this));
    }

    /**
     * Theme flags change only when the server reports success, and the in-memory mark comes before
     * the local one.
     */
    public void markThemeRead(MessageTheme theme) {
        view.onStart2();

        repository.updateThemeRead(theme)
                .d(o.e())
                .c(new MarkPostReadAction(this, theme))
                .c(new SaveThemeAction(this, theme))
                .a(a_2.a())
                .b(new ThemeSubscriber(this));

    }

    /**
     * The in-memory list entry and the local row are both removed only when the server confirms
     * the delete.
     */
    public void deleteCommentFromTheme(MessageTheme theme, ThemeComment comment) {
        view.onStart2();
        repository.deleteComment(comment.comment_id)
                .d(o.e())
                .c(new RemoveCommentAction(this, theme, comment))
                .c(new DeleteCommentAction(this, comment))
                .a(a_2.a())
                .b(new DeleteSubscriber(this));
    }



}
