/*
 * Client calls for the topic service. Topics and status snapshots load synchronously through
 * SynRequest, while delete, like, comment and post calls go asynchronously through RequestManager.
 * Every request URL comes from buildHdxxUrl with a string resource, and each request carries the
 * stored ut as a cookie, set either by syncUserCookie or by the TopicRequest and
 * AttachmentUploadRequest constructors. Posting with attachments runs in two phases: each
 * thumbnail is uploaded, ThumbUploadListener stores the returned id in the shared list, and
 * AttachUploadHandler counts completions before calling sendTopic with that list.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.TopicCommentParser;
import com.obteria.macyandlarry.parser.TopicInfoParser;
import com.obteria.macyandlarry.parser.TopicLikeParser;
import com.obteria.macyandlarry.parser.TopicParser;
import com.obteria.macyandlarry.parser.TopicStatusListParser;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicLike;
import com.obteria.macyandlarry.entity.TopicStatus;
import com.valrivel.common.http.CookieUtils;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.request.SynRequest;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.List;

public class TopicApi extends ApiRequestHelper {

    /**
     * Message code sent once per finished attachment, by ThumbUploadListener or by the
     * pre-uploaded branch of sendTopicWithAttachments; AttachUploadHandler decrements its pending
     * count on it.
     */
    public static final int MSG_ATTACH_DONE = 1;
    /**
     * Message code whose obj is the Integer attachment count. It must reach the handler before any
     * done message, so the count is set before it is decremented.
     */
    public static final int MSG_ATTACH_COUNT = 2;

    /**
     * 获取最新的记录
     */
    public static Topic getNewestTopic(Context context, String classId, String date) throws VolleyError {
        // The parsed Topic is the return value, and a failure comes out as the VolleyError the
        // signature declares instead of a listener call.
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_get_newest));
        api.addParams("classId", classId);
        api.addParams("aDate", date);

        SynRequest<Topic> request = SynRequest.instance(context, api, new TopicParser());
        // This attaches the stored ut to api as a cookie and a Cookie header before the result is
        // fetched; the other synchronous loaders do the same.
        syncUserCookie(context, api);
        return request.getResult();
    }

    /**
     * The dates cross over: rangeEndDate becomes proposeStartDate (aDate) and rangeStartDate
     * becomes proposeEndDate (bDate). The TopicInfo that loadTopics returns is discarded, so data
     * reaches the caller through localProcessor rather than a return value.
     */
    public static void loadTopicsInRange(Context context, boolean reloadUser, String classId,
                                         String rangeEndDate,
                                         String rangeStartDate,
                                         LocalProcessor<TopicInfo> localProcessor) throws VolleyError {
        loadTopics(context, classId, rangeEndDate, rangeStartDate, reloadUser, localProcessor);
    }

    /**
     * 加载rangeStartDate之前的记录
     */
    public static TopicInfo loadTopicsBeforeDate(Context context,
                                                 boolean reloadUser,
                                                 String classId,
                                                 String rangeStartDate,
                                                 LocalProcessor<TopicInfo> localProcessor) throws VolleyError {
        // Passes null as aDate and rangeStartDate as bDate; loadTopicsAfterDate does the reverse.
        return loadTopics(context, classId, null, rangeStartDate, reloadUser, localProcessor);
    }

    /**
     * 加载rangeStartDate之后的记录
     */
    public static TopicInfo loadTopicsAfterDate(Context context,
                                                boolean reloadUser,
                                                String classId,
                                                String rangeStartDate,
                                                LocalProcessor<TopicInfo> localProcessor) throws VolleyError {
        return loadTopics(context, classId, rangeStartDate, null, reloadUser, localProcessor);
    }

    /**
     * Shared by the three range loaders. proposeStartDate goes out as aDate and proposeEndDate as
     * bDate, and either may be null. reloadUser picks the server method: getUser when true,
     * getList otherwise.
     */
    public static TopicInfo loadTopics(Context context,
                                       String classId,
                                       String proposeStartDate,
                                       String proposeEndDate,
                                       boolean reloadUser,
                                       LocalProcessor<TopicInfo> localProcessor) throws VolleyError {
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_load_topics));
        api.addParams("classId", classId);
        api.addParams("aDate", proposeStartDate);
        api.addParams("bDate", proposeEndDate);
        if (reloadUser) {
            api.addParams("method", "getUser");
        } else {
            api.addParams("method", "getList");
        }
        // A TopicInfoParser is passed here and set again through setParser. localProcessor is
        // attached before getResult is called.
        SynRequest<TopicInfo> request = SynRequest.instance(context, api, new TopicInfoParser());
        syncUserCookie(context, api);
        request.setParser(new TopicInfoParser());
        request.setLocalProccessor(localProcessor);
        return request.getResult();
    }


    public static List<TopicStatus> getNewestTopicStatus(Context context,
                                                         String recordIds,
                                                         String status,
                                                         LocalProcessor<List<TopicStatus>> localProcessor) throws VolleyError {
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_get_newest_status));
        api.addParams("ids", recordIds);
        // The status argument is sent under the aDate key, not a status key, and recordIds goes
        // under ids.
        api.addParams("aDate", status);
        SynRequest<List<TopicStatus>> request = SynRequest.instance(context, api, new TopicStatusListParser());
        syncUserCookie(context, api);
        request.setLocalProccessor(localProcessor);
        return request.getResult();
    }

    /**
     * 删除一条记录
     */
    public static void deleteTopic(Context context,
                                   Topic topic,
                                   Response.Listener<BJQCodeMsg> listener,
                                   Response.ErrorListener errorListener) {
        // Deletion is keyed by both the topic's id and its username. TopicRequest.hasError counts
        // a body as an error when its BJQCodeMsg is not successful or cannot be parsed.
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_del_topic));
        api.addParams("says.id", topic.id);
        api.addParams("says.username", topic.username);

        DeleteTopicRequest request = new DeleteTopicRequest(context, api, listener, errorListener);
        RequestManager.doRequest(request, context);
    }

    public static void deleteComment(Context context, String recordId, TopicComment comment, Response.Listener<BJQCodeMsg> listener,
                                     Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_del_comment));
        api.addParams("comments.id", comment.id);
        // recordId goes out as comments.resourceid, the same key that sendComment fills from
        // comment.resourceid.
        api.addParams("comments.resourceid", recordId);
        api.addParams("comments.pid", comment.pid);
        api.addParams("comments.username", comment.username);

        DeleteCommentRequest request = new DeleteCommentRequest(context, api, listener, errorListener);
        RequestManager.doRequest(request, context);
    }

    /**
     * 点赞一条记录
     */
    public static void likeTopic(Context context,
                                 String recordId,
                                 Response.Listener<TopicLike> listener,
                                 Response.ErrorListener errorListener) {

        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_like_topic));
        api.addParams("says.id", recordId);

        TopicRequest<TopicLike> request = new LikeTopicRequest(context, api, listener, errorListener);
        // The parser must be set before doRequest. TopicRequest.parseNetData uses it when present
        // and falls back to GsonRequest's own parsing when it is null.
        request.setParser(new TopicLikeParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 对一条记录评论
     */
    public static void sendComment(Context context,
                                   TopicComment comment,
                                   Response.Listener<TopicComment> listener,
                                   Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_send_comment));
        // Every comment field is passed to addParams whatever its value, including an empty pid or
        // reply name.
        api.addParams("comments.classId", comment.classid);
        api.addParams("comments.content", comment.content);
        api.addParams("comments.resourceid", comment.resourceid);
        api.addParams("comments.pid", comment.pid);
        api.addParams("comments.reusername", comment.reusername);
        api.addParams("comments.retruename", comment.retruename);
        // Source is the fixed value 0, as in sendTopic and uploadAttachment.
        api.addParams("comments.source", "0");

        TopicRequest<TopicComment> request = new SendCommentRequest(context, api, listener, errorListener);
        request.setParser(new TopicCommentParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 从session里面同步cookie
     */
    private static void syncUserCookie(Context context, VcomApi api) {
        // Reads ut from the stored SSO auth info and sets it as a cookie for this request's URL,
        // and as the request's Cookie header, since Volley does not read the WebView cookie store.
        String ut = new AuthSession(context).getSsoAuthInfo().getUt();
        CookieUtils.syncCookie(context, api.url, "ut", ut);
        api.adRequestHeader("Cookie", "ut=" + ut);
    }

    /**
     * 上传附件
     */
    public static void uploadAttachment(Context context, String attachPath, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Building the request, adding the file and dispatching are all inside the try. Any
        // exception they throw becomes a VolleyError for errorListener instead of propagating, and
        // with a null errorListener it is only printed.
        try {
            AttachmentUploadRequest request = new AttachmentUploadRequest(buildHdxxUrl(context, R.string.url_bjq_attach_upload), listener, errorListener);
            // The file goes out under the multipart field name file.
            request.addFile("file", new File(attachPath));
            request.addMultipartParam("cattachment.source", "0");
            RequestManager.doRequest(request, context);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
            }
        }

    }

    /**
     * 发送一段话母，带图片附件
     */
    public static void sendTopicWithAttachments(Context context,
                                                String content,
                                                List<SSOClassInfo> classIdList,//多个班级群组
                                                List<TopicAttach> attachments,//附件列表
                                                Response.Listener<BJQCodeMsg> listener,
                                                Response.ErrorListener errorListener) {
        if (attachments != null && attachments.size() > 0) {
            int count = attachments.size();
            // The handler is created here with Handler's default constructor, so it binds to this
            // thread's Looper. The calling thread must have one, as the main thread does.
            Handler handler = createAttachHandler(context, content, classIdList, attachments, listener, errorListener);
            // The count message is queued before any done message, and the handler processes its
            // queue in order. Example: with 3 attachments of which 1 has isAdd set, the count
            // becomes 3, the isAdd one brings it to 2, and the two uploads bring it to 1 and then
            // 0, which triggers sendTopic.
            handler.sendMessage(Message.obtain(handler, MSG_ATTACH_COUNT, count));
            for (int i = 0; i < count; i++) {
                TopicAttach attach = attachments.get(i);
                // An attachment flagged isAdd counts as done at once without an upload, and
                // whatever id it already holds is sent unchanged.
                if (attach.isAdd) {
                    handler.sendEmptyMessage(MSG_ATTACH_DONE);
                } else {
                    // Upload failures go through UploadErrorListener, which logs before calling
                    // errorListener. Parse failures in ThumbUploadListener call errorListener
                    // directly.
                    UploadErrorListener wrapErrorLinstener = new UploadErrorListener(errorListener);
                    //缩略图上传成功后的监听器
                    ThumbUploadListener l = new ThumbUploadListener(attach, attachments, i, handler, errorListener);
                    // Only the thumb path of each attachment is uploaded.
                    TopicApi.uploadAttachment(context, attach.thumb, l, wrapErrorLinstener);
                }
            }
        } else {
            // With null or empty attachments no handler is created, and the topic is sent at once.
            sendTopic(context, content, classIdList, attachments, listener, errorListener);
        }

    }

    /**
     * 发送一段话母
     */
    public static void sendTopic(Context context,
                                 String content,
                                 List<SSOClassInfo> classIds,
                                 List<TopicAttach> attachments,
                                 Response.Listener<BJQCodeMsg> listener,
                                 Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildHdxxUrl(context, R.string.url_bjq_send_topic));
        api.addParams("says.content", content);
        if (classIds != null && classIds.size() > 0) {
            // Each class gets an indexed key in list order; for example, two classes go out as
            // says.classidList[0] and says.classidList[1].
            for (int i = 0; i < classIds.size(); i++) {
                api.addParams("says.classidList[" + i + "]", classIds.get(i).classId);
            }
        }

        if (attachments != null && attachments.size() > 0) {
            // Attachment ids use the same indexing, says.cattList[i].id. After the upload phase
            // these are the ids ThumbUploadListener stored.
            for (int i = 0; i < attachments.size(); i++) {
                api.addParams("says.cattList[" + i + "].id", attachments.get(i).id);
            }
        }
        api.addParams("says.source", "0");

        SendTopicRequest request = new SendTopicRequest(context, api, listener, errorListener);
        RequestManager.doRequest(request, context);
    }

    /**
     * Returns an AttachUploadHandler that holds the send arguments until its pending count reaches
     * zero.
     */
    private static Handler createAttachHandler(Context context,
                                               String content,
                                               List<SSOClassInfo> classIdList,
                                               List<TopicAttach> attachments,
                                               Response.Listener<BJQCodeMsg> listener,
                                               Response.ErrorListener errorListener) {
        return new AttachUploadHandler(context, content, classIdList, attachments, listener, errorListener);
    }

    public static String buildSsoUrl(Context context, int urlResId) {
        // The current user's SSO base URL and the resource string are joined with nothing in
        // between.
        return getCurrentUser().getDomain().getSso_url() + context.getResources().getString(urlResId);
    }
}
