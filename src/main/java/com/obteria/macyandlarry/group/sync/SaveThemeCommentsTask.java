/*
 * Fetches the comments of one theme from the server by theme id and saves them locally. It
 * implements MessageProcessor directly and does not use a pushed JSON message. parse must run
 * before store. store returns false when nothing was fetched, and sendAck and showNotification do
 * nothing.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.entity.ThemeComment;

import java.util.List;

/**
 * 处理主题消息评论保存的消息处理器。
 */
public class SaveThemeCommentsTask implements MessageProcessor {

    private List<ThemeComment> comments;

    private Context context;

    private int themeId;

    public SaveThemeCommentsTask(Context context, int themeId) {
        this.themeId = themeId;
        this.context = context;
    }

    @Override
    public boolean parse() {
        comments = QueryRequests.getCommentsById(context, themeId);
        return comments != null;
    }

    @Override
    public boolean store() {
        if (comments != null) {
            CommentDao dao = new CommentDao();
            return dao.saveComments(comments);
        }
        return false;
    }

    @Override
    public void sendAck() {
    }

    @Override
    public void showNotification() {
    }
}
