/*
 * Fetches the homework themes for the ids carried in the pushed message, then resets the matching
 * homework contents and saves the themes locally. parse must run before store, because parse fills
 * the themes list that store reads. When the request returns null, parse returns false and store
 * changes nothing.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取主题消息，更新对应作业内容后保存主题。
 */
public class DeleteThemeMessagesTask extends BaseMessageHandler {

    private List<MessageTheme> themes;

    public DeleteThemeMessagesTask(Context context, JSONObject message) {
        super(context, message);
    }

    /**
     * Collects each theme's message_id in list order and passes them all to one markReadByIds call
     * with 0 as the value.
     */
    private void deleteMessageIds() {
        String[] messageIds = new String[themes.size()];
        for (int i = 0; i < themes.size(); i++) {
            messageIds[i] = themes.get(i).message_id;
        }
        HwContentDao db = new HwContentDao();
        db.markReadByIds(messageIds, 0);
    }

    @Override
    public boolean parse() {
        themes = QueryRequests.getHomeworkList(context, extractIdString(message));
        return themes != null;
    }

    @Override
    public boolean store() {
        try {
            if (themes != null) {
                deleteMessageIds();
                MessageThemeDao db = new MessageThemeDao();
                db.saveThemes(themes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception from either step is printed, and store still reports true.
        return true;
    }
}
