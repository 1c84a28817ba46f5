/*
 * Refreshes local data for the homework themes whose ids arrive in the message's "value" array.
 * parse fetches one HomeWorkDetail per id through QueryRequests, using the handler's mode. store
 * then hides local records, clears the comments and likes stored under each theme id, and saves
 * the freshly fetched comment and like lists. The mode decides what is hidden: MODE_DELETE_MESSAGE
 * marks the themes' message ids through HwContentDao, and MODE_DELETE_THEME marks the theme rows
 * themselves through MessageThemeDao. store returns true on every path, so notification and ack
 * follow whenever parse succeeds.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.LikeDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.HomeWorkDetail;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*作业点赞，评论，删除作业*/
public class HomeworkHandler extends BaseMessageHandler {

    /**
     * MessageDispatcher passes MODE_DELETE_MESSAGE for subtype 505 and MODE_DELETE_THEME for 508.
     * Any other value makes deleteByMode do nothing.
     */
    public static final int MODE_DELETE_MESSAGE = 1;
    public static final int MODE_DELETE_THEME = 2;

    private int mode = MODE_DELETE_MESSAGE;
    /**
     * Filled in parse in the same order as ids, one entry per id.
     */
    private List<HomeWorkDetail> details;
    private List<String> ids;

    public HomeworkHandler(Context context, JSONObject json, int mode) {
        super(context, json);
        this.mode = mode;
    }

    @Override
    public boolean parse() {
        // extractIds never returns null, so details is always created and parse returns true even
        // for an empty or malformed value array.
        ids = extractIds(message);
        if (ids != null) {
            details = new ArrayList<>();
        }
        for (int i = 0; i < ids.size(); i++) {
            // One request per id, made in list order.
            HomeWorkDetail detail = QueryRequests.getHomeWorkDetail(context, ids.get(i), mode);
            details.add(detail);
        }
        return details != null;
    }

    @Override
    public boolean store() {
        if (details != null) {
            CommentDao action1 = new CommentDao();
            LikeDao action2 = new LikeDao();
            // 根据模式进行处理
            MessageThemeDao themeDao = new MessageThemeDao();
            // Local rows are hidden first. The old comments and likes for every id are then
            // removed, so the saved lists replace the stored ones instead of adding to them.
            deleteByMode(themeDao);

            // 删除评论和点赞
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                action1.deleteByThemeId(id);
                action2.deleteByThemeId(id);
            }

            boolean result = true;
            for (int i = 0; i < details.size(); i++) {
                HomeWorkDetail detail = details.get(i);

                if (detail.commentList != null && detail.commentList.size() > 0) {
                    // The non-short-circuit & still calls saveComments after an earlier save has
                    // returned false, so every list gets saved.
                    result = result & action1.saveComments(detail.commentList);
                }
                if (detail.likeList != null && detail.likeList.size() > 0) {
                    result = result & action2.saveLikes(detail.likeList);
                }
            }
            return true;
        }
        return true;
    }

    private void deleteByMode(MessageThemeDao themeDao) {
        List<String> ids2delete = new ArrayList<>();

        if (mode == MODE_DELETE_MESSAGE) {
            // 如果是删除消息的模式
            for (int i = 0; i < ids.size(); i++) {
                // 根据解析出来的theme id 拿出所有的消息id
                MessageTheme theme = themeDao.getThemeById(ids.get(i));
                if (theme != null) {
                    ids2delete.add(theme.message_id);
                }
            }
            // 逻辑删除本地消息
            if (CollectionUtil.isNotEmpty(ids2delete)) {
                // Marks the themes' message_id values with 0 through HwContentDao.
                // MODE_DELETE_THEME makes the same call through MessageThemeDao, but on theme ids.
                new HwContentDao().markReadByIds(ids2delete.toArray(new String[0]), 0);
            }
        } else if (mode == MODE_DELETE_THEME) {
            for (int i = 0; i < ids.size(); i++) {
                // 根据传来的theme id
                MessageTheme theme = themeDao.getThemeById(ids.get(i));
                if (theme != null) {
                    // In this mode the theme's own id is collected, not its message_id.
                    ids2delete.add(theme.id);
                }
            }
            // 逻辑删除本地消息
            if (CollectionUtil.isNotEmpty(ids2delete)) {
                new MessageThemeDao().markReadByIds(ids2delete.toArray(new String[0]), 0);
            }
        }
    }
}
