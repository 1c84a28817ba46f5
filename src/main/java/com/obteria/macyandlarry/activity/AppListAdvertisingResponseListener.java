/*
 * Applies the ad set fetched for the teaching app list. A non-null reply with status code 0 is
 * kept on the activity and its adsNo is stored under "adertising_version". The ad table is
 * refilled with the reply's items, and the slideshow is rebound to the adapter holding them. Any
 * other reply only logs, leaving the table and the slideshow as they were.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.entity.AdertisingItem;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.utils.LogUtil;

import java.util.List;

class AppListAdvertisingResponseListener implements Listener<AdvertisingInfo>
{
	final TeachingApplistActivity activity;

	AppListAdvertisingResponseListener(TeachingApplistActivity teachingApplistActivity)
	{
		this.activity = teachingApplistActivity;
	}

	public void handleAdvertisingInfo(
			AdvertisingInfo advertisingInfo)
	{
		if (advertisingInfo != null && advertisingInfo.getStatusCode() == 0)
		{

			LogUtil.i("adsNo: " + advertisingInfo.getAdsNo());

			// 保存当前广告版本到本地
			activity.advertisingInfo = advertisingInfo;
			PreferenceUtil.putString(activity.context,
					"adertising_version",
					advertisingInfo.getAdsNo());

			List<AdertisingItem> adertisingItems = activity.advertisingInfo.getMessageContent();
			if (adertisingItems != null)
			{
				// Clearing first leaves the table holding only this set, not old ads beside the
				// new ones.
				activity.adDatabase.deleteAll();
				activity.adDatabase
						.insertAll(adertisingItems);
				LogUtil.i("content size: "
						+ Integer.toString(adertisingItems.size()));
				activity.adAdapter
						.setItems(adertisingItems);
				activity.adSlideShow.bindAdapter(activity.context,
						activity.adAdapter);
			}
			else
			{
				LogUtil.v("no content!");
			}

		}
		else
		{
			LogUtil.v("no new content!");
		}

	}

	@Override
	public void onResponse(AdvertisingInfo response)
	{
		this.handleAdvertisingInfo(response);
	}
}
