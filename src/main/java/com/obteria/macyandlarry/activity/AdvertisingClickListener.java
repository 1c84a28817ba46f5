/*
 * Opens an advertisement's content page when an ad slide is tapped: the item comes from the tapped
 * view's tag, and its URL and title are handed to a web view screen started from the list
 * activity.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.adapter.listener.AdSlideListener;
import com.obteria.macyandlarry.entity.AdertisingItem;

class AdvertisingClickListener implements AdSlideListener
{

	final TeachingApplistActivity activity;

	AdvertisingClickListener(TeachingApplistActivity teachingApplistActivity)
	{
		this.activity = teachingApplistActivity;
	}

	@Override
	public void onAdClick(View view)
	{
		// The tag holds the ad item; an item that is missing or has no content URL is ignored, so
		// the tap does nothing.
		AdertisingItem item = (AdertisingItem) view.getTag();
		if (item == null || item.content_url == null)
		{
			return;
		}
		else
		{
			Bundle bundle = new Bundle();
			bundle.putString("url", item.getContentUrl());
			bundle.putString("title", item.getTitle());
			bundle.putBoolean("nolimit", true);
			Intent intent = new Intent(activity.context,
					ZiYuanWebViewActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}

	}
}
