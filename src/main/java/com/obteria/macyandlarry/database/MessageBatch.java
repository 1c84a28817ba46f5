/*
 * Holds the three lists that MessageBatchSaver fills when it sorts incoming messages: homework
 * contents, ordinary message themes and notice themes. Each list starts empty, so a batch in which
 * no message matched still passes empty lists, not null, to the DAO calls that save it. The
 * setters swap in whole lists, and owner is only kept as a reference.
 */
package com.obteria.macyandlarry.database;

import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.ArrayList;
import java.util.List;

class MessageBatch {
    List<HWContent> contents;
    List<MessageTheme> messageThemes;
    List<MessageTheme> noticeThemes;

    final MessageBatchSaver owner;

    MessageBatch(MessageBatchSaver owner){
        this.owner = owner;
        this.contents = new ArrayList<HWContent>();
        this.messageThemes = new ArrayList<MessageTheme>();
        noticeThemes = new ArrayList<MessageTheme>();
    }

    public List<HWContent> getContents() {
        return contents;
    }

    public void setContents(List<HWContent> contents) {
        this.contents = contents;
    }

    public List<MessageTheme> getMessageThemes() {
        return messageThemes;
    }

    public void setMessageThemes(List<MessageTheme> messageThemes) {
        this.messageThemes = messageThemes;
    }

    public List<MessageTheme> getNoticeThemes() {
        return noticeThemes;
    }

    public void setNoticeThemes(List<MessageTheme> noticeThemes) {
        this.noticeThemes = noticeThemes;
    }


}
