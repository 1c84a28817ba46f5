package com.obteria.macyandlarry.homework.theme;

import c.i.o;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

public class MessageThemePresenter extends ErrorConverter {

    final MessageThemeModel model;
    final MessageThemeView view;

    public MessageThemePresenter(MessageThemeModel model, MessageThemeView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    public MessageTheme loadTheme(String message_id) {
        return this.model.loadTheme(message_id);
    }

    /**
     * 创建数据
     */
    public void createTheme(MessageTheme theme) {
        // Order after upload: cache the returned theme, remove the local row, then mark the
        // message submitted. All three use the server's theme.
        view.onStart2();
        model.uploadAttachments(theme)
                .d(o.e())
                .c(new CacheThemeAction(this))
                .c(new DeleteLocalAction(this))
                .c(new DeleteThemeAction(this))
                .a(c.a.b.a_2.a())
                .b(new PublishSubscriber(this));
    }

    /**
     * 提交数据
     */
    public void publishTheme(MessageTheme theme) {
        // The server's success flag replaces the theme. Caching and the content update use the
        // theme passed in, not the response.
        view.onStart2();
        model.publishTheme(theme)
                .d(o.e())
                .o(new SuccessCheckFunc(this))
                .c(new CacheOnSuccessAction(this, theme))
                .c(new DeleteOnSuccessAction(this, theme))
                .a(c.a.b.a_2.a())
                .b(new DeleteSubscriber(this));
    }

    /**
     * 保存数据
     */
    public boolean isSaved(MessageTheme theme) {
        // Only inserts locally. No request is made.
        return model.insertTheme(theme);
    }
}
