/*
 * Lists and deletes favourites through DbHelper's current database. Errors are printed and turned
 * into an empty list or false.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.obteria.macyandlarry.entity.Favorites;

import java.util.ArrayList;
import java.util.List;

/**
 * Local favourites (favorites), newest first.
 */
public class FavoritesDao {

    private final Context context;

    public FavoritesDao(Context context) {
        this.context = context;
    }

    private RuntimeExceptionDao<Favorites, Integer> dao() {
        return DbHelper.getInstance(context).getDao(Favorites.class);
    }

    public List<Favorites> queryAll() {
        try {
            // Sorted by id descending, so the row with the highest id comes first.
            return dao().queryBuilder().orderBy("id", false).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Favorites>();
    }

    public boolean delete(Favorites favorite) {
        try {
            // ORMLite's delete matches the row by its id field. The result is false when no row
            // was removed or when the call failed.
            return dao().delete(favorite) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
