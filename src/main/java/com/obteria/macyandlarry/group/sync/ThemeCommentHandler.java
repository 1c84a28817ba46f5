/*
 * Refreshes the stored comments of the themes whose ids arrive in the message's "value" array.
 * parse fetches each theme's replies through QueryRequests.getReplies. store marks the matching
 * local themes with markReadByIds(…, 0), removes their old comments, fills in display names from
 * FriendDao and saves the new lists. store returns the combined save result, so a failed save
 * stops the notification and the ack.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*由推送消息触发，刷新主题评论*/
public class ThemeCommentHandler extends BaseMessageHandler {

    /**
     * Filled by parse and read by store, so parse must run first.
     */
    private List<String> themeIds;
    /**
     * Parallel to themeIds: entry i holds the replies fetched for themeIds.get(i). store skips
     * null or empty entries.
     */
    private List<List<ThemeComment>> commentLists;

    public ThemeCommentHandler(Context context, JSONObject message) {
        super(context, message);
    }

    /**
     * Rewrites true_name and reply_true_name in place from the local friend lookup. A lookup
     * result of length 0 leaves the existing name untouched, and an exception ends the loop for
     * the rest of the list.
     */
    private boolean resolveNames(List<ThemeComment> comments) {
        try {
            FriendDao database = new FriendDao();

            for (ThemeComment comment : comments) {
                // 回复人身份解析
                if (!TextUtils.isEmpty(comment.user_id)) {
                    // Uses the application context from UxinApplication, not the handler's context
                    // field.
                    String info = database.getTrueName(UxinApplication.getContext(), comment.user_id);
                    if (info.length() > 0) {
                        comment.true_name = info;
                    }
                }
                // 被回复人的身份解析
                if (!TextUtils.isEmpty(comment.relation_user_id)) {
                    String replyinfo = database.getTrueName(UxinApplication.getContext(), comment.relation_user_id);
                    if (replyinfo.length() > 0) {
                        comment.reply_true_name = replyinfo;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same theme-level marking as HomeworkHandler in MODE_DELETE_THEME: only ids that have a local
     * theme row are passed on.
     */
    private void deleteThemes() {
        MessageThemeDao themeDao = new MessageThemeDao();
        List<String> ids2delete = new ArrayList<String>();
        for (int i = 0; i < themeIds.size(); i++) {
            MessageTheme theme = themeDao.getThemeById(themeIds.get(i));
            if (theme != null) {
                ids2delete.add(theme.id);
            }
        }
        // 逻辑删除本地消息
        if (CollectionUtil.isNotEmpty(ids2delete)) {
            new MessageThemeDao().markReadByIds(ids2delete.toArray(new String[0]), 0);
        }
    }

    @Override
    public boolean parse() {
        // extractIds never returns null, so commentLists is always built and parse returns true.
        themeIds = extractIds(message);
        if (themeIds != null) {
            commentLists = new ArrayList<List<ThemeComment>>();
        }

        for (int i = 0; i < themeIds.size(); i++) {
            List<ThemeComment> comentList = QueryRequests.getReplies(context, themeIds.get(i));
            commentLists.add(comentList);
        }
        return commentLists != null;
    }

    @Override
    public boolean store() {
        if (commentLists != null) {
            // 删除评论
            CommentDao action = new CommentDao();
            // Themes are marked before comments are deleted and saved again. Ids with no local
            // theme still have their comments cleared.
            deleteThemes();
            for (int i = 0; i < themeIds.size(); i++) {
                action.deleteByThemeId(themeIds.get(i));
            }

            boolean result = true;
            for (int i = 0; i < commentLists.size(); i++) {
                List<ThemeComment> commentList = commentLists.get(i);
                if (commentList != null && commentList.size() > 0) {
                    resolveNames(commentList);
                    // & is used rather than &&, so every list is saved even after an earlier save
                    // returns false. For example, results true, false, true give false overall.
                    result = result & action.saveComments(commentList);
                }
            }
            return result;

        }
        return true;
    }
}
