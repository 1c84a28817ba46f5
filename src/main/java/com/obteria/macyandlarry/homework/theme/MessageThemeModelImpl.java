/*
 * Implements theme storage and sending with two DAOs and request helpers. Each network method
 * builds a lazy source that sends the theme when subscribed. It passes that source, together with
 * the theme's attachment list, to AttachUploader, which returns the stream callers subscribe to.
 * Local methods use the theme DAO with the fixed type argument 9, while deleteTheme goes to the
 * content DAO.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.attach.AttachUploader;

import java.util.List;

public class MessageThemeModelImpl implements MessageThemeModel {

    private MessageThemeDao themeDao = new MessageThemeDao();
    /**
     * Content DAO, used only by deleteTheme to mark a message as submitted.
     */
    private final HwContentDao messageDao = new HwContentDao();

    @Override
    public rx.Observable<MessageTheme> uploadAttachments(MessageTheme theme) {
        List<AttachDescription> attaches = theme.getAttach_list();
        rx.Observable<MessageTheme> observable = rx.Observable.create(new UploadAttachmentsFunc(this,theme));
        // The uploader's result is cast back to a MessageTheme stream, and the presenter's actions
        // depend on that element type.
        return (rx.Observable<MessageTheme>) new AttachUploader().uploadAttachments(attaches,observable);
    }

    @Override
    public MessageTheme loadTheme(String message_id) {
        return themeDao.getThemeByTypeAndId(9, message_id);
    }

    @Override
    public rx.Observable<MessageTheme> publishTheme(MessageTheme theme) {
        List<AttachDescription> attaches = theme.getAttach_list();
        rx.Observable<MessageTheme> observable = rx.Observable.create(new PublishThemeFunc(this,theme));
        return (rx.Observable<MessageTheme>) new AttachUploader().uploadAttachments(attaches, observable);
    }

    @Override
    public void deleteLocalTheme(String message_id) {
        this.themeDao.deleteByTypeAndMessage(9, message_id);
    }

    @Override
    public void deleteTheme(String message_id) {
        // Only marks the message as submitted in the content DAO; theme records are left alone.
        messageDao.markSubmitted(message_id);
    }

    @Override
    public boolean updateTheme(MessageTheme theme) {
        return themeDao.submitTheme(theme);
    }

    @Override
    public boolean insertTheme(MessageTheme theme) {
        return themeDao.addTheme(theme);
    }
}
