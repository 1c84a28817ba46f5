/*
 * Handles the server's reply to deleting an online favourite. On success it drops the entry from
 * the activity's online list, refreshes the adapter, and shows the empty view once the list runs
 * out. For any non-null reply it toasts the server's message.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CommonResponseResult;
import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.valrivel.common.utils.LogUtil;

class DeleteFavoriteResponseListener implements Response.Listener<CommonResponseResult> {

    final FavoritesActivity activity;// 外部类的实例
    private final FavoriteOnline favorite;

    DeleteFavoriteResponseListener(FavoritesActivity activity, FavoriteOnline favorite) {
        this.activity = activity;
        this.favorite = favorite;
    }

    @Override
    public void onResponse(CommonResponseResult response) {
        onDeleteResponse(response);
    }

    public void onDeleteResponse(CommonResponseResult response) {
        // A null response does nothing, not even a toast.
        if (response != null) {
            LogUtil.i("fav del result: " + response.getMsg());
            // Success is the string "1". Any other value leaves the list untouched but still shows
            // the message below.
            if (response.getSuccess().equals("1")) {
                activity.onlineFavoriteList.remove(favorite);
                activity.onlineAdapter.notifyDataSetChanged();
                // Example: deleting the only remaining entry leaves size 0, which turns the empty
                // view on.
                if (activity.onlineFavoriteList.size() == 0) {
                    activity.setEmptyViewVisible(true);
                }
            }
            activity.showShortToast(response.getMsg());
        }
    }
}
