/*
 * Stores, queries, counts and deletes chat and notice rows of the MESSAGE table through a shared
 * DbHelper, plus one cleanup of homework_signed_list. Most reads and writes go through ORMLite
 * query, update and delete builders. A few methods build raw SQL strings whose values pass through
 * escapeSql, and the conversation list runs raw queries through SQLiteDatabase cursors. Rows are
 * handled by message_type: types 1 to 4 go to the conversation methods, and types 6, 7, 12, 13 and
 * 18 are counted, marked read and deleted together as one notice set. A conversation is one-to-one
 * when group_id is null and a group chat otherwise, and the current user's id comes from
 * UserSession; most methods print a failing exception and return a fallback such as -1, 0, false
 * or null instead of throwing.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.SignedItem;
import com.obteria.macyandlarry.entity.SnSendmessagelog;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MessageDao {
    /**
     * Shared helper taken from the application context and used by every builder-based query;
     * several raw-SQL methods instead call DbHelper.getInstance with the Context they are given.
     */
    private DbHelper dbHelper;

    public MessageDao()
    {
        // The application context is used so the DAO can be created without a Context argument.
        dbHelper = DbHelper.getInstance(UxinApplication.getContext());
    }

    // Doubles single quotes so the value can sit inside a quoted SQL literal.
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Deletes the rows from senderId whose message_type is 7 or 18, but only when messageType
     * passes MessageTypes.isAlertType; otherwise nothing is deleted and -1 is returned. The
     * messageType argument only gates the call and is not part of the filter, so every alert type
     * deletes the same rows. An SQLException is printed and also yields -1.
     */
    private int deleteSenderNotices(String senderId, int messageType) {
        int result = -1;
        try {
            if (MessageTypes.isAlertType(messageType)) {
                DeleteBuilder builder = dbHelper.getDao(Message.class).deleteBuilder();
                // ORMLite keeps pending clauses on a stack: eq(sender_id), then and(), then or(),
                // which combines the two type clauses created in its argument list, giving
                // sender_id = ? AND (type 7 OR type 18).
                Where where = builder.where();
                where.eq("sender_id", senderId);
                where.and();
                where.or(where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(18)));
                result = dbHelper.delete(Message.class, builder);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the row under the cursor by column name, so the caller must already have moved onto a
     * row and its query must select all twenty of these columns, as SELECT * over MESSAGE does.
     * Fields not read here, such as isFixed or fix_type, keep whatever a new Message holds.
     */
    @NonNull
    private Message cursorToMessage(Cursor cursor)
    {
        Message message = new Message();
        message.id = cursor.getInt(cursor.getColumnIndex("id"));
        message.content = cursor.getString(cursor.getColumnIndex("content"));
        message.created_at = cursor.getString(cursor.getColumnIndex("created_at"));
        message.sender_id = cursor.getString(cursor.getColumnIndex("sender_id"));
        message.receiver_id = cursor.getString(cursor.getColumnIndex("receiver_id"));
        message.group_id = cursor.getString(cursor.getColumnIndex("group_id"));
        message.message_type = cursor.getInt(cursor.getColumnIndex("message_type"));
        message.message_id = cursor.getString(cursor.getColumnIndex("message_id"));
        message.audio_path = cursor.getString(cursor.getColumnIndex("audio_path"));
        message.is_come = cursor.getInt(cursor.getColumnIndex("is_come"));
        message.is_read = cursor.getInt(cursor.getColumnIndex("is_read"));
        message.is_read_static = cursor.getInt(cursor.getColumnIndex("is_read_static"));
        message.is_sign = cursor.getInt(cursor.getColumnIndex("is_sign"));
        message.is_all_read = cursor.getInt(cursor.getColumnIndex("is_all_read"));
        message.send_state = cursor.getInt(cursor.getColumnIndex("send_state"));
        message.source_image_url = cursor.getString(cursor.getColumnIndex("source_image_url"));
        message.thumb_image_url = cursor.getString(cursor.getColumnIndex("thumb_image_url"));
        message.select_info = cursor.getString(cursor.getColumnIndex("select_info"));
        message.audio_length = cursor.getString(cursor.getColumnIndex("audio_length"));
        message.receiver_type = cursor.getInt(cursor.getColumnIndex("receiver_type"));
        return message;
    }

    /**
     * Builds an in-memory entry that is never written to the table: the id-like fields and
     * created_at get "-1" and receiver_type gets -1, and buildFixedMessages then overwrites
     * message_id and sets the type, read flag and fix_type.
     */
    private Message createFixedMessage(String text) {
        Message fixedItem = new Message();
        fixedItem.message_id = "-1";
        fixedItem.content = text;
        fixedItem.sender_id = "-1";
        fixedItem.receiver_type = -1;
        fixedItem.created_at = "-1";
        fixedItem.group_id = "-1";
        return fixedItem;
    }

    /**
     * Runs threadIdSql through DbHelper to get maps keyed "THREAD_ID", then runs latestMessageSql
     * once per id and collects every row it returns. The id is bound to both placeholders, which
     * matches the SENDER_ID=? OR RECEIVER_ID=? form used by loadConversationList. A null or empty
     * id list returns an empty list.
     */
    private List<Message> loadLatestThreadMessages(String threadIdSql, String latestMessageSql)
    {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
        List<ArrayMap> threadIds = this.dbHelper.sqlQueryObjectList(threadIdSql);
        List<Message> messages = new ArrayList();
        if ((threadIds == null) || (threadIds.size() <= 0))
        {
            return messages;
        }
        else
        {
            // The current user is sender or receiver of every one-to-one row they took part in, so
            // their own id shows up among the thread ids and is skipped below.
            String userId = UserSession.getInstance(UxinApplication.getContext()).getUserId();
            Iterator iterator = threadIds.iterator();
            while (iterator.hasNext())
            {
                ArrayMap arrayMap = (ArrayMap) iterator.next();
                String threadId = (String)arrayMap.get("THREAD_ID");

                // Without the own-id check, binding the user's id would match SENDER_ID=me OR
                // RECEIVER_ID=me and return the single newest ungrouped row overall, repeating an
                // entry that another thread already produced.
                if ((!TextUtils.isEmpty(threadId)) && (!userId.equals(threadId)))
                {

                    // A fresh cursor is opened per thread; with LIMIT 1 in the caller's SQL each
                    // pass adds at most one message.
                    Cursor cursor = sqLiteDatabase.rawQuery(latestMessageSql, new String[]{threadId, threadId});
                    while (cursor.moveToNext())
                    {
                        Message message = cursorToMessage(cursor);
                        messages.add(message);
                    }
                    // Closed before the next thread so cursors do not pile up across the loop.
                    cursor.close();
                }
            }
        }

        return messages;
    }

    /**
     * Turns each row map into a SignedItem holding only its "message_id" value. Any exception,
     * including the NullPointerException from a null list, is printed and then rethrown to the
     * caller.
     */
    private List<SignedItem> toSignedItems(List<ArrayMap> itemsMap) {
        List<SignedItem> items = new ArrayList<>();
        try {
            for (ArrayMap itemMap : itemsMap) {
                SignedItem item = new SignedItem();
                item.setMessageId((String) itemMap.get("message_id"));
                items.add(item);
            }
            return items;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }

    private int clearByType(int messageType)
    {
        return -1;
    }

    /**
     * Picks a delete by the message's type. A null message or type 0 returns 0, and types 1 to 4
     * delete that message's conversation through deleteConversation. Types 5, 6, 7, 11, 12, 13 and
     * 18 all call deleteNotifications, which removes every row of types 6, 7, 12, 13 and 18
     * whatever the given message's sender; for example, passing a type 11 message deletes rows of
     * those five types only. Every other type returns -1 without touching the database.
     */
    public int deleteForMessageType(Message message) {
        int relationalOperator = 0;
        if(message==null||message.message_type.intValue()==0)
            return  relationalOperator;
        switch (message.message_type.intValue()) {
            case 1:
            case 2:
            case 3:
            case 4:
                relationalOperator = this.deleteConversation(message);
                break;
            case 6:
                relationalOperator = this.deleteNotifications();
                break;
            case 7:
                relationalOperator = this.deleteNotifications();
                break;
            case 18:
                relationalOperator = this.deleteNotifications();
                break;
            case 13:
            case 12:
                relationalOperator = this.deleteNotifications();
                break;
            case 5:
            case 11:
                relationalOperator = this.deleteNotifications();
                break;
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            case 17:
            default:
                relationalOperator = -1;
                break;
        }

        return relationalOperator;
    }

    /**
     * Deletes a whole conversation once MessageTypes.isReviewType accepts the message's type;
     * otherwise returns -1. A group chat removes every row with its group_id, and a one-to-one
     * chat removes rows from sender to receiver and from receiver to sender, so both sides of the
     * exchange go. The trailing message_type < 5 keeps notice rows of the same thread. Returns the
     * deleted row count, or -1 on SQLException.
     */
    private int deleteConversation(Message message) {
        int relationalOperator = -1;

        try {
            if (!MessageTypes.isReviewType(message.message_type.intValue())) {
                return relationalOperator;
            }

            DeleteBuilder builder = dbHelper.getDao(Message.class).deleteBuilder();
            Where where = builder.where();
            if (message.isGroupChat()) {
                where.eq("group_id", message.group_id);
            } else {
                where.or(where.eq("sender_id", message.sender_id).and().eq("receiver_id", message.receiver_id),
                        where.eq("receiver_id", message.sender_id).and().eq("sender_id", message.receiver_id));
            }

            where.and().lt("message_type", 5);
            relationalOperator = dbHelper.delete(Message.class, builder);
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        return relationalOperator;
    }

    /**
     * Removes every row of types 6, 7, 12, 13 and 18, from any sender. It catches Exception rather
     * than only SQLException, so any failure yields -1.
     */
    private int deleteNotifications() {
        int result = -1;
        try {
            DeleteBuilder builder = dbHelper.getDao(Message.class).deleteBuilder();
            Where where = builder.where();
            where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(12)), where.eq("message_type", Integer.valueOf(13)), where.eq("message_type", Integer.valueOf(18)));
            result = dbHelper.delete(Message.class, builder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Counts unread rows (is_read 0) with message_type below 5 in the message's thread. A group
     * chat matches group_id; a one-to-one chat needs group_id null and the two ids in either
     * direction, so for a message from A to B both unread A-to-B and B-to-A rows count. Returns 0
     * on SQLException.
     */
    private long countUnreadConversation(Message message) {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        Where where = builder.where();
        long count = 0L;

        try {
            where.eq("is_read", Integer.valueOf(0));
            where.and();

            if (message.isGroupChat()) {
                //group message
                where.eq("group_id", message.group_id);
            } else {
                //one to one chat
                where.and(where.isNull("group_id"), where.or(where.eq("sender_id", message.sender_id).and().eq("receiver_id", message.receiver_id), where.eq("receiver_id", message.sender_id).and().eq("sender_id", message.receiver_id)));
            }

            where.and();
            where.lt("message_type", 5);
            // countOf runs a COUNT(*) query with the accumulated where clause.
            count = builder.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
            return  count;
        }

        return count;
    }

    private long countBySenderAndType(String senderid, int messageType) {
        return 0L;
    }

    /**
     * Counts unread rows of exactly messageType; countUnreadForMessage uses it for types 5 and 11.
     */
    private long countUnreadByType(int messageType) {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        long count = 0L;

        try {
            Where where = builder.where();
            where.eq("is_read", Integer.valueOf(0));
            where.and();
            where.eq("message_type", messageType);
            count = builder.countOf();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Counts unread type 7 and 18 rows from the message's sender. The pending and() calls join the
     * or() with the later clauses, giving (7 OR 18) AND is_read = 0 AND sender_id = ?.
     */
    private long countUnreadSystemFromSender(Message message)
    {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        long count = 0L;

        try {
            Where where = builder.where();
            where.or(where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(18)));
            where.and();
            where.eq("is_read", Integer.valueOf(0));
            where.and();
            where.eq("sender_id", message.sender_id);
            count = builder.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
            return  count;
        }
        return count;
    }

    /**
     * Clears the homework_signed_list rows for messageId when a row read back by the lookup
     * carries a message_id equal to it, returning 1 once the delete has run and 0 otherwise. An
     * empty messageId returns 0 with no query. Both statements are built by concatenation with
     * escapeSql applied. Any exception is printed, and the result stays 0 when the exception comes
     * before the delete.
     */
    private int removeSignedItem(Context context, String messageId){
        int result=0;
        if(!TextUtils.isEmpty(messageId)){
            String sql = "select count(*) as n from homework_signed_list where message_id='" + escapeSql(messageId) + "' order by id desc";
            List<ArrayMap> signList = DbHelper.getInstance(context).sqlQueryObjectList(sql);
            try {
                List<SignedItem> signedItems=toSignedItems(signList);
                if(signedItems!=null && signedItems.size()>0){
                    for (SignedItem item:signedItems){
                        if(item.message_id().equals(messageId)){
                            sql = "delete from homework_signed_list where message_id='" + escapeSql(messageId) + "'";
                            DbHelper.getInstance(context).sqlExecSQL(sql);
                            result=1;
                            // One match is enough because the delete already removes every row for
                            // that id.
                            break;
                        }
                    }
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Counts unread rows of types 6 and 12 together.
     */
    private long countUnreadReminders() {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        long count = 0L;

        try {
            Where where = builder.where();
            where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(12)));
            where.and();
            where.eq("is_read", Integer.valueOf(0));
            count = builder.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Counts unread rows across the five notice types that deleteNotifications removes and
     * markNoticesRead marks read, so right after markNoticesRead this returns 0 until new unread
     * notice rows are stored. Returns 0 on SQLException.
     */
    public long countUnreadSystem() {
        long count = 0L;

        try {
            QueryBuilder builder = dbHelper.queryBuilder(Message.class);
            Where where = builder.where();
            where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(12)), where.eq("message_type", Integer.valueOf(13)), where.eq("message_type", Integer.valueOf(18)));
            where.and();
            where.eq("is_read", Integer.valueOf(0));
            count = builder.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Same loop as loadLatestThreadMessages, but it binds the id to a single GROUP_ID placeholder
     * and does not skip the current user. It receives the same THREAD_ID list, which also holds
     * one-to-one ids; those produce rows only if some row's group_id equals that id.
     */
    private List<Message> queryLatestGroupMessages(String groupIdSql, String latestMessageSql) {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
        List<ArrayMap> groupIds = this.dbHelper.sqlQueryObjectList(groupIdSql);
        List<Message> messages = new ArrayList();
        if (groupIds != null && groupIds.size() > 0) {
            Iterator iterator = groupIds.iterator();

            while(iterator.hasNext()) {
                ArrayMap arrayMap = (ArrayMap)iterator.next();
                String groupId = (String)arrayMap.get("THREAD_ID");
                if (!TextUtils.isEmpty(groupId)) {
                    Cursor cursor = sqLiteDatabase.rawQuery(latestMessageSql, new String[]{groupId});

                    while(cursor.moveToNext()) {
                        Message message = cursorToMessage(cursor);
                        messages.add(message);
                    }

                    cursor.close();
                }
            }
        }

        return messages;
    }

    /**
     * Deletes every row with this message_id and returns true only when at least one row went; a
     * missing match or an SQLException gives false.
     */
    public boolean deleteByMessageId(Context context, String messageId) {
        boolean relationalOperator = false;

        try {
            DeleteBuilder builder = dbHelper.getDao(Message.class).deleteBuilder();
            builder.where().eq("message_id", messageId);
            relationalOperator = dbHelper.delete(Message.class, builder) > 0;
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return relationalOperator;
    }

    /**
     * Counts unread MESSAGE rows of every type except 5, 8, 9, 10 and 11, then adds
     * SchoolNumberDao's unread count. For example, three unread type 1 rows, two unread type 6
     * rows and four unread rows reported by SchoolNumberDao give 9, while unread type 5 rows add
     * nothing. On SQLException the sum is never assigned and the count stays 0.
     */
    public long countAllUnread() {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        long count = 0L;

        try {
            Where where = builder.where();
            where.and(where.ne("message_type", Integer.valueOf(5)), where.ne("message_type", Integer.valueOf(10)), where.ne("message_type", Integer.valueOf(9)), where.ne("message_type", Integer.valueOf(8)), where.ne("message_type", Integer.valueOf(11)));
            where.and();
            where.eq("is_read", Integer.valueOf(0));
            QueryBuilder builder1 = dbHelper.queryBuilder(SnSendmessagelog.class);
            Where where1 = builder1.where();
            where1.eq("isRead", "0");
            count = new SchoolNumberDao().getUnreadCount(UxinApplication.getContext())+builder.countOf();

        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Returns the content of a row with send_state "4" in the thread: the group when groupId is
     * set, otherwise ungrouped rows the current user sent to targetId. The query has no ordering,
     * so when several rows match, the first one the database returns wins. Returns null when none
     * match or on SQLException. queryChatHistory filters send_state below 4, so these rows stay
     * out of history, and deletePendingDrafts removes the same set.
     */
    public String findPendingContent(Context context, String targetId, String groupId) {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        String self = UserSession.getInstance(context).getUserId();

        try {
            Where where = builder.where();
            if (!TextUtils.isEmpty(groupId)) {
                where.eq("group_id", groupId);
            } else {
                where.isNull("group_id");
                where.and();
                where.eq("sender_id", self);
                where.and();
                where.eq("receiver_id", targetId);
            }

            where.and();
            where.eq("send_state", "4");
            List<Message> msgs = builder.query();
            if (msgs != null && !msgs.isEmpty()) {
                Message msg = msgs.get(0);
                return msg.content;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Pages received rows (is_come 1) of one type, newest created_at first; offset 20 with limit
     * 10 returns the 21st to 30th newest. Returns null on SQLException.
     */
    public List<Message> queryIncomingByType(int messageType, int offset, int limit) {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        List<Message> messages = null;

        try {
            Where where = builder.where();
            where.eq("is_come", Integer.valueOf(1));
            where.and();
            where.eq("message_type", messageType);
            builder.orderBy("created_at", false);
            builder.limit(Long.valueOf(limit));
            builder.offset(Long.valueOf(offset));
            messages = builder.query();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return messages;
    }

    /**
     * Pages rows of one type that the current user sent (is_come 0), newest first. The extra
     * message_type > 5 clause means types 5 and below match no rows. Unlike the other paging
     * methods, the argument order here is limit, then offset. A null limit or offset throws inside
     * the try, is caught, and null is returned.
     */
    public List<Message> querySentByType(Context context, int messageType, Integer limit, Integer offset) {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        Where where = builder.where();
        String self = UserSession.getInstance(context).getUserId();
        List<Message> messages = null;

        try {
            where.eq("sender_id", self);
            where.and();
            where.eq("is_come", Integer.valueOf(0));
            where.and();
            where.eq("message_type", messageType);
            where.and();
            where.gt("message_type", Integer.valueOf(5));
            builder.orderBy("created_at", false);
            builder.limit(limit.longValue());
            builder.offset(offset.longValue());
            messages = builder.query();


        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return messages;
    }

    /**
     * Pages type 7 and 18 rows from senderId, newest first, when messageType passes
     * MessageTypes.isAlertType; messageType only gates the query. Returns null when the gate fails
     * or on SQLException.
     */
    public List<Message> querySenderNotices(Context context, int messageType, String senderId, int offset, int limit) {
        List<Message> messages = null;
        if (MessageTypes.isAlertType(messageType)) {
            QueryBuilder builder = dbHelper.queryBuilder(Message.class);

            try {
                Where where = builder.where();
                where.and(where.eq("sender_id", senderId), where.or(where.eq("message_type", Integer.valueOf(18)), where.eq("message_type", Integer.valueOf(7))));
                builder.orderBy("created_at", false);
                builder.limit(Long.valueOf(limit));
                builder.offset(Long.valueOf(offset));
                messages = builder.query();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }

        return messages;
    }

    /**
     * Sets is_read to 1 on every row of types 6, 7, 12, 13 and 18, the same set countUnreadSystem
     * counts.
     */
    public void markNoticesRead(int messageTypeFilter) {
        UpdateBuilder builder = dbHelper.getDao(Message.class).updateBuilder();

        try {
            Where where = builder.updateColumnValue("is_read", Integer.valueOf(1)).where();
            where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(12)), where.eq("message_type", Integer.valueOf(13)), where.eq("message_type", Integer.valueOf(18)));
            builder.setWhere(where);
            dbHelper.update(Message.class, builder);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Marks rows read only when MessageTypes.isReminderType accepts messageType. The clause is
     * (type 6 OR type 12) AND type = messageType, so messageType 12 marks only type 12 rows, and a
     * type other than 6 or 12 matches nothing.
     */
    public void markReadByType(Context context, int messageType) {
        if (MessageTypes.isReminderType(messageType)) {
            UpdateBuilder builder = dbHelper.getDao(Message.class).updateBuilder();

            try {
                Where where = builder.updateColumnValue("is_read", Integer.valueOf(1)).where();
                where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(12)));
                where.and();
                where.eq("message_type", messageType);
                builder.setWhere(where);
                dbHelper.update(Message.class, builder);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Marks the sender's type 7 and 18 rows read, the same rows querySenderNotices pages through.
     */
    public void markSenderNoticesRead(String senderId) {
        UpdateBuilder builder = dbHelper.getDao(Message.class).updateBuilder();

        try {
            Where where = builder.updateColumnValue("is_read", Integer.valueOf(1)).where();
            where.and(where.eq("sender_id", senderId), where.or(where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(18))));
            builder.setWhere(where);
            dbHelper.update(Message.class, builder);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Inserts one row and returns true when dbHelper.insert reports a positive result; this method
     * catches no exception.
     */
    public boolean saveMessage(Context context, Message message) {
        long result = dbHelper.insert(Message.class, message);
        return result > 0L;
    }

    /**
     * Batch form of saveMessage, with the same positive-result rule.
     */
    public boolean saveMessages(List<Message> messages) {
        long result = dbHelper.insert(Message.class, messages);
        return result > 0L;
    }

    /**
     * Counts unread rows of types 5 and 11 together; countUnreadForMessage instead counts one of
     * these types at a time.
     */
    public long countUnreadAlerts() {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        long count = 0L;

        try {
            Where where = builder.where();
            where.and(where.eq("is_read", Integer.valueOf(0)), where.or(where.eq("message_type", Integer.valueOf(5)), where.eq("message_type", Integer.valueOf(11))));
            count = builder.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Picks an unread count by the message's type, mirroring deleteForMessageType. A null message
     * or type 0 gives 0, and types 1 to 4 count the message's conversation. Types 6, 7, 12, 13 and
     * 18 all return the global notice count from countUnreadSystem, 5 and 11 count that single
     * type, and 17 goes to countBySenderAndType. Every other type gives 0.
     */
    public long countUnreadForMessage(Context context, Message message) {
        long relationalOperator = 0L;
        if(message==null||message.message_type.intValue()==0)
            return relationalOperator;
        switch (message.message_type.intValue()) {
            case 1:
            case 2:
            case 3:
            case 4:
                relationalOperator = this.countUnreadConversation(message);
                break;
            case 6:
                relationalOperator = this.countUnreadSystem();
                break;
            case 7:
                relationalOperator = this.countUnreadSystem();
                break;
            case 18:
                relationalOperator = this.countUnreadSystem();
                break;
            case 17:
                relationalOperator = this.countBySenderAndType(message.sender_id, message.message_type.intValue());
                break;
            case 13:
            case 12:
                relationalOperator = this.countUnreadSystem();
                break;
            case 5:
            case 11:
                relationalOperator = this.countUnreadByType(message.message_type.intValue());
                break;
            case 8:
            case 9:
            case 10:
            case 14:
            case 15:
            case 16:
            default:
                relationalOperator = 0L;
        }

        return relationalOperator;
    }

    /**
     * Marks a thread read with raw SQL. chatType "2" treats targetId as a group id, the same
     * marker queryChatHistory checks. Any other value marks every ungrouped row where targetId is
     * sender or receiver, which covers both directions of the exchange. Returns sqlExecSQL's
     * result, or false if anything throws, including a null chatType.
     */
    public boolean markConversationRead(Context context, String targetId, String chatType) {
        boolean relationalOperator = false;

        try {
            if (chatType.equals("2")) {
                //group message set read
                relationalOperator = DbHelper.getInstance(context).sqlExecSQL("update MESSAGE" + " set is_read='1' where group_id='" + escapeSql(targetId) + "'");
            } else {
               relationalOperator = DbHelper.getInstance(context).sqlExecSQL("update MESSAGE" + " set is_read='1' where group_id is null and (sender_id='" + escapeSql(targetId) + "' or receiver_id='" + escapeSql(targetId) + "')");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return relationalOperator;
    }

    /**
     * Sets is_read to 1 on every row of messageType, with no sender or thread filter.
     */
    public void markReadOfType(Context context, int messageType) {
        UpdateBuilder builder = dbHelper.getDao(Message.class).updateBuilder();

        try {
            Where where = builder.updateColumnValue("is_read", Integer.valueOf(1)).where();
            where.eq("message_type", messageType);
            builder.setWhere(where);
            dbHelper.update(Message.class, builder);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sets is_sign to 1 on rows with this message_id and returns true when at least one row
     * changed.
     */
    public boolean markSigned(Context context, String messageId) {
        boolean relationalOperator = false;
        UpdateBuilder builder = dbHelper.getDao(Message.class).updateBuilder();

        try {
            Where where = builder.updateColumnValue("is_sign", Integer.valueOf(1)).where();
            where.eq("message_id", messageId);
            builder.setWhere(where);
            if (dbHelper.update(Message.class, builder) > 0) {
                relationalOperator = true;
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return relationalOperator;
    }
    /**
     * Pages one thread newest first: chatType "2" selects by group_id, and any other value selects
     * ungrouped rows between the current user and targetId in either direction. send_state below
     * "4" keeps pending drafts out, and message_type below 5 keeps notices out. Offset 0 with
     * limit 20 returns the twenty newest rows. Returns null on SQLException.
     */
    public List<Message> queryChatHistory(Context context, String targetId, String chatType, int offset, int limit) {
        String self = UserSession.getInstance(context).getUserId();
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        List<Message> messages = null;

        try {
            Where where = builder.where();
            if (chatType.equals("2")) {
                //group message
                where.eq("group_id", targetId);
            } else {
                //one to one chat
                where.and(where.isNull("group_id"), where.or(where.eq("sender_id", self).and().eq("receiver_id", targetId), where.eq("receiver_id", self).and().eq("sender_id", targetId)));
            }

            where.and();
            where.lt("send_state", "4");
            where.and();
            where.lt("message_type", 5);
            builder.orderBy("created_at", false);
            builder.limit((long) limit);
            builder.offset((long) offset);
            messages = builder.query();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return messages;
    }

    /**
     * Pages received (is_come 1) rows of types 6, 7, 12, 13 and 18, newest first. Unlike most
     * queries here, a failed query returns an empty list rather than null, because the list is
     * replaced only on success.
     */
    public List<Message> queryIncomingNotices(Integer type, int offset, int limit) {
        List<Message> messages = new ArrayList<>();

        QueryBuilder builder = dbHelper.queryBuilder(Message.class);

        try {
            Where where = builder.where();
            where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(13)), where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(18)), where.eq("message_type", Integer.valueOf(12)));

            where.and();

            where.eq("is_come", Integer.valueOf(1));
            builder.orderBy("created_at", false);
            builder.limit(Long.valueOf(limit));
            builder.offset(Long.valueOf(offset));
            messages = builder.query();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return messages;
    }

    /**
     * Rewrites send_state for every row with messageId; both values are concatenated into the SQL
     * after escapeSql. Returns sqlExecSQL's result, or false on an exception.
     */
    public boolean updateSendState(Context context, String messageId, String sendState) {
        boolean result=false;
        try{
            result= DbHelper.getInstance(context).sqlExecSQL("update message " + " set send_state='" + escapeSql(sendState) + "' where message_id='" + escapeSql(messageId) + "'");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Sets is_come to 1 on every row of types 5, 6, 7, 11, 12, 13 and 18, the flag that
     * queryIncomingNotices and queryIncomingByType require.
     */
    public void markReceivedAsCome() {
        UpdateBuilder builder = dbHelper.getDao(Message.class).updateBuilder();

        try {
            Where where = builder.updateColumnValue("is_come", Integer.valueOf(1)).where();
            where.or(where.eq("message_type", Integer.valueOf(6)), where.eq("message_type", Integer.valueOf(13)), where.eq("message_type", Integer.valueOf(7)), where.eq("message_type", Integer.valueOf(18)), where.eq("message_type", Integer.valueOf(12)), where.eq("message_type", Integer.valueOf(5)), where.eq("message_type", Integer.valueOf(11)));
            builder.setWhere(where);
            dbHelper.update(Message.class, builder);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes only rows where both message_id and sender_id match; the deleted count is discarded.
     */
    public void deleteByMessageIdAndSender(Context context, String messageId, String senderId) {
        DeleteBuilder builder = dbHelper.getDao(Message.class).deleteBuilder();

        try {
            builder.where().eq("message_id", messageId).and().eq("sender_id", senderId);
            dbHelper.delete(Message.class, builder);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts unread rows with message_type up to 4, the range that deleteForMessageType and
     * countUnreadForMessage treat as conversations.
     */
    public long countUnreadChats() {
        QueryBuilder builder = dbHelper.queryBuilder(Message.class);
        long count = 0L;

        try {
            Where where = builder.where();
            where.eq("is_read", Integer.valueOf(0));
            where.and();
            where.le("message_type", "4");
            count = builder.countOf();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return count;
    }

    /**
     * Builds four entries that exist only in memory, each with is_read 1 and isFixed set. The
     * first two depend on the user: when the session type and AppConfig's mode two parse to the
     * same int, entries 1004 and 1005 are used, otherwise 1000 and 1001. Entries 1002 and 1003 are
     * always added. Each entry uses the same number for message_type, message_id and fix_type.
     */
    private List<Message> buildFixedMessages() {
        List<Message> messages = new ArrayList<>();
        UserSession userSession = UserSession.getInstance(UxinApplication.getContext());
        if (StringUtil.parseInt(userSession.getType())==StringUtil.parseInt(AppConfig.getInstance().getModeTwo())) {
            Message msgMainApp = createFixedMessage("同步辅学");
            msgMainApp.message_type = StringUtil.parseInt("1004");
            msgMainApp.message_id = "1004";
            msgMainApp.isFixed = true;
            msgMainApp.is_read = 1;
            msgMainApp.fix_type="1004";
            messages.add(msgMainApp);

            Message msgSub = createFixedMessage("学习应用");
            msgSub.isFixed = true;
            msgSub.is_read = 1;
            msgSub.fix_type="1005";
            msgSub.message_id = "1005";
            msgSub.message_type = StringUtil.parseInt("1005");
            messages.add(msgSub);
        } else {
            Message msgMainApp = createFixedMessage("教师导学");
            msgMainApp.message_type = StringUtil.parseInt("1000");
            msgMainApp.message_id = "1000";
            msgMainApp.isFixed = true;
            msgMainApp.is_read = 1;
            msgMainApp.fix_type="1000";
            messages.add(msgMainApp);

            Message msgSub = createFixedMessage("教学应用");
            msgSub.isFixed = true;
            msgSub.is_read = 1;
            msgSub.fix_type="1001";
            msgSub.message_id = "1001";
            msgSub.message_type = StringUtil.parseInt("1001");
            messages.add(msgSub);
        }

        Message msgStudy = createFixedMessage("培训提升");

        msgStudy.isFixed = true;
        msgStudy.is_read = 1;
        msgStudy.message_type = StringUtil.parseInt("1002");
        msgStudy.message_id = "1002";
        msgStudy.fix_type="1002";
        messages.add(msgStudy);

        Message msgReact = createFixedMessage("即时通讯");

        msgReact.isFixed = true;
        msgReact.is_read = 1;
        msgReact.message_type = StringUtil.parseInt("1003");
        msgReact.message_id = "1003";
        msgReact.fix_type="1003";
        messages.add(msgReact);
        return messages;
    }

    /**
     * Returns a new list on each call, so callers may add to or reorder it without affecting later
     * calls.
     */
    public List<Message> getFixedMessages() {
        List<Message> messages = new ArrayList();
        messages.addAll(0, this.buildFixedMessages());
        return messages;
    }
    /**
     * Sets is_read_static, not is_read, for this message_id, so the unread counts in this class do
     * not change.
     */
    public void markStaticRead(Context context, String messageId) {
        UpdateBuilder builder = this.dbHelper.getDao(Message.class).updateBuilder();

        try {
            Where where = builder.updateColumnValue("is_read_static", Integer.valueOf(1)).where();
            where.eq("message_id", messageId);
            builder.setWhere(where);
            this.dbHelper.update(Message.class, builder);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }
    /**
     * Deletes pending rows (send_state '4') in the thread, the same set findPendingContent reads:
     * by group_id when groupId is set, otherwise ungrouped rows from the current user to targetId.
     * It runs execSQL on the writable database directly and prints any exception.
     */
    public void deletePendingDrafts(Context context, String targetId, String groupId) {
        try {
            if (!TextUtils.isEmpty(groupId)) {
                String sql = "delete  from MESSAGE where group_id='" + escapeSql(groupId) + "' and send_state='4'";
                DbHelper.getInstance(context).getWritableDatabase().execSQL(sql);
            } else {
                String self = UserSession.getInstance(context).getUserId();
                String sql = "delete from MESSAGE where group_id is null and sender_id='" + escapeSql(self) + "' and receiver_id='" + escapeSql(targetId) + "' and send_state='4'";
                DbHelper.getInstance(context).getWritableDatabase().execSQL(sql);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Removes every row of a group and returns the deleted count; an empty groupId or an
     * SQLException returns -1.
     */
    public long deleteByGroupId(Context context, String groupId) {
        long result = -1L;
        if (!TextUtils.isEmpty(groupId)) {
            DeleteBuilder bd = dbHelper.getDao(Message.class).deleteBuilder();

            try {
                Where where = bd.where();
                where.eq("group_id", groupId);
                result = (long)dbHelper.delete(Message.class, bd);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }
    /**
     * Builds one entry per conversation plus the latest notice. threadIdSql collects the distinct
     * ids that appear as sender or receiver of ungrouped rows and as group_id of grouped rows.
     * Each id is then looked up twice: as a one-to-one partner for the newest ungrouped row below
     * type 5, and as a group for its newest grouped row. For rows A to me, me to A and a group G,
     * the ids are A, me and G; "me" is skipped in the one-to-one pass, A yields its newest
     * exchange, and G its newest group row. The merged list is sorted with Message's own ordering.
     */
    public List<Message> loadConversationList() {
        List<Message> messages = new ArrayList<>();

        try {

            StringBuilder sql = new StringBuilder();
            sql.append("SELECT DISTINCT THREAD_ID FROM ");
            sql.append("(");
            // 单聊（接收）
            StringBuilder select1 = new StringBuilder("SELECT DISTINCT SENDER_ID AS THREAD_ID,CREATED_AT  FROM MESSAGE WHERE  GROUP_ID IS NULL");
            sql.append(select1.toString());
            sql.append(" UNION ");
            // 单聊（发送）
            StringBuilder select11 = new StringBuilder("SELECT DISTINCT RECEIVER_ID AS THREAD_ID,CREATED_AT  FROM MESSAGE WHERE  GROUP_ID IS NULL");
            sql.append(select11.toString());
            sql.append(" UNION ");
            // 群聊
            StringBuilder select2 = new StringBuilder("SELECT DISTINCT GROUP_ID AS THREAD_ID,CREATED_AT  FROM MESSAGE WHERE  GROUP_ID IS NOT NULL ");
            sql.append(select2.toString());
            sql.append(" ORDER BY CREATED_AT");
            sql.append(")");
            // UNION drops duplicate (id, created_at) pairs, and the outer DISTINCT reduces the
            // result to one row per id, so each thread is looked up once per pass.
            String threadIdSql = sql.toString();


            // 单聊查询语句
            StringBuilder singleMessage = new StringBuilder("SELECT * FROM MESSAGE  WHERE (SENDER_ID=? OR  RECEIVER_ID=?)  AND GROUP_ID IS NULL  AND MESSAGE_TYPE<5 ORDER BY CREATED_AT DESC LIMIT 1");
            messages.addAll(loadLatestThreadMessages(threadIdSql, singleMessage.toString()));
            // 群聊查询语句
            StringBuilder groupMessage = new StringBuilder("SELECT * FROM MESSAGE WHERE GROUP_ID=?  AND MESSAGE_TYPE<5 ORDER BY CREATED_AT DESC LIMIT 1");
            messages.addAll(queryLatestGroupMessages(threadIdSql, groupMessage.toString()));

            // Adds at most one entry: the newest received row among the five notice types.
            List<Message> noticeMessages = queryIncomingNotices(Integer.valueOf(6), 0, 1);
            if (noticeMessages != null)
            {
                messages.addAll(noticeMessages);
            }

            if (messages.size() > 0) {
                Collections.sort(messages);
            }
        } catch (Exception ex) {
            // A failure keeps the entries gathered so far, unsorted if it happened before the
            // sort.
            ex.printStackTrace();
        }

        return messages;
    }

}
