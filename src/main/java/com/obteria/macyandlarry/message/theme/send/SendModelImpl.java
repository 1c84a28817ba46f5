/*
 * Backs the send screen with a MessageThemeDao. The send request is wrapped in an
 * UploadOnSubscribe observable and passed to AttachUploader together with the theme's attachment
 * list. The cache methods read and delete themes stored under one fixed message type.
 */
package com.obteria.macyandlarry.message.theme.send;

import com.obteria.macyandlarry.attach.AttachUploader;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

public class SendModelImpl implements SendModel {


    private final MessageThemeDao database;


    public SendModelImpl() {
        database = new MessageThemeDao();
    }

    @Override
    public rx.Observable<MessageTheme> uploadAttachments(MessageTheme theme_info) {
        List<AttachDescription> attach_list = theme_info.getAttach_list();
        // Observable.create is lazy, so the network send starts only when something subscribes to
        // this observable.
        rx.Observable<MessageTheme> sendThemeObservable = rx.Observable.create(new UploadOnSubscribe(SendModelImpl.this, theme_info));
        // The AttachUploader result is cast back to Observable<MessageTheme>, because
        // SendPresenter's map step expects MessageTheme items.
        return (rx.Observable<MessageTheme>) new AttachUploader().uploadAttachments(attach_list, sendThemeObservable);
    }

    // the cached theme of this screen is stored under message type 10
    @Override
    public MessageTheme getCachedTheme() {
        return database.getThemeByType(10);
    }

    @Override
    public void clearCache() {
        database.deleteByType(10);
    }

    @Override
    public boolean updateTheme(MessageTheme theme) {
        return database.submitTheme(theme);
    }

    @Override
    public boolean saveTheme(MessageTheme theme) {
        // The theme is stored with whatever message_type it already has, so getCachedTheme returns
        // it only if that type is 10.
        return database.addTheme(theme);
    }
}
