/*
 * doInBackground runs off the main thread and counts the files it actually deleted. onPostExecute
 * runs on the main thread afterwards, toasts that count and calls loadFiles.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.entity.FileItem;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * Deletes the checked cache files in the background, then the cache manager reloads its list.
 */
class GuidanceStateSaveTask extends FixedAsyncTask<List, Void, Integer> {
    final CacheManagerActivity activity;

    GuidanceStateSaveTask(CacheManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(List... params) {
        int deleted = 0;
        // Only params[0] is read, so execute must get the list as its first argument. The list is
        // raw, so each element is cast to FileItem.
        for (Object o : params[0]) {
            FileItem item = (FileItem) o;
            // A flagged file whose delete fails is not counted. For example, five flagged files
            // with one failing gives a toast of 4.
            if (item.isDeleteFlag() && item.getFile().delete()) {
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Integer deleted) {
        activity.showShortToast(activity.getString(R.string.cache_deleted, deleted));
        activity.loadFiles();
    }
}
