/*
 * Implements ThemeRepository over MessageThemeDao and FriendGroupDao. The draft is the theme
 * stored with message_type 8, and the upload chain is built from AttachUploader and
 * ThemeAttachSubscribe.
 */
package com.obteria.macyandlarry.theme;

import com.obteria.macyandlarry.attach.AttachUploader;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

public class ThemeRepositoryImpl implements ThemeRepository {
    private MessageThemeDao database = new MessageThemeDao();

    @Override
    public rx.Observable<MessageTheme> uploadAttachments(MessageTheme theme) {
        //附件上传
        List<AttachDescription> attach_list = theme.getAttach_list();
        // The send Observable is handed to AttachUploader together with the theme's attachment
        // list, and the result is cast back to the typed Observable.
        rx.Observable uploadObservable = rx.Observable.create(new ThemeAttachSubscribe(this, theme));
        return (rx.Observable<MessageTheme>) new AttachUploader().uploadAttachments(attach_list, uploadObservable);
    }

    @Override
    public Friend getFriend() {
        Friend friend = new FriendGroupDao().getCurrentFriend();
        return friend;
    }

    @Override
    public MessageTheme getDraft() {
        MessageTheme theme = database.getThemeByType(8);
        return theme;
    }

    @Override
    public boolean saveDraft(MessageTheme theme) {
        // Overwrites the caller's message_type with 8, so getDraft and clearDraft, which query by
        // type 8, find this row.
        theme.message_type = 8;
        return database.submitTheme(theme);
    }

    @Override
    public void clearDraft() {
        database.deleteByType(8);
    }

    @Override
    public boolean deleteTheme(MessageTheme theme) {
        return database.addTheme(theme);
    }
}
