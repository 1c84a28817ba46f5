package com.obteria.macyandlarry.util;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.entity.BjqRequestTime;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicInfo;

import java.util.List;

/**
 * Keeps, per class and per list mode (all topics or only the user's own), the createtime of the
 * newest and the oldest topic fetched from the server, so a refresh asks only for topics newer
 * than the newest one (bDate) and a load-more only for topics older than the oldest one (aDate).
 * The shown list wins over the stored times when it holds topics.
 */
public class RequestTimeHelper {

    private final Context context;
    private final String latestKey;
    private final String earliestKey;

    public RequestTimeHelper(Context context, String classId, boolean networkMode) {
        this.context = context;
        String prefix = "bjq_request_time_" + classId + "_" + (networkMode ? "self" : "all");
        this.latestKey = prefix + "_latest";
        this.earliestKey = prefix + "_earliest";
    }

    /**
     * isLatest: the bound for a refresh (bDate); otherwise the bound for a load-more (aDate).
     */
    public BjqRequestTime getRequestTime(TopicInfo info, boolean isLatest) {
        BjqRequestTime time = new BjqRequestTime(info, isLatest);
        List<Topic> items = info != null ? info.items : null;
        boolean shown = items != null && !items.isEmpty();
        if (isLatest) {
            time.bDate = shown ? items.get(0).createtime : PreferenceUtil.getString(context, latestKey, "");
        } else {
            time.aDate = shown ? items.get(items.size() - 1).createtime : PreferenceUtil.getString(context, earliestKey, "");
        }
        return time;
    }

    /**
     * After a refresh: the newest topic of the page becomes the newest fetched; the oldest is set
     * only when none was stored yet.
     */
    public void save(TopicInfo info) {
        if (info == null || info.items == null || info.items.isEmpty()) {
            return;
        }
        PreferenceUtil.putString(context, latestKey, info.items.get(0).createtime);
        if (TextUtils.isEmpty(PreferenceUtil.getString(context, earliestKey, ""))) {
            PreferenceUtil.putString(context, earliestKey, info.items.get(info.items.size() - 1).createtime);
        }
    }

    /**
     * After a load-more: the oldest topic of the page becomes the oldest fetched, so the next
     * load-more goes on below it.
     */
    public void remove(TopicInfo info) {
        if (info == null || info.items == null || info.items.isEmpty()) {
            return;
        }
        PreferenceUtil.putString(context, earliestKey, info.items.get(info.items.size() - 1).createtime);
        if (TextUtils.isEmpty(PreferenceUtil.getString(context, latestKey, ""))) {
            PreferenceUtil.putString(context, latestKey, info.items.get(0).createtime);
        }
    }

    /**
     * Forgets both times, as when the stored topics of the class are dropped.
     */
    public void reset() {
        PreferenceUtil.putString(context, latestKey, "");
        PreferenceUtil.putString(context, earliestKey, "");
    }
}
