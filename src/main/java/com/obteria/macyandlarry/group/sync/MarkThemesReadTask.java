/*
 * Fetches homework themes for the pushed ids and saves them, then marks each linked homework
 * content as submitted and sets its is_read to 0. parse fills the themes list that store uses, so
 * parse must come first. store returns what saveThemes reported, or false when the list is null or
 * the save itself throws.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.List;

import org.json.JSONObject;

/**
 * 从服务器获取主题消息并保存，同时将对应作业内容的 is_read 置为0。
 */
public class MarkThemesReadTask extends BaseMessageHandler {

    private List<MessageTheme> themes;

    public MarkThemesReadTask(Context context, JSONObject message) {
        super(context, message);
    }

    /**
     * Looks up each theme's content by message_id and rewrites it with is_read 0. Themes without a
     * stored content are skipped, and an exception is printed and ends the loop.
     */
    private void markThemesRead(List<MessageTheme> themes) {
        try {
            HwContentDao db = new HwContentDao();
            for (MessageTheme theme : themes) {
                HWContent content = db.findById(theme.message_id);
                if (content != null) {
                    content.setIs_read(0);
                    db.updateContent(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean parse() {
        String idStr = extractIdString(message);
        themes = QueryRequests.getHomeworkList(context, idStr);
        return themes != null;
    }

    @Override
    public boolean store() {
        boolean bln = false;
        try {
            if (themes != null) {
                MessageThemeDao messageThemeDao = new MessageThemeDao();
                HwContentDao hwContentDao = new HwContentDao();
                bln = messageThemeDao.saveThemes(themes);
                for (MessageTheme messageTheme : themes) {
                    String msgId = messageTheme.message_id;
                    // Null or empty message ids are skipped, so markSubmitted only receives real
                    // ids.
                    if (!TextUtils.isEmpty(msgId)) {
                        hwContentDao.markSubmitted(msgId);
                    }

                }
                markThemesRead(themes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bln;
    }

}
