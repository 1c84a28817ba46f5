/*
 * Creates, lists and deletes theme comments through the ORMLite DAO of DbHelper's current
 * database. Every method catches its own exceptions, so callers see only false or an empty list.
 * All deletes by id, by comment or by theme go through deleteWhere.
 */
package com.obteria.macyandlarry.database;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.ThemeComment;

import java.util.ArrayList;
import java.util.List;

/**
 * ThemeComment rows (theme_comment). Failures are printed and reported as false or an empty list.
 */
public class CommentDao {

    /**
     * Fetched on each call because DbHelper.getInstance closes and reopens the database when
     * another user has signed in.
     */
    private RuntimeExceptionDao<ThemeComment, Integer> dao() {
        return DbHelper.getInstance(UxinApplication.getContext()).getDao(ThemeComment.class);
    }

    public boolean saveComment(ThemeComment comment) {
        try {
            return dao().create(comment) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only if every comment was written.
     */
    public boolean saveComments(List<ThemeComment> comments) {
        boolean result = true;
        try {
            for (ThemeComment comment : comments) {
                // With &=, a failed insert does not stop the loop. For example, three comments
                // where the second creates no row still save the other two, and the method returns
                // false.
                result &= dao().create(comment) > 0;
            }
        } catch (Exception e) {
            // An exception stops the loop midway. Rows created before it stay in the table, and
            // the result is false.
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * The theme's comments, oldest first.
     */
    public List<ThemeComment> listByThemeId(String themeId) {
        try {
            // Filtered on theme_id and sorted by create_at ascending. A failed query gives an
            // empty list, not null.
            return dao().queryBuilder().orderBy("create_at", true).where().eq("theme_id", themeId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<ThemeComment>();
    }

    public boolean deleteByThemeId(String themeId) {
        return deleteWhere("theme_id", themeId);
    }

    public boolean removeComment(ThemeComment comment) {
        // A null comment counts as not removed, and the database is not touched.
        return comment != null && deleteWhere(ThemeComment.COMMENT_ID, comment.comment_id);
    }

    public boolean removeCommentById(String commentId) {
        return deleteWhere(ThemeComment.COMMENT_ID, commentId);
    }

    public boolean deleteComment(String commentId) {
        return removeCommentById(commentId);
    }

    public boolean deleteById(String commentId) {
        return removeCommentById(commentId);
    }

    private boolean deleteWhere(String column, String value) {
        try {
            DeleteBuilder<ThemeComment, Integer> builder = dao().deleteBuilder();
            builder.where().eq(column, value);
            // True only when at least one row matched. A value that no row holds gives false, and
            // so does an error.
            return builder.delete() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
