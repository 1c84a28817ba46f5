/*
 * Opens an app from the main app grid. It clears the item's update mark in AppStateManager, then
 * shows any tip for the app as a long toast and stops. Otherwise it dispatches the item for users
 * whose type is the third mode and opens it with news for everyone else.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AppItem;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.util.AppConfig;

class TeachingAppItemClickListener implements AdapterView.OnItemClickListener
{

	final TeachingApplistActivity activity;

	TeachingAppItemClickListener(TeachingApplistActivity teachingApplistActivity)
	{
		this.activity = teachingApplistActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{

		AppItem item = activity.appAdapter.getItem(position);
		AppStateManager asManager = new AppStateManager();
		// The state is updated before the tip check, so the mark is cleared even when the tip
		// blocks opening.
		asManager.updateStateCode(item.getType(),
				new AppItemState().noUpdateSign);

		String tip = asManager.getTipForApp(activity, item.getTitle());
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
