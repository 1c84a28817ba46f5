/*
 * Handles sign-status pushes. For each message_id in the "value" array, it marks the local message
 * as signed and broadcasts sign_status_update with that id. When marking fails, the id is saved as
 * a SignedItem instead. All work runs in parse after the base parse. Both parse and store return
 * true, except that malformed JSON makes parse throw.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.database.SignedItemDao;
import com.obteria.macyandlarry.entity.SignedItem;
import com.obteria.macyandlarry.util.AppLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理签收状态更新（402）推送的消息处理器。
 */
public class SignStatusUpdateTask extends BaseMessageHandler {

	public SignStatusUpdateTask(Context context, JSONObject message) {
		super(context, message);
	}

	private boolean updateSignStatuses(Context context, JSONObject message)
			throws JSONException {
		AppLogger.logInfo("received 402 notification: " + message.toString());
		String innerArray = message.getString("value");
		// A null or empty value is logged and skipped without throwing; an array with no entries
		// is logged as well.
		if (TextUtils.isEmpty(innerArray)) {
			AppLogger.logError("onSignStatusUpdate notification value is null.");
		} else {
			JSONArray messageArray = new JSONArray(innerArray);
			if (messageArray.length() > 0) {
				// Entries are handled in array order, so an exception on one entry leaves the
				// earlier entries already marked and broadcast.
				for (int i = 0; i < messageArray.length(); i++) {
					JSONObject childObject = messageArray.getJSONObject(i);
					String messageId = childObject.getString("message_id");
					if (messageId != null) {
						if (new MessageDao().markSigned(context, messageId)) {
							Intent intent = new Intent("sign_status_update");
							intent.putExtra("value", messageId);
							context.sendBroadcast(intent);
						} else {
							AppLogger
									.logError("onSignStatusUpdate insert database fail.");
							SignedItem signedItem = new SignedItem();
							signedItem.setMessageId(messageId);
							new SignedItemDao(context).saveItem(signedItem);
						}
					} else {
						AppLogger
								.logError("onSignStatusUpdate message_id is null.");
					}
				}
			} else {
				AppLogger.logError("onSignStatusUpdate value is null.");
			}
		}
		return true;
	}

	@Override
	public boolean parse() throws JSONException {
		super.parse();
		return updateSignStatuses(context, message);
	}

	@Override
	public boolean store() {
		super.store();
		return true;
	}

}
