/*
 * Loads one page of incoming notices in doInBackground and shows it in NoticesActivity. It then
 * marks the shown messages read on the server and locally. loadMessages records the page index,
 * and showMessages uses that index to pick between the empty view, replacing rows and appending
 * them. Each unread message is reported through MessageApi with StatSubmitListener,
 * StatErrorListener and LocalReadUpdater. Each of those holds this task to reach the activity.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.util.Iterator;
import java.util.List;

/**
 * 异步分页加载消息，并将加载到的消息标记为已读
 */
class MessageLoadTask extends FixedAsyncTask {
	/**
	 * Page number of the latest load. It is set in the background step and read when results are
	 * shown; 0 is the first page.
	 */
	public Integer pageIndex;

	MessageLoadTask(NoticesActivity activity) {
		this.activity = activity;
	}

	final NoticesActivity activity;
	/**
	 * 标记消息为已读，并向服务器提交统计信息
	 */
	private void markRead(Message paramMessage) {
		// Messages whose is_read_static is already 1 are not reported. The flag and receiver id
		// are set on the object before the request is sent.
		if (paramMessage.is_read_static != 1) {
			paramMessage.receiver_id = UserSession.getSession(
					this.activity.getActivityContext()).getUserId();
			paramMessage.is_read_static = 1;
			String message_id = paramMessage.message_id;
			StatSubmitListener statSubmitListener = new StatSubmitListener(
					this, message_id);
			LocalReadUpdater localProcessor = new LocalReadUpdater(this, message_id);
			StatErrorListener statErrorListener = new StatErrorListener(this);
			MessageApi.reportStatic(this.activity.getActivityContext(), paramMessage,
					statSubmitListener, statErrorListener, localProcessor);
		}
	}

	private void markMessagesRead(List<Message> paramList) {
		try {
			Iterator<Message> iterator = paramList.iterator();
			while (true) {
				if (!iterator.hasNext()) {
					// After every message has been visited, all notices of the activity's type are
					// marked read in the database and the keyboard is hidden.
					this.activity.receiverDb.markNoticesRead(this.activity.messageType);
					KeyboardUtil.hideKeyboard(this.activity.getActivityContext());
					return;
				}
				Message message = iterator.next();
				// Only messages the activity would show are reported.
				if (this.activity.shouldShow(message)) {
					markRead(message);
				}
			}
		} catch (Exception exception) {
			// An exception ends the loop. Later messages are not reported, and the bulk mark above
			// does not run.
			exception.printStackTrace();
		}
	}
	/**
	 * 加载消息，params 依次为查询参数、页码和每页条数
	 */
	protected List<Message> loadMessages(Object... params) {
		List<Message> messages = null;
		try {
			// pageIndex is stored before the query. showMessages can then see the page even when
			// the query throws and messages stays null.
			pageIndex = (Integer) params[1];
			messages = activity.receiverDb.queryIncomingNotices(
					(Integer) params[0], (Integer) params[1], (Integer) params[2]);
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.logError(e.getMessage());
		}
		return messages;
	}
	
	
	/**
	 * 展示加载的消息
	 */
	protected void showMessages(List<Message> paramList) {
		// The pull-to-refresh indicator stops first, for empty and non-empty results alike.
		this.activity.pullListView.onRefreshComplete();
		if ((paramList == null) || (paramList.size() == 0)) {
			// An empty first page swaps the list for the nothing view. An empty later page, such
			// as page 2 with no rows, only stops the refresh and keeps the rows shown.
			if (pageIndex.intValue() == 0) {
				activity.findViewById(R.id.nothing).setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		} else {
			// A first page replaces the rows shown, so two loads of it at once (a reload on a new
			// message while another runs) show each row once.
			if (pageIndex.intValue() == 0) {
				activity.messages.clear();
			}
			activity.appendMessages(paramList);
			// Marking runs after the rows are appended, and covers only the loaded page.
			markMessagesRead(paramList);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadMessages(params);
	}

	
	@Override
	protected void onPostExecute(Object result) {
		showMessages((List<Message>) result);
	}

}
