package com.obteria.macyandlarry.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.entity.Favorites;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SavedMessage;
import com.obteria.macyandlarry.entity.SignedItem;
import com.obteria.macyandlarry.entity.SnSchool;
import com.obteria.macyandlarry.entity.SnSendmessagelog;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.entity.TopicLike;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.orm.api.VcomDBO;
import com.valrivel.common.orm.api.VcomDatabaseHelper;

/**
 * The app's own database (messages, themes, homework, contacts, class circle...), on the same
 * pattern as the lbs LbsDataAccess: one shared instance over an ORMLite helper. Each signed-in
 * user has a database of their own (the queries read every row as the user's own).
 */
public class DbHelper extends VcomDBO {

    public static final String DB_NAME = "uxin_db";
    /** Raising this runs onUpgrade, which drops and recreates every table. */
    public static final int DB_VERSION = 1;

    private static DbHelper instance;
    /** The user whose database the instance has open (null: nobody signed in). */
    private static String openFor;

    /** Every table of the app's database. */
    static final Class[] TABLES = {Message.class, MessageTheme.class, HWContent.class,
            ThemeComment.class, ThemeLike.class, Topic.class, TopicComment.class, TopicLike.class,
            AppItemState.class, Friend.class, FriendGroup.class, SnSendmessagelog.class,
            SnSchool.class, SignedItem.class, TemplateContent.class, Favorites.class, SavedMessage.class};

    private DbHelper(Context context, String userId) {
        super(new OpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                userId == null ? DB_NAME : DB_NAME + "_" + userId));
    }

    /**
     * The signed-in user's database; when another user has signed in since, the old one is
     * closed and the new user's opened.
     */
    public static synchronized DbHelper getInstance(Context context) {
        User user = UserSession.getUser(context);
        String userId = user != null ? user.getUserId() : null;
        if (instance != null && !TextUtils.equals(openFor, userId)) {
            closeDatabase();
        }
        if (instance == null) {
            instance = new DbHelper(context, userId);
            openFor = userId;
        }
        return instance;
    }

    public static DbHelper getHelper(Context context) {
        return getInstance(context);
    }

    public static DbHelper getDatabase(Context context) {
        return getInstance(context);
    }

    /**
     * True when the query gives at least one row; false also when it fails.
     */
    public boolean hasRows(String sql) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().rawQuery(sql, null);
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Closes the database and drops the shared instance, so the next getInstance opens it anew.
     */
    public static synchronized void closeDatabase() {
        if (instance != null) {
            instance.getdatabaseHelper().close();
            instance = null;
        }
    }

    public void close() {
        closeDatabase();
    }

    static class OpenHelper extends VcomDatabaseHelper {

        OpenHelper(Context context, String name) {
            super(context, name, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            Log.d("DbHelper", "database create");
            for (Class cls : TABLES) {
                try {
                    com.j256.ormlite.table.TableUtils.createTableIfNotExists(connectionSource, cls);
                } catch (java.sql.SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            for (Class cls : TABLES) {
                try {
                    com.j256.ormlite.table.TableUtils.dropTable(connectionSource, cls, true);
                } catch (java.sql.SQLException e) {
                    e.printStackTrace();
                }
            }
            onCreate(db, connectionSource);
        }
    }
}
