/*
 * Loads favourites for the favourites screen in three steps. onPreExecute shows a progress dialog,
 * doInBackground fills the activity's lists for the chosen mode, and onPostExecute binds them to
 * the matching adapter and closes the dialog. The returned list carries nothing; all results pass
 * through fields on the activity, which the later steps read.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;

import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏记录异步加载任务
 */
public class FavoritesLoadTask extends FixedAsyncTask<String, Void, List<Object>> {
    final FavoritesActivity activity;// 外部类的实例
    private Context context;
    private int mode;         // 0-本地；1-在线

    public FavoritesLoadTask(FavoritesActivity activity, Context context, int mode) {
        this.activity = activity;
        this.context = context;
        this.mode = mode;
    }

    protected List<Object> loadFavorites(String... obj) {
        if (mode == 0) {
            // Local mode reads every stored favourite from the DAO into the activity's cache.
            activity.cachedFavorites = activity.favoritesDao.queryAll();
        } else if (mode == 1) {
            List<FavoriteOnline> onlines = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                FavoriteOnline online = new FavoriteOnline();
                online.setResTitle("测试标题");
                online.setResForm("ppt");
                onlines.add(online);
            }
            activity.onlineFavoriteList = onlines;
        }
        return null;
    }

    protected void showFavorites(List<Object> friendList) {
        // The local list is pointed at the cache in both modes.
        activity.localFavoriteList = activity.cachedFavorites;
        if (mode == 0) {
            activity.localAdapter.setData(activity.cachedFavorites);
            // An empty result shows the empty view instead of a blank list.
            if (activity.localAdapter.getCount() == 0) {
                activity.setEmptyViewVisible(true);
            }
        } else if (mode == 1) {
            activity.onlineAdapter.setData(activity.onlineFavoriteList);
            if (activity.onlineAdapter.getCount() == 0) {
                activity.setEmptyViewVisible(true);
            }
        }

        // A mode other than 0 or 1 binds nothing but still closes the dialog here.
        if (activity.progressDialog3 != null) {
            activity.progressDialog3.dismiss();
        }
    }

    @Override
    protected List<Object> doInBackground(String... parmas) {
        return loadFavorites(parmas);
    }

    @Override
    protected void onPostExecute(List<Object> result) {
        showFavorites(result);
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog3 = activity.showProgressDialogMessage("缓冲提示", "正在加载数据，请稍后...");
    }

}
