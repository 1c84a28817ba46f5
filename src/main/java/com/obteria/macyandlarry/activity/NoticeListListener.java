/*
 * Handles the server's list of receivers for a notice. It sorts them into the activity's lists of
 * those who have not read the notice and those who have not signed it, then refreshes the read
 * status. When no receiver is left unread, the notice is also marked read in the local database.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageStaticBean;

import java.util.Iterator;
import java.util.List;

class NoticeListListener implements Response.Listener {
	final NoticeDetailXiActivity activity;

	NoticeListListener(NoticeDetailXiActivity activity) {
		this.activity = activity;
	}

	public void handleMessages(List<MessageStaticBean> paramList) {
		// Both lists are emptied first, so a repeated response does not add the same receivers
		// twice.
		if (this.activity.readReceipts != null)
			this.activity.readReceipts.clear();
		if (this.activity.signedReceipts != null)
			this.activity.signedReceipts.clear();
		Iterator<MessageStaticBean> iterator = paramList.iterator();
		while (true) {
			if (!iterator.hasNext()) {
				this.activity.updateReadStatus(paramList);
				// This is checked only after the loop. No unread receivers, including an empty
				// response, marks the notice read locally.
				if (this.activity.readReceipts.size() == 0)
					new com.obteria.macyandlarry.database.MessageDao().markStaticRead(
							this.activity.getActivityContext(),
							this.activity.notice.message_id);
				return;
			}
			MessageStaticBean messageStaticBean = iterator
					.next();
			// A bean can go into both lists, into one, or into neither. For example, an unread but
			// signed receiver goes only into readReceipts.
			if (!messageStaticBean.isIs_read())
				this.activity.readReceipts.add(messageStaticBean);
			if (!messageStaticBean.isIs_signed())
				this.activity.signedReceipts.add(messageStaticBean);
		}
	}

	@Override
	public void onResponse(Object object) {
		handleMessages((List<MessageStaticBean>) object);
	}
}
