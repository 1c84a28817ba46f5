/*
 * Shows each FavoriteOnline entry in the shared favourites row, with getResTitle on the first line
 * and getResForm on the second. All list and row handling comes from FavoritesListAdapter.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;

import com.obteria.macyandlarry.entity.FavoriteOnline;

/**
 * 在线收藏列表：title and format of each online favourite.
 */
public class OnlineFavoritesAdapter extends FavoritesListAdapter<FavoriteOnline> {

    public OnlineFavoritesAdapter(Context context) {
        super(context);
    }

    @Override
    protected String titleOf(FavoriteOnline item) {
        return item.getResTitle();
    }

    @Override
    protected String infoOf(FavoriteOnline item) {
        return item.getResForm();
    }
}
