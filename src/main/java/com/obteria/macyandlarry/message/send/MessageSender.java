/*
 * Sends a single message to one receiver, uploading its local image or audio first when present.
 * For an image, sendMessage calls uploadThumbImage, whose listener calls uploadSourceImage, whose
 * listener calls sendMessageRequest. For audio it calls uploadAudio, whose listener calls
 * sendMessageRequest, and with neither it calls sendMessageRequest directly. Each listener writes
 * the returned server path, with "/uxin" removed, back onto the same Message before the next step,
 * so the final request carries server paths. Forwarding to a friend or a group is built here too,
 * and uploadFiles is also the upload that MessageApi uses.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.parser.SentMessageParser;
import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.http.RequestManager;
import com.valrivel.common.http.VcomApi;
import com.valrivel.common.http.request.UploadRequest;
import com.valrivel.common.http.request.VCRequest;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageSender extends ApiRequestHelper {

    /**
     * 公共的前缀
     */
    protected static final CharSequence URL_PREFIX = "/uxin";

    /**
     * 发送消息，带图片或语音时先上传文件
     */
    public static void sendMessage(Context context, Message message,
                                   Response.Listener<Message> listener, Response.ErrorListener errorListener) {
        // The image path needs both image URLs non-empty, and it is taken even when audio_path is
        // also set.
        if (!TextUtils.isEmpty(message.source_image_url) && !TextUtils.isEmpty(message.thumb_image_url))
            uploadThumbImage(context, message, listener, errorListener);
            // 发送语音
        else if (!TextUtils.isEmpty(message.audio_path))
            uploadAudio(context, message, listener, errorListener);
        else
            sendMessageRequest(context, message, listener, errorListener);
    }

    /**
     * 上传文件
     *
     * @param context
     * @param textItems     文本项
     * @param fileItems     文件项
     * @param listener
     * @param errorListener
     * @throws VolleyError
     */
    public static void uploadFiles(Context context,
                                   Map<String, String> textItems, Map<String, File> fileItems,
                                   final Response.Listener<String> listener, final Response.ErrorListener errorListener)
            throws VolleyError {
        // PriorityUploadRequest reports LOW priority, so Volley dispatches this upload after
        // higher-priority requests waiting at the same time.
        UploadRequest request = new PriorityUploadRequest(buildApiUrl(R.string.url_upload), listener, errorListener);
        // 设置文本类参数
        if (textItems != null) {
            // Each text item becomes a multipart parameter, and a null map adds none.
            for (Map.Entry<String, String> entry : textItems.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                request.addMultipartParam(key, value);
            }
        }
        // 设置文件类参数
        if (fileItems != null) {
            for (Map.Entry<String, File> entry : fileItems.entrySet()) {
                File file = entry.getValue();
                // The check throws only when errorListener is non-null; with a null errorListener
                // the file is added as it is. In this package the callers catch the thrown
                // VolleyError and pass it to their error listener.
                if ((file == null || !file.exists() || file.length() <= 0) && errorListener != null)
                    throw new VolleyError("音频文件不存在");
                // Every file goes under the field "picture", whatever its map key.
                request.addFile("picture", file);
            }
        }
        // This request is queued without a context, unlike the VCRequest calls in this package.
        RequestManager.doRequest(request);
    }

    /**
     * 发送消息请求（附件已上传）
     */
    public static void sendMessageRequest(Context context, Message message,
                                          Response.Listener<Message> listener,
                                          Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_send_message));
        addCommonParams(api);
        api.addParams("receiver_id", message.receiver_id);
        api.addParams("receiver_type", message.receiver_type);
        api.addParams("message_type", message.message_type);
        // When the message has a detail object, GsonUtil serializes it to JSON and sends it as
        // text in place of content.
        if (message.getDetail() != null)
            api.addParams("text", GsonUtil.toJson(message.getDetail()));
        else
            api.addParams("text", message.content);
        // audio_path here is the server path set by AudioUploadListener, and the parameter is left
        // out when it is empty.
        if (!TextUtils.isEmpty(message.audio_path))
            api.addParams("audio", message.audio_path);

        try {
            // Both image URLs must be non-empty. They are sent together as one JSON string, for
            // example {"source_image_url":"/s/1.jpg","thumb_image_url":"/t/1.jpg"}.
            if (!TextUtils.isEmpty(message.source_image_url) && !TextUtils.isEmpty(message.thumb_image_url)) {
                JSONObject obj = new JSONObject();
                obj.put("source_image_url", message.source_image_url);
                obj.put("thumb_image_url", message.thumb_image_url);
                api.addParams("picture", obj.toString());
            }
        } catch (JSONException e) {
            // A JSONException drops only the picture parameter, and the request is still sent.
            e.printStackTrace();
        }
        VCRequest<Message> request = new VCRequest<>(context, api, listener,
                errorListener, new SentMessageParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 我的好友转发
     *
     * @param context
     * @param message
     * @param listener
     * @param errorListener
     */
    public static void forwardToFriend(Context context, Message message,
                                       Response.Listener<Message> listener,
                                       Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_forward_message_to_friend));
        api.addParams("user_name", getRegisterName2());
        // Both forward calls identify the sender by registered name, device type "2", device
        // identifier and the current timestamp.
        api.addParams("device_type", "2");
        api.addParams("device_identifier", getDeviceIdentifier());
        api.addParams("time", getTimestamp() + "");
        // The message's receiver_id is used as the friend's id, and the forwarded message is
        // identified by its id and source.
        api.addParams("friend_id", message.receiver_id);
        api.addParams("message_id", message.message_id);
        api.addParams("message_source", message.message_source);
        VCRequest<Message> request = new VCRequest<>(context, api, listener,errorListener, new SentMessageParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 班级/群组转发
     */
    public static void forwardToGroup(Context context, Message message,
                                      Response.Listener<Message> listener,
                                      Response.ErrorListener errorListener) {
        VcomApi api = new VcomApi(buildApiUrl(R.string.url_forward_message_to_group));
        api.addParams("user_name", getRegisterName2());
        api.addParams("device_type", "2");
        api.addParams("device_identifier", getDeviceIdentifier());
        api.addParams("time", getTimestamp() + "");
        // The message's group_id selects the class or group the message is forwarded to.
        api.addParams("group_id", message.group_id);
        api.addParams("message_id", message.message_id);
        api.addParams("message_source", message.message_source);

        VCRequest<Message> request = new VCRequest<>(context, api, listener,
                errorListener, new SentMessageParser());
        RequestManager.doRequest(request, context);
    }

    /**
     * 上传语音
     * @param context
     * @param message
     * @param listener
     * @param errorListener
     */
    private static void uploadAudio(final Context context, final Message message,
                                    final Response.Listener<Message> listener,
                                    final Response.ErrorListener errorListener) {
        try {
            final AudioUploadListener audioUploadListener =
                    new AudioUploadListener(message, context, listener, errorListener);
            final AudioUploadErrorListener audioUploadErrorListener =
                    new AudioUploadErrorListener(errorListener);

            // audio_path still holds the local file path at this point.
            File audioFile = new File(message.audio_path);
            // Throwing here lands in this method's own catch, so a missing or empty file is
            // reported through errorListener without any upload. When errorListener is null the
            // check does not throw and the upload is attempted.
            if ((audioFile == null || !audioFile.exists() || audioFile.length() <= 0) && errorListener != null)
                throw new VolleyError("音频文件不存在");
            Map<String, File> fileItems = new ArrayMap<String, File>();
            fileItems.put("picture", audioFile);
            // 发送音频文件到服务器
            uploadFiles(context, null, fileItems, audioUploadListener,
                    audioUploadErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
            // The error passed on carries only the exception's message string, not the exception
            // itself.
            if (errorListener != null)
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
        }
    }

    /**
     * 上传缩略图
     * @param context
     * @param message
     * @param listener
     * @param errorListener
     */
    private static void uploadThumbImage(final Context context, final Message message,
                                         final Response.Listener<Message> listener,
                                         final Response.ErrorListener errorListener) {
        try {
            final ThumbUploadListener thumbUploadListener =
                    new ThumbUploadListener(message, context, listener, errorListener);
            final ThumbUploadErrorListener thumbUploadErrorListener =
                    new ThumbUploadErrorListener(errorListener);

            // thumb_image_url holds the local thumbnail path, which ThumbUploadListener later
            // overwrites with the server path.
            File imgFile = new File(message.thumb_image_url);
            if ((imgFile == null || !imgFile.exists() || imgFile.length() <= 0) && errorListener != null)
                throw new VolleyError("图片不存在");
            Map<String, File> fileItems = new ArrayMap<String, File>();
            fileItems.put("picture", imgFile);
            uploadFiles(context, null, fileItems, thumbUploadListener,
                    thumbUploadErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null)
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
        }
    }

    /**
     * 上传原图
     * @param context
     * @param message
     * @param listener
     * @param errorListener
     */
    static void uploadSourceImage(final Context context,
                                  final Message message, final Response.Listener<Message> listener,
                                  final Response.ErrorListener errorListener) {
        // Package-private so that ThumbUploadListener can start it once the thumbnail upload has
        // succeeded.
        try {
            final SourceUploadListener sourceUploadListener =
                    new SourceUploadListener(message, context, listener, errorListener);
            final SourceUploadErrorListener sourceUploadErrorListener =
                    new SourceUploadErrorListener(errorListener);

            // source_image_url is still the local path, while thumb_image_url has already been
            // replaced by ThumbUploadListener.
            File imgFile = new File(message.source_image_url);
            if ((imgFile == null || !imgFile.exists() || imgFile.length() <= 0) && errorListener != null)
                throw new VolleyError("图片不存在");
            Map<String, File> fileItems = new ArrayMap<String, File>();
            fileItems.put("picture", imgFile);
            uploadFiles(context, null, fileItems,
                    sourceUploadListener, sourceUploadErrorListener);
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null)
                errorListener.onErrorResponse(new VolleyError(e.getMessage()));
        }
    }
}
