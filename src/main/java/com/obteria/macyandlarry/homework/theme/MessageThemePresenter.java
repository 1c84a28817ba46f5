/*
 * Drives the theme editor. createTheme sends the theme through the upload stream on an io thread,
 * then caches it, deletes the local record and marks its message submitted, before telling the
 * view of success on the main thread. publishTheme sends an update, maps the response to its
 * success flag, and on success caches and marks the captured theme. loadTheme and isSaved call the
 * model directly on the caller's thread.
 */
package com.obteria.macyandlarry.homework.theme;

import rx.schedulers.Schedulers;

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
        view.onStart2();
        // The three actions run in order on the io thread for each emitted theme, and an exception
        // thrown in any of them reaches PublishSubscriber.onError.
        model.uploadAttachments(theme)
                .subscribeOn(Schedulers.io())
                .doOnNext(new CacheThemeAction(this))
                .doOnNext(new DeleteLocalAction(this))
                .doOnNext(new DeleteThemeAction(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PublishSubscriber(this));
    }

    /**
     * 提交数据
     */
    public void publishTheme(MessageTheme theme) {
        view.onStart2();
        // Both success actions read the same flag; a false flag skips them both, and
        // DeleteSubscriber then reports an error.
        model.publishTheme(theme)
                .subscribeOn(Schedulers.io())
                .map(new SuccessCheckFunc(this))
                .doOnNext(new CacheOnSuccessAction(this, theme))
                .doOnNext(new DeleteOnSuccessAction(this, theme))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(this));
    }

    /**
     * 保存数据
     */
    public boolean isSaved(MessageTheme theme) {
        // Runs the insert synchronously on the caller's thread.
        return model.insertTheme(theme);
    }
}
