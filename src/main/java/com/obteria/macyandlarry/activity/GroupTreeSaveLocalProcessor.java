/*
 * LocalProcessor that stores a FriendGroup through FriendGroupDao. save2Local casts the object it
 * receives and hands it to saveGroup.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.entity.FriendGroup;
import com.valrivel.common.http.listener.LocalProcessor;

class GroupTreeSaveLocalProcessor implements LocalProcessor {
	final GroupTreeActivity activity;

	GroupTreeSaveLocalProcessor(GroupTreeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void save2Local(Context context, Object obj) {
		saveGroup(context, (FriendGroup) obj);
	}

	public void saveGroup(Context context, FriendGroup group) {
		try {
			FriendGroupDao friendGroupDao = new FriendGroupDao();
			// A group with a null or empty id is skipped. Any exception, including one from a null
			// group, is printed and not rethrown.
			if (!(TextUtils.isEmpty(group.getGroupId())))
				friendGroupDao.saveGroup(context, group);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
