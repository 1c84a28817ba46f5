/*
 * Builds the list of users who have not submitted and shows it on the reminder screen. The load
 * step takes the no-submit user-ID set from the activity's hwContent or messageTheme, resolves
 * each ID through FriendDao and returns CommonType rows. The display step sets the header from the
 * row count and installs a fresh HWContactAdapter. All state is shared through the activity's
 * package fields: hwContent, messageTheme, headerView, adapter and listView.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.CommonType;
import com.obteria.macyandlarry.entity.Friend;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 未交作业名单加载
 */
class NoSubmitLoadTask extends FixedAsyncTask {
    final HWRemindActivity activity;
    private FriendDao friendDao;

    public NoSubmitLoadTask(HWRemindActivity activity) {
        super();
        friendDao = new FriendDao();
        this.activity = activity;
    }

    protected List<CommonType> loadNoSubmitList(String... params) {
        List<CommonType> list = new ArrayList<>();
        HashSet<String> set = null;
        // hwContent wins when both sources carry a contentStatus.
        if (activity.hwContent != null && activity.hwContent.contentStatus != null) {
            set = activity.hwContent.getNoSubmitList();
        } else if (activity.messageTheme != null && activity.messageTheme.contentStatus != null) {
            set = activity.messageTheme.getNoSubmitList();
        }
        // With no source or an empty set, an empty list is returned, which hides the header.
        if (set == null || set.size() <= 0) {
            return list;
        }
        Iterator<String> iter = set.iterator();
        while (iter.hasNext()) {
            String userId = iter.next();
            // IDs with no friend record are skipped, so 5 IDs with 4 known friends give a count of
            // 4.
            Friend friend = friendDao.getFriend(activity, userId);
            if (friend != null) {
                // Integer.parseInt throws NumberFormatException if a stored user ID is not
                // numeric.
                CommonType type = new CommonType(
                        Integer.parseInt(friend.getUserId()),
                        friend.getRealName());
                type.setIcon(friend.getHeader_image_url());
                list.add(type);
            }
        }
        return list;
    }

    protected void showNoSubmitList(List<CommonType> list) {
        if (list != null && list.size() > 0) {
            activity.headerView.setText(activity.buildStatusText(list.size()));
        } else {
            // INVISIBLE keeps the header's space in the layout.
            activity.headerView.setVisibility(View.INVISIBLE);
        }
        // Replaced even when the list is empty, so rows from an earlier load disappear.
        activity.adapter = new HWContactAdapter(activity, activity, list);
        activity.listView.setAdapter(activity.adapter);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute() is called with no arguments; the list needs none.
        return loadNoSubmitList();
    }

    @Override
    protected void onPostExecute(Object result) {
        showNoSubmitList((List<CommonType>) result);
    }
}
