/*
 * Static entry points for homework-related server calls. Each builds a VcomApi with its URL and
 * parameters and wraps it in a typed request. getHWContentStatus, sendThemeComment and
 * deleteThemeComment create a RequestFuture, build a SynRequest around it and return getResult,
 * which declares VolleyError. sendMessageTheme and postMessageStatus hand a request to
 * RequestManager.doRequest and report through the supplied listeners. User and school ids come
 * from the ApiRequestHelper helpers.
 */
package com.obteria.macyandlarry.request;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.parser.HWContentStatusParser;
import com.obteria.macyandlarry.parser.NoticeThemeParser;
import com.obteria.macyandlarry.parser.ThemeCommentParser2;
import com.obteria.macyandlarry.constants.HomeworkUrls;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.request.SynRequest;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

public class HomeWorkRequests extends ApiRequestHelper {

    public static HWContentStatus getHWContentStatus(String message_ids) throws VolleyError {
        VcomApi api = new VcomApi(HomeworkUrls.statisticalNumsUrl);
        api.addParams("message_ids", message_ids);
        RequestFuture<HWContentStatus> future = RequestFuture.newFuture();
        // This call takes its context from UxinApplication.getContext(), while the other calls use
        // appContext.
        SynRequest<HWContentStatus> request = new HWContentStatusRequest(UxinApplication.getContext(), api, future, new HWContentStatusParser());
        return request.getResult();
    }

    public static ThemeComment sendThemeComment(ThemeComment comment) throws VolleyError {
        VcomApi api = new VcomApi(HomeworkUrls.commentUrl);
        api.addParams("message_id", comment.theme_id);
        // The comment body is sent from getRequestCotent rather than from a raw field.
        api.addParams("content", comment.getRequestCotent());
        api.addParams("type", 3); // (类型，1：赞，2：评论，3回复评论)
        // relation_id and relation_user_id identify the comment being replied to and its user.
        api.addParams("relation_id", comment.relation_id); // 回复评论的id
        api.addParams("user_id", getUserId2());
        api.addParams("relation_user_id", comment.relation_user_id);
        RequestFuture<ThemeComment> future = RequestFuture.newFuture();
        SynRequest<ThemeComment> request = new ThemeCommentRequest(appContext, api, future);
        // ThemeCommentRequest takes no parser in its constructor, so the parser has to be set
        // here, before getResult.
        request.setParser(new ThemeCommentParser2());
        return request.getResult();

    }

    public static void sendMessageTheme(MessageTheme messageTheme, Response.Listener<MessageTheme> listener,
            Response.ErrorListener errorListener) {
        // The URL comes from a string resource through buildApiUrl instead of a HomeworkUrls
        // constant.
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_send_for_unxin));
        // The timeout is raised to 25000 for this send only.
        api.time_out = 25000;
        api.addParams("sender_id", getUserId2());
        api.addParams("school_id", getSchoolId());
        // Recipients go only as user ids built from the selection. The group id list is always
        // empty, receiver_type is 1 and message_type is 10.
        api.addParams("receiver_user_ids", messageTheme.getSelect_info().buildUserIds());
        api.addParams("receiver_group_ids", "");
        api.addParams("receiver_type", "1");
        api.addParams("message_type", 10);
        api.addParams("text", messageTheme.getContent());
        ThemeMessageRequest request = new ThemeMessageRequest(appContext, api, listener, errorListener, new NoticeThemeParser());
        RequestManager.doRequest(request, appContext);

    }

    public static void postMessageStatus(final MessageTheme hw, final Response.Listener<CodeMessage> listener,
            final Response.ErrorListener errorListener, final LocalProcessor<CodeMessage> processor) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_post_static));
        // The current user is reported as the receiver, and the message is marked read and
        // received with message_source 2.
        api.addParams("reciver_id", getUserId2());
        api.addParams("message_id", hw.id);
        api.addParams("message_source", 2);
        api.addParams("is_read", 1);
        api.addParams("is_receive", "1");
        VCRequest<CodeMessage> request = new VCRequest<CodeMessage>(appContext, api, listener, errorListener, new CodeMessageParser());
        // The caller's LocalProcessor is attached to the request before it is queued.
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request, appContext);
    }

    public static BaseEntity deleteThemeComment(String comment_id) throws VolleyError {
        VcomApi api = new VcomApi(HomeworkUrls.deleteCommentUrl);
        api.addParams("comment_id", comment_id);
        // type 2 is sent with the comment id and user id, and BaseEntityRequest is built without a
        // parser.
        api.addParams("type", 2);
        api.addParams("user_id", getUserId2());
        RequestFuture<BaseEntity> future = RequestFuture.newFuture();
        SynRequest<BaseEntity> request = new BaseEntityRequest(appContext, api, future);
        return request.getResult();
    }


}
