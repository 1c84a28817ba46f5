/*
 * Asks for confirmation before deleting cached files when the delete control is touched, and only
 * when the cache screen has files with at least one of them checked.
 */
package com.obteria.macyandlarry.activity;

import android.view.MotionEvent;
import android.view.View;

class CacheDeleteTouchListener implements View.OnTouchListener
{
	final CacheManagerActivity activity;

	CacheDeleteTouchListener(CacheManagerActivity cacheManagerActivity)
	{
		this.activity = cacheManagerActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if (activity.fileItems != null && activity.fileItems.size() != 0
					&& activity.adapter.getCheckedCount() > 0)
			{
				// The dialog is kept in the activity's confirmDialog field, and its confirm
				// handler receives this listener.
				activity.confirmDialog = activity.showDialogWithButtons(
						"警告", "文件删除后，将不可恢复，\n是否继续？",
						new GuidanceSyncDialogClickListener(this), null, null);
			}

			// The down event is consumed even when no dialog opens, so the later events of that
			// touch are delivered here and return false.
			return true;
		}
		return false;
	}
}
