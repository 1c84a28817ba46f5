/*
 * Shows each locally saved Favorites entry in the shared favourites row, with its title on the
 * first line and its create_at value on the second.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;

import com.obteria.macyandlarry.entity.Favorites;

/**
 * 本地收藏列表：title and time of each saved message.
 */
public class LocalFavoritesAdapter extends FavoritesListAdapter<Favorites> {

    public LocalFavoritesAdapter(Context context) {
        super(context);
    }

    @Override
    protected String titleOf(Favorites item) {
        return item.title;
    }

    @Override
    protected String infoOf(Favorites item) {
        return item.create_at;
    }
}
