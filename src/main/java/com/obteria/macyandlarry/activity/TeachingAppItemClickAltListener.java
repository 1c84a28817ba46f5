/*
 * Opens an app from the second app grid. The item's update mark is cleared first, and a tip
 * configured for the app is shown instead of opening it. Otherwise the item is dispatched or
 * opened with news, depending on whether the user's type equals the third mode.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AppItem;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.util.AppConfig;

class TeachingAppItemClickAltListener implements AdapterView.OnItemClickListener
{

	final TeachingApplistActivity activity;

	TeachingAppItemClickAltListener(TeachingApplistActivity teachingApplistActivity)
	{
		this.activity = teachingApplistActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		AppItem item = activity.secondAppAdapter
				.getItem(position);
		AppStateManager asManager = new AppStateManager();
		// The mark is cleared before the tip check, so it is cleared even when the app does not
		// open.
		asManager.updateStateCode(item.getType(),
				new AppItemState().noUpdateSign);

		String tip = (new AppStateManager()).getTipForApp(activity, item.getTitle());
		// Any non-empty tip blocks opening and is shown as a long toast.
		if (tip.length() > 0)
		{
			Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
			return;
		}

		if (activity.user.getType().equals(
				AppConfig.getInstance().getModeThree()))
		{
			activity.dispatchAppItem(item);
		}
		else
		{
			activity.openAppItemWithNews(item);
		}

	}

}
