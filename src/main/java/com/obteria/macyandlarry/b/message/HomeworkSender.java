/*
 * Static helpers through which the signed-in teacher sends homework, reminds readers of an unread
 * notice, reminds parents about unsubmitted homework, pages unread info, uploads a picture and
 * queries submission status. Each helper fills a VcomApi with form parameters and wraps it in one
 * of this package's small request types. Most hand that request to RequestManager with listener
 * callbacks, but the status query reads its result inline. Sender id, school, current user and
 * appContext come from ApiRequestHelper state, so a user must be signed in before any call.
 */
package com.obteria.macyandlarry.b.message;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.MessageContentParser;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.message.send.MessageSender;
import com.obteria.macyandlarry.constants.HomeworkUrls;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.obteria.macyandlarry.entity.UnReadInfo;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.SubjectHelper;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;
import com.valrivel.common.utils.DateUtil;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.Map;

public class HomeworkSender extends ApiRequestHelper {

	/**
	 * Unlike the other calls here, the result is read inline from getResult on a request built
	 * around a fresh future, so a failure reaches the caller as a thrown VolleyError. The ids
	 * string is sent unchanged as message_ids.
	 */
	public static HWContentStatus queryMessageStatus(String ids) throws VolleyError {
		VcomApi api = new VcomApi(HomeworkUrls.querySubmitUrl);
		api.addParams("message_ids", ids);

		RequestFuture<HWContentStatus> future = RequestFuture.newFuture();
		SynRequest<HWContentStatus> request = new HomeworkStatusRequest(UxinApplication.getContext(), api, future);
		HWContentStatus result = request.getResult();

		return result;
	}

	/**
	 * Reformats create_at from yyyy-MM-dd HH:mm:ss to a Chinese year-month-day date. The date, the
	 * subject name and the teacher's real name then fill the three %s slots in that order. If any
	 * step throws, for example on a create_at that doesn't match the pattern, the error is printed
	 * and the empty initial text is returned.
	 */
	private static String buildUnsubmittedText(HWContent message) {
		String text = "";
		try {
			String time = DateUtil.convert(message.create_at, "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日");
			String subjectName = SubjectHelper.getSubjectName(message.subject);
			String name = getCurrentUser().getRealName();
			text = "家长您好，您孩子%s的%s作业尚未提交,请及时提交,%s老师";
			text = String.format("家长您好，您孩子%s的%s作业尚未提交,请及时提交,%s老师", time, subjectName, name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Sends the file under the form key picture. An exception raised here is not rethrown; it is
	 * wrapped in a VolleyError and passed to errorListener, so the caller learns of it only
	 * through that callback.
	 */
	private static void uploadPictureFile(Context context, String sendFile, Listener<String> listener, ErrorListener errorListener) {
		try {
			File file = new File(sendFile);
			Map<String, File> files = new ArrayMap<>();
			files.put("picture", file);
			MessageSender.uploadFiles(context, null, files, listener, errorListener);
		} catch (Exception e) {
			e.printStackTrace();
			errorListener.onErrorResponse(new VolleyError(e));
		}
	}

	public static void sendHomework(HWContent hwContent, Listener<HWContent> listener, ErrorListener errorListener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_send_for_unxin));
		// The switch is a per-user boolean stored under the user id followed by individuation_sms,
		// and it defaults to false. For user id 42 the key is 42individuation_sms. When it is
		// true, only the endpoint changes and the parameters below stay the same.
		boolean isOpen = PreferenceUtil.getBoolean(appContext, getCurrentUser().getUserId() + "individuation_sms", false);
		if (isOpen) {
			// personalised SMS is enabled for this user
			api = new VcomApi(buildApiUrl(R.string.url_send_individuation_sms));
		}
		api.addParams("sender_id", getUserId2());
		api.addParams("school_id", getSchoolId());
		// Recipients come only from the select info's user ids, and group ids are sent blank.
		api.addParams("receiver_user_ids", hwContent.getSelect_info().buildUserIds());
		api.addParams("receiver_group_ids", "");
		api.addParams("receiver_type", "1");

		api.addParams("message_type", hwContent.message_type);
		api.addParams("text", hwContent.getContent());
		api.addParams("subject", hwContent.subject);

		// Asynchronous: the request carries a MessageContentParser, and results arrive through
		// listener or errorListener.
		RequestManager.doRequest(new HomeworkRequest(appContext, api, listener, errorListener, new MessageContentParser()));
	}

	/**
	 * The reminder text, a notification title and the notice's own message_type are packed into
	 * one JSON string and sent as text, keyed to the notice id.
	 */
	public static void sendThemeMessage(MessageTheme notice, Listener<Message> listener, ErrorListener errorListener) {
		String content = buildUnreadText(notice);
		Message msg = new Message();
		Map<String, Object> map = new ArrayMap<>();
		map.put("subject", MessageTypes.getNotificationTitle(6));
		map.put("content", content);
		map.put("sub_type", notice.message_type);

		msg.message_id = notice.id;
		msg.content = GsonUtil.toJson(map);

		VcomApi api = new VcomApi(HomeworkUrls.sendRemindUrl);
		// This call alone sets a 25000 timeout. The other requests built here leave time_out as
		// VcomApi sets it.
		api.time_out = 25000;
		api.addParams("message_id", msg.message_id);
		api.addParams("sender_id", getUserId2());
		api.addParams("text", msg.content);

		RequestManager.doRequest(new MessageRequest(appContext, api, listener, errorListener), appContext);
	}

	/**
	 * Fills the teacher's real name into the unread-notice template. If that lookup throws, the
	 * empty initial text is returned.
	 */
	private static String buildUnreadText(MessageTheme info) {
		String text = "";
		try {
			String name = getCurrentUser().getRealName();
			text = "您好，您有一个通知未读,请及时阅读,%s老师";
			text = String.format("您好，您有一个通知未读,请及时阅读,%s老师", name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Pages the unread info for one message, passing start and pageSize unchanged as start and
	 * page_size.
	 */
	public static void getUnReadInfo(String id, int start, int pageSize, Listener<UnReadInfo> listener, ErrorListener errorListener) {
		VcomApi api = new VcomApi(HomeworkUrls.unreadsUrl);
		api.addParams("message_id", id);
		api.addParams("start", start);
		api.addParams("page_size", pageSize);

		RequestManager.doRequest(new UnReadInfoRequest(appContext, api, listener, errorListener), appContext);
	}

	/**
	 * Public entry point that supplies the application context to uploadPictureFile.
	 */
	public static void uploadPicture(String filePath, Listener<String> listener, ErrorListener errorListener) {
		uploadPictureFile(appContext, filePath, listener, errorListener);
	}

	/**
	 * Unlike sendThemeMessage, this builds a complete Message and hands it to
	 * MessageApi.sendToUsers instead of building a VcomApi. The recipients are the homework's
	 * no-submit list, wrapped in a SelectInfo and serialised into select_info.
	 */
	public static void sendUnsubmittedNotice(HWContent message, Listener<Message> listener, ErrorListener errorListener) {
		String content = buildUnsubmittedText(message);
		Message msg = new Message();
		Map<String, Object> map = new ArrayMap<>();
		map.put("subject", MessageTypes.getNotificationTitle(6));
		map.put("content", content);
		map.put("sub_type", 9);

		msg.content = GsonUtil.toJson(map);

		SelectInfo info = new SelectInfo();
		info.user_set = message.getNoSubmitList();
		msg.select_info = GsonUtil.toJson(info);
		msg.message_type = 6;
		// Read from the same SelectInfo after user_set is filled, so the receiver type matches the
		// list just set.
		msg.receiver_type = info.getReceiveType();
		msg.is_come = 0;
		msg.is_read = 1;

		MessageApi.sendToUsers(UxinApplication.getContext(), true, msg, listener, errorListener, null);
	}

}
