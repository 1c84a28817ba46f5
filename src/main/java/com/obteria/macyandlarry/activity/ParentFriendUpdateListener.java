/*
 * Decides whether to show the new-content flag for the parent-friend entry by comparing the news
 * ID from the server with the one stored in preferences. The first ID received is stored and shows
 * no flag. After that, a larger ID is kept in the activity's newsId and shows the flag.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;

import java.math.BigInteger;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.utils.LogUtil;

class ParentFriendUpdateListener implements Listener<String>
{
	final TeachingApplistActivity activity;
	
	ParentFriendUpdateListener(TeachingApplistActivity teachingApplistActivity)
	{
		this.activity = teachingApplistActivity; 
	}
	
	public void handleNewsId(String newsId)
	{
		LogUtil.i("response: " + newsId );

		if (!(TextUtils.isEmpty(newsId)))
		{			
			// A missing preference yields "0", which, like an empty value, means no ID has been
			// saved yet.
			String oldNewsId = PreferenceUtil.getString(activity.context, "parent_friend_newsid", "0");			
			LogUtil.i("oldNewsId: " + oldNewsId );
			
			if ( TextUtils.isEmpty(oldNewsId) || oldNewsId.equals("0") )
			{				
				activity.newsId = newsId;
				activity.updateNewFlag(false);
				// 首次保存 newsId
				PreferenceUtil.putString(activity.context, "parent_friend_newsid", activity.newsId);
				LogUtil.i("show parent-friend new flag.");
			}
			else
			{
				// Numeric IDs are compared by value, others as strings.
				if ( compareIds(newsId, oldNewsId) > 0 )
				{
					activity.newsId = newsId;
					activity.updateNewFlag(true);	
				}
				else
				{
					// An equal or smaller ID hides the flag and leaves activity.newsId unchanged.
					activity.updateNewFlag(false);
				}	
			}						
		}
		else
		{
			LogUtil.e("judgeParentFriendUpdate result is null." );
		}			
	}

	/**
	 * Example: "120" against "99" compares as numbers, 120 > 99, so the flag shows; as strings
	 * "120" would sort before "99". A mixed pair such as "a1" and "99" falls back to string order.
	 */
	private static int compareIds(String a, String b)
	{
		if (TextUtils.isDigitsOnly(a) && TextUtils.isDigitsOnly(b))
		{
			return new BigInteger(a).compareTo(new BigInteger(b));
		}
		return a.compareTo(b);
	}

	@Override
	public void onResponse(String response)
	{
		this.handleNewsId(response);
	}
}
