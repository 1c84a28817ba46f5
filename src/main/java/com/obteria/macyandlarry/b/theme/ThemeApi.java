/*
 * Static calls for theme messages and their replies: posting a comment, sending a theme, and
 * reading or updating leave status. Sending a theme runs asynchronously through RequestManager
 * with callbacks. The other calls return results inline and declare VolleyError for failures.
 * Identity and context come from ApiRequestHelper state.
 */
package com.obteria.macyandlarry.b.theme;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.MessageThemeParser;
import com.obteria.macyandlarry.parser.ThemeCommentParser;
import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.constants.HomeworkUrls;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.User;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.SynRequest;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class ThemeApi extends ApiRequestHelper {

	public static ThemeComment submitComment(ThemeComment coment) throws VolleyError {
		VcomApi api = new VcomApi(HomeworkUrls.replyUrl);
		api.addParams("message_id", coment.theme_id);
		api.addParams("content", coment.getRequestCotent());
		User user = getCurrentUser();
		api.addParams("user_id", user.getUserId());
		// The reply type depends on the current user's role: 1 for a teacher and 2 for anyone
		// else. The comment's theme_id is sent as message_id.
		if (user.isTeacher()) {
			api.addParams("type", "1");
		} else {
			api.addParams("type", "2");
		}

		RequestFuture<ThemeComment> future = RequestFuture.newFuture();
		SynRequest<ThemeComment> request = new ThemeCommentRequest(appContext, api, future);
		// The parser is attached before getResult is called, so it is in place when the result is
		// produced.
		request.setParser(new ThemeCommentParser());
		ThemeComment result = request.getResult();

		return result;
	}

	public static List<LeaveStatus> getLeaveStatus(String messageId) throws VolleyError {
		return QueryRequests.getReplyStatus(appContext, messageId);
	}

	public static void sendTheme(MessageTheme msg, Listener<MessageTheme> listener, ErrorListener errorListener) {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_send_message));
		addCommonParams(api);

		api.addParams("receiver_id", msg.receiver_id);
		api.addParams("receiver_type", "1");

		// The message type is fixed at 8, and the receiver is the theme's single receiver_id.
		// addCommonParams has already filled the shared parameters.
		api.addParams("message_type", 8);
		api.addParams("text", msg.getContent());

		RequestManager.doRequest(new MessageThemeRequest(null, api, listener, errorListener, new MessageThemeParser()));
	}

	public static boolean updateLeaveStatus(String messageId, int status) throws VolleyError {
		VcomApi api = new VcomApi(buildApiUrl(R.string.url_leave_post_statu));
		api.addParams("message_id", messageId);
		api.addParams("type", status);

		RequestFuture<BaseEntity> future = RequestFuture.newFuture();
		SynRequest<BaseEntity> requset = new BaseEntityRequest(appContext, api, future);
		BaseEntity msg = requset.getResult();
		// The status is sent unchanged as type, and the whole response is reduced to its success
		// flag.
		return msg.isSuccess();
	}
}
