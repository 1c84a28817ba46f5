/*
 * Handles the Volley response for advertising info on the chat list screen. On status code 0 it
 * stores the info on the activity and saves its ads number under the "adertising_version"
 * preference. It then replaces every stored advertisement row with the new content list and
 * rebinds the slide show to that list. A null response or any other status only logs.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.PreferenceUtil;

import java.util.List;

/**
 * 处理广告信息请求的响应
 */
class AdvertisingResponseListener implements Response.Listener {
    final ChatListActivity activity;

    AdvertisingResponseListener(ChatListActivity activity) {
        this.activity = activity;
    }

    public void handleAdvertisingInfo(AdvertisingInfo response) {
        if (response != null && response.getStatusCode() == 0) {
            AppLogger.logInfo("adsNo: " + response.getAdsNo());
            activity.advertisingInfo = response;
            PreferenceUtil.save(activity, "adertising_version",
                    activity.advertisingInfo.getAdsNo());
            List list = activity.advertisingInfo.getMessageContent();
            if (list != null) {
                // Deleting before inserting leaves the DAO holding exactly the newly received
                // list, not a mix with older ads.
                activity.advertisingDao.deleteAll();
                activity.advertisingDao.insertAll(list);
                AppLogger.logInfo("content size: " + Integer.toString(list.size()));
                activity.slideShowAdapter.setItems(list);
                activity.slideShowView.bindAdapter(activity, activity.slideShowAdapter);
            } else {
                AppLogger.logVerbose("no content!");
            }
        } else {
            AppLogger.logVerbose("no new content!");
        }
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object, so the request must produce an AdvertisingInfo
        // or this cast throws.
        handleAdvertisingInfo((AdvertisingInfo) response);
    }
}
