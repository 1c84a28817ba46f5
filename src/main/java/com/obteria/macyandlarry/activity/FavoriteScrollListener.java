/*
 * Triggers loading of more online favourites each time the list comes to rest after scrolling.
 */
package com.obteria.macyandlarry.activity;

import android.widget.AbsListView;

import com.valrivel.common.utils.LogUtil;

class FavoriteScrollListener implements AbsListView.OnScrollListener {

    final FavoritesActivity activity;// 外部类的实例

    FavoriteScrollListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtil.i("scrollState=" + scrollState);
        // 滚动停止时加载数据
        if (scrollState == 0) {
            activity.loadOnlineFavorites();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
