/*
 * Stores, lists and deletes theme likes through an ORMLite DAO that every method fetches fresh
 * from the DbHelper singleton using the application context, so callers pass no Context. Likes are
 * grouped by theme_id for listing and bulk deletion, while a single like is deleted by its digid.
 */
package com.obteria.macyandlarry.database;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.ThemeLike;

import java.util.ArrayList;
import java.util.List;

/**
 * ThemeLike rows (theme_like). Failures are printed and reported as false or an empty list.
 */
public class LikeDao {

    /**
     * The DAO is looked up on every call rather than kept in a field, so the class holds no state
     * between calls.
     */
    private RuntimeExceptionDao<ThemeLike, Integer> dao() {
        return DbHelper.getInstance(UxinApplication.getContext()).getDao(ThemeLike.class);
    }

    /**
     * True only if every like was written.
     */
    public boolean saveLikes(List<ThemeLike> likes) {
        // Starts true, so an empty list reports success; each create result is ANDed in, so one
        // write reporting 0 rows makes the result false while later likes are still written. An
        // exception ends the loop early and gives false.
        boolean result = true;
        try {
            for (ThemeLike like : likes) {
                result &= dao().create(like) > 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns the theme's likes oldest first by create_at; on error a new empty list comes back
     * instead of null.
     */
    public List<ThemeLike> listByThemeId(String themeId) {
        try {
            return dao().queryBuilder().orderBy("create_at", true).where().eq("theme_id", themeId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<ThemeLike>();
    }

    public boolean deleteByThemeId(String themeId) {
        try {
            DeleteBuilder<ThemeLike, Integer> builder = dao().deleteBuilder();
            builder.where().eq("theme_id", themeId);
            // delete() returns the number of rows removed, so a theme with no likes also gives
            // false, not only an error.
            return builder.delete() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the like by its server id (digid).
     */
    public boolean removeLike(String digid) {
        try {
            DeleteBuilder<ThemeLike, Integer> builder = dao().deleteBuilder();
            builder.where().eq("digid", digid);
            return builder.delete() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
