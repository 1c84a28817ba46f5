/*
 * Confirms deleting a local favourite. It removes the entry from the database, then from the
 * activity's cached list, then refreshes the local list view.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.Favorites;

class DeleteFavoriteDialogListener implements DialogInterface.OnClickListener {

    final FavoriteItemLongClickListener owner;// 外部类的实例
    private final Favorites favorite;

    DeleteFavoriteDialogListener(FavoriteItemLongClickListener favoriteItemLongClickListener, Favorites favorite) {
        this.owner = favoriteItemLongClickListener;
        this.favorite = favorite;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If the database delete throws, the catch skips the later steps, so the cached list and
        // the view still show the entry.
        try {
            owner.activity.favoritesDao.delete(favorite);
            owner.activity.cachedFavorites.remove(favorite);
            owner.activity.localAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
