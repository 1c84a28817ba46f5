/*
 * Stores a friend profile fetched from the network in the local friend database, as the local-save
 * step of the profile request.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.valrivel.common.exception.DBError;
import com.valrivel.common.http.listener.LocalProcessor;

class FriendSaveProcessor implements LocalProcessor
{
	final TeacherRecommandMessageHandler handler;

	FriendSaveProcessor(TeacherRecommandMessageHandler teacherRecommandMessageHandler)
	{
		this.handler = teacherRecommandMessageHandler;
	}

	@Override
	public void save2Local(Context context, Object parsedResult) throws DBError
	{
		saveFriend(context, (Friend) parsedResult);
	}

	/**
	 * The context argument is not used; the DAO gets the recommend screen's context instead.
	 */
	public void saveFriend(Context context, Friend friend) throws DBError
	{
		try
		{
			FriendDao friendDao = new FriendDao();
			friendDao.saveFriend(handler.activity.getActivityContext(), friend);
		}
		catch (Exception e)
		{
			// Any exception from creating the DAO or saving is wrapped in DBError, so callers see
			// a single error type.
			throw new DBError(e);
		}
	}
}
