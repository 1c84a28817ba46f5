/*
 * Builds and queues the message-related API requests: template groups and contents, delivery
 * statistics, read and sign receipts, and sending a message to users. Messages with attachments go
 * through sendWithAttachments, which uploads each attachment first and lets an AttachUploadHandler
 * call sendToUsers once every upload has reported done. Each request method builds a VcomApi from
 * a string-resource URL, adds form parameters, wraps it in a VCRequest with a matching parser and
 * hands it to RequestManager.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.CodeMessageParser;
import com.obteria.macyandlarry.parser.MessageStaticListParser;
import com.obteria.macyandlarry.parser.MessageDetailParser;
import com.obteria.macyandlarry.parser.TemplateContentListParser;
import com.obteria.macyandlarry.parser.TemplateGroupListParser;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageStaticBean;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.entity.TemplateGroup;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.common.http.request.VCRequest;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 消息相关api
 *
 */
public class MessageApi extends ApiRequestHelper {

    /**
     * 附件上传完毕
     */
    public static final int MSG_ATTACH_DONE = 1;

    /**
     * 附件上传总数
     */
    public static final int MSG_ATTACH_COUNT = 2;
    /**
     * 公共的前缀
     */
    protected static final CharSequence URL_PREFIX = "/uxin";

    /**
     * 创建统计附件上传进度的Handler，全部上传完毕后发送消息
     */
    private static Handler newAttachHandler(Context context,
                                            boolean individuation, Message message,
                                            List<AttachDescription> attachList,
                                            Response.Listener<Message> listener,
                                            Response.ErrorListener errorListener,
                                            LocalProcessor<Message> processor) {
        // The handler comes from Handler's no-argument constructor, so it binds to the calling
        // thread's Looper, and that thread must have one.
        return new AttachUploadHandler(message, attachList, context, individuation, listener, errorListener, processor);
    }
    /**
     * 获取模板分类
     * @param context
     * @param listener
     * @param errorListener
     */
    public static void getTemplateTypes(Context context,
                                        Response.Listener<List<TemplateGroup>> listener,
                                        Response.ErrorListener errorListener) {
        // Sends no parameters, and TemplateGroupListParser turns the response into the list passed
        // to listener.
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_message_tpltype));
        VCRequest<List<TemplateGroup>> request = new VCRequest<List<TemplateGroup>>(context, api, listener, errorListener, new TemplateGroupListParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 消息送达率统计
     * @param context
     * @param message 消息对象
     * @param listener 回执
     * @param errorListener
     * @param processor 数据预处理
     */
    public static void reportStatic(Context context, Message message, Response.Listener<CodeMessage> listener,
                                    Response.ErrorListener errorListener, LocalProcessor<CodeMessage> processor) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_post_static));

        // Every field sent comes from the message except is_receive, which is fixed.
        api.addParams("reciver_id", message.receiver_id);
        api.addParams("message_id", message.message_id);
        api.addParams("message_source", message.message_source);
        // is_read is concatenated with "" to turn it into a string parameter.
        api.addParams("is_read", message.is_read + "");
        // Here is_receive is always "1" and is_sign comes from the message. reportReceipt posts to
        // the same URL with these two worked the other way round.
        api.addParams("is_receive","1");
        api.addParams("is_sign", message.getIs_sign());
        VCRequest<CodeMessage> request = new VCRequest<CodeMessage>(context, api, listener, errorListener, new CodeMessageParser());
        // The caller's processor is attached to the request, so it sees the CodeMessage parsed
        // from the response.
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request, context);
    }

    /**
     * 获取模板内容
     * @param context
     * @param type_id 分组的ID
     * @param listener
     * @param errorListener
     */
    public static void getTemplateContents(Context context, String type_id,
                                           Response.Listener<List<TemplateContent>> listener,
                                           Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_get_message_tpl_by_id));
        // type_id selects which template group's contents are returned.
        api.addParams("type_id", type_id);
        VCRequest<List<TemplateContent>> request = new VCRequest<List<TemplateContent>>(context, api, listener, errorListener, new TemplateContentListParser());
        RequestManager.doRequest(request, context);
    }

    /***
     * 统计
     * @param context
     * @param message_id 消息id
     * @param message_source 消息来源
     * @param listener
     * @param errorListener
     */
    public static void getMessageStatistics(Context context, String message_id,String message_source,
											Response.Listener<List<MessageStaticBean>> listener,
											Response.ErrorListener errorListener){
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_msg_static));
        // Statistics are requested for one message, identified by its id together with its source.
        api.addParams("message_id", message_id);
		api.addParams("message_source",message_source);
        VCRequest<List<MessageStaticBean>> request = new VCRequest<List<MessageStaticBean>>(context, api, listener, errorListener,
                new MessageStaticListParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 发送带附件消息
     * @param context
     * @param individuation
     * @param message
     * @param listener
     * @param errorListener
     * @param processor
     */
    public static void sendWithAttachments(Context context,
                                           boolean individuation, Message message,
                                           Response.Listener<Message> listener,
                                           Response.ErrorListener errorListener, LocalProcessor<Message> processor) {
        // A null or empty attachment list skips all uploads and goes straight to sendToUsers.
        List<AttachDescription> attachList = message.getAttach_list();
        if (attachList != null && attachList.size() > 0) {
            // The count is fixed here, and each attachment posts one MSG_ATTACH_DONE when its
            // upload chain succeeds.
            int count = attachList.size();
            // One handler is shared by every listener created in the loop below, so they all
            // decrement the same counter.
            Handler attachHandler = newAttachHandler(context,
                    individuation, message, attachList, listener,
                    errorListener, processor);
            // 先告知Handler附件总数
            attachHandler.sendMessage(android.os.Message
                    .obtain(attachHandler, MSG_ATTACH_COUNT, count));
            // The loop index i is handed to each listener as the position where the attachment
            // must end up after upload.
            for (int i = 0; i < count; i++) {
                AttachDescription attach = attachList.get(i);
                // Type "1001" marks an image: its thumbnail is uploaded first through
                // AttachThumbListener, which then uploads the full image. Any other type has only
                // its source_url uploaded, through AttachAudioListener.
                if ("1001".equals(attach.type)) {
                    String thumbFileUrl = attach.getThumbImgUrl();
                    AttachThumbErrorListener errorListener2 = new AttachThumbErrorListener(errorListener);
                    // AttachThumbListener receives the caller's raw errorListener to hand on to
                    // the full-size step, while the wrapper handles only thumbnail failures.
                    uploadPicture(context, thumbFileUrl, new AttachThumbListener(attach, attachList, context, i, attachHandler, errorListener), errorListener2);
                } else {
                    AttachAudioErrorListener audioErrorListener = new AttachAudioErrorListener(errorListener);
                    AttachAudioListener attachAudioListener = new AttachAudioListener(attach, attachList, i, attachHandler);
                    // The same upload call is used for non-image files, and each file is sent
                    // under the "picture" field.
                    uploadPicture(context, attach.source_url, attachAudioListener, audioErrorListener);
                }
            }
        } else
            sendToUsers(context, individuation, message, listener, errorListener, processor);

    }

    /**
     * 消息回执
     * @param context
     * @param message
     * @param listener
     * @param errorListener
     * @param processor
     */
    public static void reportReceipt(Context context, Message message,
                                     Response.Listener<CodeMessage> listener,
                                     Response.ErrorListener errorListener,
                                     LocalProcessor<CodeMessage> processor) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_post_static));
        api.addParams("reciver_id", message.receiver_id);
        api.addParams("message_id", message.message_id);
        api.addParams("message_source", message.message_source);
        api.addParams("is_read", "" + message.is_read);
        // is_receive is sent as "0" when is_come equals "1", and as "1" for any other value,
        // including null.
        api.addParams("is_receive","1".equals(message.is_come)?"0":"1");
        // is_sign is always "1" for a receipt.
        api.addParams("is_sign", "1");
        VCRequest<CodeMessage> request = new VCRequest<CodeMessage>(context, api, listener, errorListener, new CodeMessageParser());
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request, context);
    }

    /**
     * 发消息到U讯后台
     * @param context
     * @param individuation 为true时不使用个性短信接口
     * @param message       信息
     * @param listener      回调
     * @param errorListener 异常
     * @param processor     数据预处理
     */
    public static void sendToUsers(Context context, boolean individuation,
                                   Message message, Response.Listener<Message> listener,
                                   Response.ErrorListener errorListener, LocalProcessor<Message> processor) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_send_for_unxin));
        // The preference key is the user id followed by "individuation_sms", so user id "42" reads
        // "42individuation_sms". The individuation-SMS URL replaces the default only when that
        // preference is true and the individuation argument is false.
        if (PreferenceUtil.getBoolean(context, getCurrentUser().getUserId() + "individuation_sms", false) && !individuation) {
            api = new VcomApi(buildApiUrl(R.string.url_send_individuation_sms));
        }
        // The timeout is set after the URL choice because the api object may have been replaced
        // just above.
        api.time_out = 25000;//发送方直接配置超时时间
        api.addParams("sender_id", getUserId2());
        api.addParams("school_id", getSchoolId());
        // Receivers come from the message's selection info as user ids, group ids are always sent
        // empty, and receiver_type is fixed to "1".
        api.addParams("receiver_user_ids", message.getSelect_info().buildUserIds());
        api.addParams("receiver_group_ids", "");
        api.addParams("receiver_type", "1");
        api.addParams("message_type", message.message_type);
        api.addParams("text", message.content);
        // MessageDetailParser turns the response into the Message passed to listener.
        VCRequest<Message> request = new VCRequest<>(context, api, listener, errorListener, new MessageDetailParser());
        request.setLocalProccessor(processor);
        RequestManager.doRequest(request, context);

    }

    /**
     * 上传文件
     * @param path
     *            文件路径
     * @param listener
     *            正常监听
     * @param errorListener
     *            异常监听
     */
    static void uploadPicture(Context context, String path,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
        try {
            // Creating the File does not touch the disk; uploadFiles makes the existence and size
            // check and throws VolleyError.
            File file = new File(path);
            Map<String, File> fileItems = new ArrayMap<String, File>();
            fileItems.put("picture", file);
            MessageSender.uploadFiles(context, null, fileItems, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including the VolleyError that uploadFiles throws for a missing or
            // empty file, is wrapped and delivered to errorListener before this method returns.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

}
