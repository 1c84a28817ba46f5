/*
 * Confirms deleting an online favourite by asking the favourites activity to remove it by id,
 * passing the entry object along with its id.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

import com.obteria.macyandlarry.entity.FavoriteOnline;

class DeleteOnlineFavoriteListener implements DialogInterface.OnClickListener {

    final FavoriteItemLongClickListener owner;// 外部类的实例
    private final FavoriteOnline online;

    DeleteOnlineFavoriteListener(FavoriteItemLongClickListener favoriteItemLongClickListener, FavoriteOnline online) {
        this.owner = favoriteItemLongClickListener;
        this.online = online;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception while starting the removal is printed and otherwise dropped, and the list
        // stays as it was.
        try {
            owner.activity.removeOnlineFavorite(online.getId(), online);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
