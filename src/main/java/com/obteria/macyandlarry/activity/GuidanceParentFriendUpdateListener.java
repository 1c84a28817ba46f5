/*
 * Sets the teaching guidance screen's new mark for the parent-friend entry from the newest id the
 * server returns. That id is measured against the one stored under "parent_friend_newsid", which
 * reads as "0" when absent. With no stored id, the reply becomes the baseline: it is saved and the
 * mark stays off. Otherwise only a greater id sets newsId and turns the mark on, without saving it
 * here. An empty reply only logs.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.utils.LogUtil;

class GuidanceParentFriendUpdateListener implements Response.Listener<String> {
    final TeachingGuidanceListActivity activity;

    GuidanceParentFriendUpdateListener(TeachingGuidanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onNewsIdReceived(response);
    }

    public void onNewsIdReceived(String response) {
        LogUtil.i("response: " + response);
        if (!TextUtils.isEmpty(response)) {
            String oldNewsId = PreferenceUtil.getString(activity.context, "parent_friend_newsid", "0");
            LogUtil.i("oldNewsId: " + oldNewsId);

            if (TextUtils.isEmpty(oldNewsId) || oldNewsId.equals("0")) {
                activity.newsId = response;
                activity.updateNewFlag(false);
                PreferenceUtil.save(activity.context, "parent_friend_newsid", activity.newsId);
                LogUtil.i("show parent-friend new flag.");
                return;
            }

            // Numeric ids of different lengths are compared by length; otherwise ids are compared as
            // strings, lexicographically. For example, "124" against a stored "123" turns the flag on.
            if (compareIds(response, oldNewsId) > 0) {
                activity.newsId = response;
                activity.updateNewFlag(true);
            } else {
                activity.updateNewFlag(false);
            }
        } else
            LogUtil.e("judgeParentFriendUpdate result is null.");
    }

    /**
     * Length decides first for digit strings, so "1000" ranks above "999", where a plain string
     * comparison would put it below.
     */
    private static int compareIds(String a, String b) {
        if (TextUtils.isDigitsOnly(a) && TextUtils.isDigitsOnly(b) && a.length() != b.length()) {
            return a.length() - b.length();
        }
        return a.compareTo(b);
    }
}
