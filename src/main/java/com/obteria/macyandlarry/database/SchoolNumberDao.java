package com.obteria.macyandlarry.database;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.SnSendmessagelog;

/**
 * Messages sent by followed school numbers (学校号), kept in snsendmessagelog.
 */
public class SchoolNumberDao {

    private RuntimeExceptionDao<SnSendmessagelog, Integer> dao(Context context) {
        return DbHelper.getInstance(context).getDao(SnSendmessagelog.class);
    }

    /**
     * Returns the number of rows written; 0 on error.
     */
    public int saveSentLogs(Context context, Group<SnSendmessagelog> logs) {
        try {
            return dao(context).create(logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Rows not read yet (isRead 0); 0 on error.
     */
    public long getUnreadCount(Context context) {
        try {
            return dao(context).queryBuilder().where().eq("isRead", 0).countOf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
