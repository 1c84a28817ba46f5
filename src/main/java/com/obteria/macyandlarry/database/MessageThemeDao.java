/*
 * Reads and writes MessageTheme rows through the shared DbHelper, and touches the related comment,
 * like, friend and homework tables. Queries are built as ORMLite where clauses on columns such as
 * message_type, message_id, statu, is_read and id. A statu of BoxedCodes.THREE splits the rows:
 * addTheme stamps it, and the delete-by-type and single-theme lookups select it, while the paged
 * lists exclude it. Paged loads take ten rows from an offset and attach each theme's comments and
 * likes. Most methods catch and print exceptions, then report through a boolean, a null or an
 * empty result.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.StatementBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.UserSession;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MessageThemeDao {
    /**
     * Rows per page for both paged loaders. The offset counts rows, so offset 10 returns the
     * second page.
     */
    private int pageSize = 10;

    /** 学生登录时，始终保持自己的话题位于第一个位置. */
    private void moveOwnThemeToFront(String messageId, User user, DbHelper dbHelper, List<MessageTheme> data) throws SQLException {
        if (CollectionUtil.isNotEmpty(data) && !user.isTeacher()) {
            QueryBuilder<MessageTheme, String> qb = dbHelper.queryBuilder(MessageTheme.class);

            Where<MessageTheme, String> whe = qb.where().eq("message_id", messageId).and().ne("statu", BoxedCodes.THREE).and().eq("sender_id", user.getUserId());
            qb.limit(1L);
            MessageTheme own = (MessageTheme) dbHelper.queryObject(MessageTheme.class, qb);

            if (own != null && data.contains(own)) {
                data.remove(own);
                data.add(0, own);
            }
        }
    }

    private List<MessageTheme> convertToThemes(List<Message> messages) {

        try {
            for (Message m : messages) {
                MessageTheme theme = new MessageTheme();
                String content = m.getContent();
                //此处需根据发送消息的类型解析成 MessageTheme
                System.out.println("此处需根据发送消息的类型解析成 MessageTheme");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Counts rows of the given type with is_read 0. A SQL error returns 0, so a failure looks the
     * same as having no unread rows.
     */
    public long countUnread(Integer msgType) {
        long unread = 0;
        QueryBuilder<MessageTheme, String> builder = DbHelper.getHelper(UxinApplication.getContext()).queryBuilder(MessageTheme.class);
        try {
            builder.where().eq("is_read", 0).and().eq("message_type", msgType);
            unread = builder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return unread;
    }

    /**
     * Returns the THREE-status theme stamped by addTheme for this type and message id. It returns
     * null when no such row exists or the query fails.
     */
    public MessageTheme getThemeByTypeAndId(int type, String messageId) {
        MessageTheme result = null;
        try {
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(UxinApplication.getContext())
                    .getQueryBuilder(MessageTheme.class);
            Where whe = qb.where();
            whe.eq("message_type", type);
            whe.and();
            whe.eq("message_id", messageId);
            whe.and();
            whe.eq("statu", BoxedCodes.THREE);
            result = (MessageTheme) DbHelper.getHelper(UxinApplication.getContext())
                    .queryObject(MessageTheme.class, qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * Maps a theme's own id to the message_id it belongs to. It returns an empty string, not null,
     * when no theme has that id.
     */
    public String getMessageIdOf(String msgId) {
        MessageTheme theme = getThemeById(msgId);
        return theme != null ? theme.message_id : "";
    }

    /**
     * Returns one page of themes of the type, newest create_at first, leaving out statu THREE.
     * Each theme gets its comment and like lists loaded by its id. For example, offset 20 returns
     * rows 21 to 30.
     */
    public List<MessageTheme> loadThemesByType(int offset, int type) {
        List<MessageTheme> data = new ArrayList<MessageTheme>();
        try {
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(UxinApplication.getContext())
                    .getQueryBuilder(MessageTheme.class);

            Where whe = qb.where();
            whe.eq("message_type", type);
            whe.and();
            whe.ne("statu", BoxedCodes.THREE);

            qb.orderBy("create_at", false);
            qb.offset((long) offset);
            qb.limit((long) pageSize);
            List<MessageTheme> messageThemes = DbHelper.getHelper(UxinApplication.getContext())
                    .queryList(MessageTheme.class, qb);
            for (MessageTheme theme : messageThemes) {
                theme.commentList = new CommentDao().listByThemeId(theme.id);
                theme.likeList = new LikeDao().listByThemeId(theme.id);
                data.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * A teacher sees every non-THREE theme of the message. Rows are sorted by is_marking
     * ascending, so 0 comes before 1, and then newest first.
     */
    public List<MessageTheme> loadThemesInMessage(String messageId, int offset) {
        List<MessageTheme> data = new ArrayList<MessageTheme>();
        try {
            Context context = UxinApplication.getContext();
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(context)
                    .getQueryBuilder(MessageTheme.class);

            Where whe = qb.where();
            User user = UserSession.getCurrentUser(context);

            if (user.isTeacher()) {
                whe.eq("message_id", messageId);
                whe.and();
                whe.ne("statu", BoxedCodes.THREE);

                qb.orderBy("is_marking", true).orderBy("create_at", false);
            } else {
                // A student only gets rows of this message that are not THREE and are either
                // marked excellent or sent by the current user. The two chained clauses become the
                // two arguments of or.
                whe.or(
                        whe.eq("message_id", messageId).and()
                           .ne("statu", BoxedCodes.THREE).and()
                           .eq("is_excellent", 1),

                        whe.eq("message_id", messageId).and()
                           .ne("statu", BoxedCodes.THREE).and()
                           .eq("sender_id", user.getUserId())
                );

                qb.orderBy("create_at", false);
            }

            qb.offset((long) offset);
            qb.limit((long) pageSize);
            DbHelper dbHelper = DbHelper.getHelper(UxinApplication.getContext());
            List<MessageTheme> messageThemes = dbHelper
                    .queryList(MessageTheme.class, qb);

            // The reordering runs after paging. The user's own theme only moves to the front when
            // the query already placed it in this page.
            moveOwnThemeToFront(messageId, user, dbHelper, messageThemes);

            // Themes whose sender has no name in FriendDao are dropped. A page can therefore hold
            // fewer than pageSize rows even when more rows exist.
            for (MessageTheme theme : messageThemes) {
                String sender = theme.sender_id;
                String name = new FriendDao().getNameById(context, sender);

                if(! TextUtils.isEmpty(name)){
                    theme.commentList = new CommentDao().listByThemeId(theme.id);
                    theme.likeList = new LikeDao().listByThemeId(theme.id);
                    data.add(theme);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Returns true only when DbHelper reports more than zero inserted rows. Any exception gives
     * false.
     */
    public boolean saveMessages(List<Message> contents) {
        boolean result = false;
        try {
            List<MessageTheme> themes = convertToThemes(contents);

            if (DbHelper.getHelper(UxinApplication.getContext())
                    .insert(MessageTheme.class, themes) > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds an update from the MessageTheme DAO that sets is_read to 1 where message_type
     * matches. Errors are printed and not reported.
     */
    public void markReadByType(int type) {
        UpdateBuilder updateBuilder = DbHelper.getHelper(UxinApplication.getContext())
                .getDao(MessageTheme.class).updateBuilder();
        try {
            Where where = updateBuilder.updateColumnValue("is_read", 1).where();
            where.eq("message_type", type);
            updateBuilder.setWhere(where);
            DbHelper.getHelper(UxinApplication.getContext())
                    .update(HWContent.class, updateBuilder);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same update as markReadByType, filtered on message_id instead of the type.
     */
    public void markReadByMessageId(String messageId) {
        UpdateBuilder updateBuilder = DbHelper.getHelper(UxinApplication.getContext())
                .getDao(MessageTheme.class).updateBuilder();
        try {
            Where where = updateBuilder.updateColumnValue("is_read", 1).where();
            where.eq("message_id", messageId);
            updateBuilder.setWhere(where);
            DbHelper.getHelper(UxinApplication.getContext())
                    .update(HWContent.class, updateBuilder);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the given read value, so it can also mark rows unread. It applies to every row whose
     * id is in ids.
     */
    public void markReadByIds(String[] ids, int read){
        UpdateBuilder<MessageTheme, String> updateBuilder = DbHelper.getHelper(UxinApplication.getContext())
                .getDao(MessageTheme.class).updateBuilder();
        try {
            StatementBuilder<MessageTheme, String> where = updateBuilder.updateColumnValue("is_read", read);
            Where<MessageTheme, String> whe = where.where();
            whe.in("id", ids);
            updateBuilder.setWhere(whe);
            DbHelper.getHelper(UxinApplication.getContext())
                    .update(MessageTheme.class, updateBuilder);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the existing THREE-status row before inserting. For type 9, only the row of the same
     * message is deleted. For any other type, every THREE row of that type is deleted. For
     * example, adding a type 8 theme deletes the previous type 8 row, while adding type 9 for one
     * message keeps the type 9 rows of other messages.
     */
    public boolean addTheme(MessageTheme st) {

        boolean result = false;
        try {
            if (st.message_type == 9) {
                deleteByTypeAndMessage(st.message_type, st.message_id);
            } else {
                deleteByType(st.message_type);
            }
            // Stamping THREE lets getThemeByType and getThemeByTypeAndId find this row and keeps
            // it out of both paged lists.
            st.statu = BoxedCodes.THREE;
            if (DbHelper.getHelper(UxinApplication.getContext())
                    .insert(MessageTheme.class, st) > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns true only when insertOrUpdate reports more than zero rows. MessageBatchSaver uses
     * that result to decide whether to broadcast.
     */
    public boolean saveThemes(List<MessageTheme> themes) {
        boolean result = false;
        try {
            if (DbHelper.getHelper(UxinApplication.getContext())
                    .insertOrUpdate(MessageTheme.class, themes) > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The flag is set on the caller's object before the write, so the object shows is_submit 1
     * even when the write fails.
     */
    public boolean submitTheme(MessageTheme theme) {
        try {
            theme.is_submit = 1;
            if (DbHelper.getHelper(UxinApplication.getContext())
                    .insertOrUpdate(MessageTheme.class, theme) > 0) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Matches the parameter against the id column, not message_id. It returns null when nothing
     * matches or the query fails.
     */
    public MessageTheme getThemeById(String messageId) {
        MessageTheme result = null;
        try {
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(UxinApplication.getContext())
                    .getQueryBuilder(MessageTheme.class);
            Where whe = qb.where();
            whe.eq("id", messageId);
            result = (MessageTheme) DbHelper.getHelper(UxinApplication.getContext())
                    .queryObject(MessageTheme.class, qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Status 3 only sets is_release to 1 and leaves leave_status as it was. Any other value is
     * written to leave_status. A missing theme throws inside the try and gives false. The result
     * of updateTheme is ignored, so true does not prove a row changed.
     */
    public boolean setLeaveStatus(String messageId, int leave_status) {
        boolean result = false;
        try {
            MessageTheme theme = getThemeById(messageId);
            //3老师批复
            if (3 == leave_status) {
                theme.is_release = 1;
            } else {
                theme.leave_status = leave_status;
            }

            updateTheme(theme);

            result = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uses the same status mapping as setLeaveStatus but in one UPDATE statement, without loading
     * the row. For example, (id, 2) writes leave_status 2 and (id, 3) writes is_release 1. It
     * returns true only when at least one row changed.
     */
    public boolean updateLeaveStatusById(String id, int leaveStatus) {
        boolean result = false;
        try {
            DbHelper dbHelper = DbHelper.getHelper(UxinApplication.getContext());
            UpdateBuilder<MessageTheme, String> updateBuilder = dbHelper.getDao(MessageTheme.class).updateBuilder();
            try {
                // 状态 3 只写 is_release，其余写入 leave_status
                Where where = (3 == leaveStatus ? updateBuilder.updateColumnValue("is_release", 1)
                        : updateBuilder.updateColumnValue("leave_status", leaveStatus)).where();
                where.eq("id", id);
                updateBuilder.setWhere(where);
                result = dbHelper.update(MessageTheme.class, updateBuilder) > 0;
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean updateTheme(MessageTheme theme) {


        boolean result = false;
        try {

            if (DbHelper.getHelper(UxinApplication.getContext())
                    .update(MessageTheme.class, theme) > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * For each entry whose message_id matches a theme id, it copies read_num into no_read_num. It
     * also sets is_all_post_read when total_num is positive and equals read_num. For example,
     * total 30 and read 30 sets the flag, while total 0 never does. The result starts true and is
     * ANDed with each update, so an empty list, or entries that were skipped, leave it true.
     */
    public boolean updateReadCounts(List<HWContentStatus.HwMsgsEntity> msgs) {
        boolean result = true;
        try {
            for (HWContentStatus.HwMsgsEntity msg : msgs) {
                String message_id = msg.message_id;
                if (!TextUtils.isEmpty(message_id)) {
                    MessageTheme theme = getThemeById(message_id);
                    if (theme != null) {
                        int read_num = msg.read_num;

                        int total_num = theme.getTotal_num();
                        if (total_num > 0) {
                            if (total_num == read_num) {
                                theme.is_all_post_read = 1;
                            }
                        }

                        theme.no_read_num = read_num;
                        result &= updateTheme(theme);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both updateColumnValue calls add to the same UpdateBuilder. One statement therefore sets
     * is_post_read to 1 and copies the theme's parent_id onto the row with that id.
     */
    public boolean markPostRead(MessageTheme theme) {
        boolean result = false;
        try {
            UpdateBuilder<MessageTheme, String> updateBuilder = DbHelper.getHelper(UxinApplication.getContext())
                    .getDao(MessageTheme.class).updateBuilder();
            try {
                StatementBuilder<MessageTheme, String> builder = updateBuilder.updateColumnValue("is_post_read", 1);
                updateBuilder.updateColumnValue("parent_id", theme.parent_id);

                Where where = builder.where();
                where.eq("id", theme.id);
                updateBuilder.setWhere(where);
                int update = DbHelper.getHelper(UxinApplication.getContext())
                        .update(MessageTheme.class, updateBuilder);
                result = update > 0;
            } catch (SQLException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * First marks the homework content of the message as corrected through HwContentDao, then sets
     * is_marking to 1 on every theme of the message.
     */
    public boolean resetMarking(String messageId) {
        try {
            MessageThemeDao gdf2 = new MessageThemeDao();
            HwContentDao contentDao = new HwContentDao();

            contentDao.markCorrect(messageId);

            // listByMessageId returns null when its query fails. The loop then throws, and the
            // catch below handles it.
            List<MessageTheme> themes = listByMessageId(messageId);

            for(MessageTheme t : themes){
                t.is_marking = 1;
                gdf2.updateTheme(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean markMarking(String messageId) {
        return markMarkedAndNotify(messageId, null);
    }

    /**
     * themeId selects a theme row by its id. messageId, when not empty, selects the homework
     * content for markCorrectKeepRead. markMarking passes null, so only the theme flag changes.
     */
    public boolean markMarkedAndNotify(String themeId, String messageId) {
        try {

            MessageThemeDao gdf2 = new MessageThemeDao();
            MessageTheme t = gdf2.getThemeById(themeId);
            if (t != null) {
                t.is_marking = 1;
                gdf2.updateTheme(t);
            }

            if(! TextUtils.isEmpty(messageId)){
                HwContentDao contentDao = new HwContentDao();
                contentDao.markCorrectKeepRead(messageId);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Same effect as markAllMarking, reached under a different name.
     */
    public boolean finishMarking(String messageId) {
        return markAllMarking(messageId);
    }

    /**
     * Sets is_marking on every theme of the message first, then marks its homework content with
     * markCorrectKeepRead. A failure in the theme loop skips the content step.
     */
    public boolean markAllMarking(String messageId) {
        try {

            MessageThemeDao gdf2 = new MessageThemeDao();
            List<MessageTheme> content = listByMessageId(messageId);
            for (MessageTheme t : content) {
                t.is_marking = 1;
                gdf2.updateTheme(t);
            }

            HwContentDao contentDao = new HwContentDao();
            contentDao.markCorrectKeepRead(messageId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Counts themes of the message whose is_marking is 1. It returns 0 on a SQL error.
     */
    public long countMarking(String messageId) {
        long unread = 0;
        QueryBuilder<MessageTheme, String> builder = DbHelper.getHelper(UxinApplication.getContext()).queryBuilder(MessageTheme.class);
        try {
            Where<MessageTheme, String> pare = builder.where();
            pare.eq("message_id", messageId);
            pare.and().eq("is_marking", 1);
            unread = builder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return unread;
    }

    /**
     * Applies the statuses in list order. Only the last entry's result is returned, so earlier
     * failures are hidden, and an empty list returns false.
     */
    public boolean applyLeaveStatuses(List<LeaveStatus> result) {
        boolean bool = false;
        try {
            new MessageThemeDao();
            for (LeaveStatus r : result) {
                bool = setLeaveStatus(r.message_id, r.status);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bool;
    }

    /**
     * The four flag methods below share one pattern: load the theme by id, change one flag, and
     * write it back. A missing id throws a NullPointerException, which is caught and printed.
     */
    public boolean clearRedFlower(String themeId) {
        try {

            MessageThemeDao gdf2 = new MessageThemeDao();
            MessageTheme t = gdf2.getThemeById(themeId);
            t.is_red_flower = 0;
            gdf2.updateTheme(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sets is_red_flower to 1 using the same load, change and write steps.
     */
    public boolean setRedFlower(String themeId) {
        try {

            MessageThemeDao gdf2 = new MessageThemeDao();
            MessageTheme t = gdf2.getThemeById(themeId);
            t.is_red_flower = 1;
            gdf2.updateTheme(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Clears is_excellent. Students then lose this theme from loadThemesInMessage unless they sent
     * it themselves.
     */
    public boolean clearExcellent(String themeId) {
        try {

            MessageThemeDao gdf2 = new MessageThemeDao();
            MessageTheme t = gdf2.getThemeById(themeId);
            t.is_excellent = 0;
            gdf2.updateTheme(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Sets is_excellent, which makes the theme visible to every student in loadThemesInMessage.
     */
    public boolean setExcellent(String themeId) {
        try {

            MessageThemeDao gdf2 = new MessageThemeDao();
            MessageTheme t = gdf2.getThemeById(themeId);
            t.is_excellent = 1;
            gdf2.updateTheme(t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns every theme of the message whatever its statu. It returns null, not an empty list,
     * when the query fails.
     */
    public List<MessageTheme> listByMessageId(String messageId) {
        List<MessageTheme> result = null;
        try {
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(UxinApplication.getContext())
                    .getQueryBuilder(MessageTheme.class);
            Where whe = qb.where();
            whe.eq("message_id", messageId);
            result = DbHelper.getHelper(UxinApplication.getContext())
                    .queryList(MessageTheme.class, qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes only THREE-status rows that match both the type and the message. Unlike deleteById,
     * it leaves comments and likes in place.
     */
    public boolean deleteByTypeAndMessage(int type, String message) {
        boolean result = false;
        try {
            DeleteBuilder<MessageTheme, String> deleteBuilder = DbHelper.getHelper(UxinApplication.getContext()).getDao(MessageTheme.class).deleteBuilder();
            Where where = deleteBuilder.where();

            where.eq("statu", BoxedCodes.THREE);
            where.and();
            where.eq("message_id", message);
            where.and();
            where.eq("message_type", type);

            int deleted = deleteBuilder.delete();
            if (deleted > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Deletes the theme and then its comments and likes by theme id, even when no theme row was
     * found. The result reflects only the theme rows.
     */
    public boolean deleteById(String id) {
        boolean result = false;
        try {
            DeleteBuilder<MessageTheme, String> deleteBuilder = DbHelper.getHelper(UxinApplication.getContext()).getDao(MessageTheme.class).deleteBuilder();
            Where where = deleteBuilder.where();
            where.eq("id", id);
            int deleted = deleteBuilder.delete();
            new CommentDao().deleteByThemeId(id);
            new LikeDao().deleteByThemeId(id);
            if (deleted > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Deletes every THREE-status row of the type. addTheme calls this before inserting a theme of
     * any type other than 9.
     */
    public boolean deleteByType(int type) {
        boolean result = false;
        try {
            DeleteBuilder<MessageTheme, String> deleteBuilder = DbHelper.getHelper(UxinApplication.getContext()).getDao(MessageTheme.class).deleteBuilder();
            Where where = deleteBuilder.where();
            where.eq("statu", BoxedCodes.THREE);
            where.and();
            where.eq("message_type", type);
            int deleted = deleteBuilder.delete();
            if (deleted > 0) {
                result = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the THREE-status theme stored for the type, or null when there is none or the query
     * fails.
     */
    public MessageTheme getThemeByType(int type) {
        MessageTheme result = null;
        try {
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(UxinApplication.getContext())
                    .getQueryBuilder(MessageTheme.class);
            Where whe = qb.where();
            whe.eq("message_type", type);
            whe.and();
            whe.eq("statu", BoxedCodes.THREE);
            result = (MessageTheme) DbHelper.getHelper(UxinApplication.getContext())
                    .queryObject(MessageTheme.class, qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs the same id lookup as getThemeById.
     */
    public MessageTheme findThemeById(String id) {
        MessageTheme result = null;
        try {
            QueryBuilder<MessageTheme, String> qb = DbHelper.getHelper(UxinApplication.getContext())
                    .getQueryBuilder(MessageTheme.class);
            Where whe = qb.where();
            whe.eq("id", id);
            result = (MessageTheme) DbHelper.getHelper(UxinApplication.getContext())
                    .queryObject(MessageTheme.class, qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
