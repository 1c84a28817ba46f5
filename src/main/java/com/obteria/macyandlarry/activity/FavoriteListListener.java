/*
 * Receives one page of online favourites and merges it into the activity's list, tracking paging
 * through pageIndex and noMoreOnline.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.FavoriteOnline;

import java.util.List;

class FavoriteListListener implements Response.Listener<List<FavoriteOnline>> {

    final FavoritesActivity activity;// 外部类的实例

    FavoriteListListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(List<FavoriteOnline> response) {
        onFavoritesLoaded(response);
    }

    public void onFavoritesLoaded(List<FavoriteOnline> favoriteOnlines) {
        if (activity.progressDialog3 != null) activity.progressDialog3.dismiss();
        // After this both fields refer to the same list object.
        activity.onlineFavorites = activity.onlineFavoriteList;

        // An empty or null page sets noMoreOnline and returns before pageIndex moves, so the page
        // number stays where it was.
        if (favoriteOnlines == null || favoriteOnlines.size() == 0) {        // 当前账户尚未有收藏内容，显示“暂无收藏内容”
            activity.noMoreOnline = true;
            if (activity.onlineAdapter.getCount() == 0) {
                activity.setEmptyViewVisible(true);
            }
            return;
        }
        // A page shorter than PAGE_SIZE is taken as the last one.
        if (favoriteOnlines.size() < FavoritesActivity.PAGE_SIZE) {
            activity.noMoreOnline = true;
        }
        // Page 1 replaces the list and later pages append. For example, pageIndex 1 clears and
        // loads and then becomes 2, and the next page is added after the first.
        if (activity.pageIndex == 1) {
            activity.onlineFavoriteList.clear();
        }
        activity.onlineFavoriteList.addAll(favoriteOnlines);
        activity.onlineAdapter.setData(activity.onlineFavoriteList);
        if (activity.onlineAdapter.getCount() == 0) {
            activity.setEmptyViewVisible(true);
        }
        ++activity.pageIndex;
    }
}
