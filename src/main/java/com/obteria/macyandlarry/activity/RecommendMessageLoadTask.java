/*
 * Loads a page of incoming messages from the database on a background thread and hands it to
 * TeacherRecommand on the UI thread: doInBackground calls loadMessages, and onPostExecute calls
 * onLoadComplete. The page value read in the background is kept in a field, so the UI step can
 * tell a first load from a later one.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.List;

/**
 * 从数据库中加载消息的任务类。
 * 
 */
class RecommendMessageLoadTask extends FixedAsyncTask
{
	final TeacherRecommand activity;

	// 本次查询的第二个参数，为 0 时表示首次加载。
	public Integer page;

	public RecommendMessageLoadTask(TeacherRecommand teacherRecommand)
	{
		this.activity = teacherRecommand;
	}

	protected List<Message> loadMessages(Object... params)
	{
		List<Message> messages = null;
		// Set before the query, so onLoadComplete still sees it when the query throws.
		page = (Integer) params[1];
		// 从数据库中取出消息。
		try
		{
			// Any database error is swallowed and leaves messages null, which onLoadComplete
			// treats like an empty page.
			messages = activity.messageDao.queryIncomingByType(
					(Integer) params[0], (Integer) params[1],
					(Integer) params[2]);
		}
		catch (Exception e)
		{
		}
		return messages;
	}

	protected void onLoadComplete(List<Message> moreMessages)
	{
		// The pull-to-refresh spinner stops for every result, whether empty, failed or full.
		activity.refreshListView.onRefreshComplete();
		if (moreMessages != null && moreMessages.size() != 0)
		{
			// A first page replaces the rows, so two reloads at once show each row once.
			if (page == 0) activity.messages.clear();
			activity.appendMessages(moreMessages);
		}
		else
		{
			// 首次加载没有数据时显示空视图。
			if (page == 0)
			{
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return loadMessages(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		onLoadComplete((List<Message>) result);
	}
}
