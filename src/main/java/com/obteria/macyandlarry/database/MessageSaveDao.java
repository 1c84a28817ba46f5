package com.obteria.macyandlarry.database;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.SavedMessage;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

/**
 * Saved recommended messages (message_save), one row per detail, read back by category
 * (item_type). Failures are printed and read as no row.
 */
public class MessageSaveDao {

    /** Rows per page of queryByType. */
    private static final int PAGE_SIZE = 10;

    private RuntimeExceptionDao<SavedMessage, Integer> dao(Context context) {
        return DbHelper.getInstance(context).getDao(SavedMessage.class);
    }

    /**
     * Stores the message with its current detail as the content, under the detail's item_type. A
     * row with the same message_id and content is not stored twice.
     */
    public boolean saveMessage(Context context, Message message) {
        try {
            SavedMessage row = new SavedMessage();
            row.message_id = message.message_id;
            row.message_type = message.message_type;
            row.sender_id = message.sender_id;
            row.sender_type = message.sender_type;
            row.receiver_id = message.receiver_id;
            row.receiver_type = message.receiver_type;
            row.group_id = message.group_id;
            row.created_at = message.created_at;
            row.source_image_url = message.source_image_url;
            row.thumb_image_url = message.thumb_image_url;
            row.message_source = message.message_source;
            row.is_come = message.is_come;
            row.is_read = message.is_read;
            row.content = message.detail != null ? GsonUtil.toJson(message.detail) : message.content;
            row.item_type = message.detail != null ? message.detail.getItem_type() : null;
            long count = dao(context).queryBuilder().where().eq("message_id", row.message_id)
                    .and().eq("content", row.content).countOf();
            if (count > 0) {
                return true;
            }
            return dao(context).create(row) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A page of the category's messages, newest first, from the offset on; empty when none.
     */
    public Group<Message> queryByType(Context context, String itemType, int offset) {
        Group<Message> messages = new Group<Message>();
        try {
            List<SavedMessage> rows = dao(context).queryBuilder().orderBy("created_at", false)
                    .offset((long) offset).limit((long) PAGE_SIZE)
                    .where().eq("item_type", itemType).query();
            messages.addAll(rows);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Deletes the row with this id (the row's own id, not message_id).
     */
    public boolean deleteById(Context context, String id) {
        try {
            DeleteBuilder<SavedMessage, Integer> builder = dao(context).deleteBuilder();
            builder.where().eq("id", Integer.valueOf(id));
            return builder.delete() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
