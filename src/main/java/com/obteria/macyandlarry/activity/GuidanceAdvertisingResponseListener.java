/*
 * Applies the ad set fetched for the teaching guidance screen. For a non-null reply with status
 * code 0, it keeps the reply on the activity and saves its adsNo under "adertising_version". When
 * the reply has items, it replaces the ad table's rows with them and rebinds the slideshow to the
 * refilled adapter. A reply that is null or carries another status code only logs.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.AdertisingItem;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.utils.LogUtil;

import java.util.List;

class GuidanceAdvertisingResponseListener implements Response.Listener<AdvertisingInfo> {
    final TeachingGuidanceListActivity activity;

    GuidanceAdvertisingResponseListener(TeachingGuidanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(AdvertisingInfo info) {
        onAdvertisingReceived(info);
    }

    public void onAdvertisingReceived(AdvertisingInfo info) {
        if (info != null && info.getStatusCode() == 0) {
            LogUtil.i("adsNo: " + info.getAdsNo());
            activity.advertisingInfo = info;
            PreferenceUtil.save(activity.context, "adertising_version", info.getAdsNo());

            List<AdertisingItem> content = activity.advertisingInfo.getMessageContent();
            if (content != null) {
                // Calling deleteAll before insertAll keeps the table to this one set instead of
                // adding it to the old ads.
                activity.adDatabase.deleteAll();
                activity.adDatabase.insertAll(content);
                LogUtil.i("content size: " + Integer.toString(content.size()));
                activity.adAdapter.setItems(content);
                activity.adSlideShow.bindAdapter(activity.context, activity.adAdapter);
            } else {
                LogUtil.v("no content!");
            }
        } else
            LogUtil.v("no new content!");
    }
}
