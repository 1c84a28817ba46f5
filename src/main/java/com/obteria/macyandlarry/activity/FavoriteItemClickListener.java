/*
 * Opens a tapped favourite. On the local tab only entries of app type 1 are opened. On the online
 * tab it shows a progress dialog, seeds the activity's shared message with the favourite's format,
 * and queries the resource. FavoriteResourceListener handles the reply by filling in the content
 * address and opening the message.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.resource.ResourceApi;
import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.obteria.macyandlarry.entity.Favorites;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    final FavoritesActivity activity;// 外部类的实例

    FavoriteItemClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

        // A delete dialog left open by a long press is closed and cleared first, so it never stays
        // over the opened item.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }

        // loadType 0 is the local tab and 1 the online tab; any other value does nothing.
        if (activity.loadType == 0) {// 打开本地收藏
            Favorites favorite = activity.localAdapter.getItem(pos);
            switch (favorite.getAppType()) {
                case 1:
                    activity.openLocalFavorite(favorite);
                    break;
                default:
                    break;
            }
        } else if (activity.loadType == 1) {// 打开在线收藏
            activity.progressDialog3 = activity.showProgressDialogById(R.string.waiting);
            // The listener keeps this object so its reply can reach the activity through it.
            FavoriteResourceListener successListener = new FavoriteResourceListener(this);
            FavoriteOnline online = activity.onlineAdapter.getItem(pos);
            if (online != null) {// 查看资源
                // A new Message has no detail; the format is kept on it for the resource's reply.
                activity.message.setDetail(new Message.Detail());
                activity.message.getDetail().setFormat(online.getResForm());
                ResourceApi.queryResourcesForSelf(activity.getActivityContext(),
                        online.getResId(),
                        successListener,
                        activity.createErrorListener());
            }
        }
    }
}
