/*
 * Takes a batch envelope whose "value" array holds items with a "notification" field, and runs
 * each notification through a handler chosen from its "type". createHandler maps the numeric base
 * subtype to a specific handler. Unmatched types go to ParseMessagesTask when the subtype is "12"
 * and a "value" exists, and otherwise to GroupMessageSync or ResourceLoadHandler according to the
 * MessageTypes category. processHandler calls parse, store, showNotification and sendAck in that
 * order, stopping as soon as parse or store returns false. When no handler is found, the
 * notification is acked directly through BaseMessageHandler.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;

import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
处理通知消息
*/
public class MessageDispatcher {

    private JSONObject json;
    private Context context;

    public MessageDispatcher(Context context, JSONObject json) {
        this.json = json;
        this.context = context;
    }

    /**
     * Subtypes 503 and 509 share RemoveLocalMessagesTask and differ only in its boolean flag.
     * Subtypes 505 and 508 share HomeworkHandler with different modes.
     */
    private MessageProcessor createHandler(String type, JSONObject jsonObject) {
        MessageProcessor handler = null;
        // Same conversion as in BaseMessageHandler's constructor, so a handler's messageType
        // matches the value switched on here.
        String baseSubType = MessageTypes.toBaseSubtype(type);

        switch (StringUtil2.toInt(baseSubType)) {
            case 302:
                handler = new SaveGroupsTask(context, jsonObject);
                break;

            case 402:
                handler = new SignStatusUpdateTask(context, jsonObject);
                break;

            case 401:
                // 帐号已不在本机登录：强制下线
                handler = new ForcedLogoutHandler(context, jsonObject);
                break;

            case 17:
                handler = new SchoolNumberMessageTask(context, jsonObject);
                break;

            case 202:
                handler = new ChatGroupHandler(context, jsonObject);
                break;

            case 203:
                handler = new GroupRemovedHandler(context, jsonObject);
                break;

            case 506:
                handler = new LeaveStatusTask(context, jsonObject);
                break;

            case 5:
                handler = new SaveThemeDetailsTask(context, jsonObject);
                break;

            case 501:
                handler = new ParseNoticeMessagesTask(context, jsonObject);
                break;

            case 502:
                handler = new MarkThemesReadTask(context, jsonObject);
                break;

            case 503:
                handler = new RemoveLocalMessagesTask(context, jsonObject, false);
                break;

            case 504:
                handler = new DeleteThemeMessagesTask(context, jsonObject);
                break;

            case 505:
                handler = new HomeworkHandler(context, jsonObject, HomeworkHandler.MODE_DELETE_MESSAGE);
                break;

            case 508:
                handler = new HomeworkHandler(context, jsonObject, HomeworkHandler.MODE_DELETE_THEME);
                break;

            case 507:
                handler = new ThemeCommentHandler(context, jsonObject);
                break;

            case 20:
                handler = new SubscriptionNoticeHandler(context, jsonObject);
                break;

            case 509:
                // 删除和自己发送的案例
                handler = new RemoveLocalMessagesTask(context, jsonObject, true);
                break;

            default:
                break;
        }
        // When no case matched, a subtype of "12" with a value field goes to new-message parsing.
        // Anything else tries the incoming category and then the outgoing category, which can
        // still leave the handler null.
        if (handler == null) {
            if (hasValueWithType(jsonObject, baseSubType)) {
                // 此时类型值不在数值范围内 但包含了value 则按解析新消息处理
                handler = new ParseMessagesTask(context, jsonObject);
            } else {
                // 其它类型的消息
                // 收到的消息
                handler = fallbackHandler(type, jsonObject, handler);
            }
        }
        return handler;
    }

    /**
     * Returns the handler argument unchanged (null when called from createHandler) when the type
     * is in neither category.
     */
    private MessageProcessor fallbackHandler(String type, JSONObject jsonObject, MessageProcessor handler) {
        if (MessageTypes.isIncomingCategory(type)) {
            // 收到的消息
            handler = new GroupMessageSync(context, jsonObject);
        } else if (MessageTypes.isOutgoingCategory(type)) {
            // 发送的消息附件资源加载
            handler = new ResourceLoadHandler(context, jsonObject);
        }
        return handler;
    }

    /**
     * Creates a throwaway base handler only to reuse its ack format; its constructor also logs the
     * message.
     */
    private void sendAck(JSONObject message) throws JSONException {
        // 如果本地不存在对应的处理消息则回复ACK
        new BaseMessageHandler(context, message).sendAck();
    }

    // 区分聊天和附件上传
    private boolean hasValueWithType(JSONObject jsonObject, String baseSubType) {
        // True only when both conditions hold: a "value" key and the base subtype "12". For
        // example, "12" without a value returns false.
        if (jsonObject.has("value")) {
            if ("12".equals(baseSubType)) {
                return true;
            }
        }
        return false;
    }

    public void dispatchAll() {
        try {
            // The catch sits outside the loop, so a throw on any item, including from sendAck,
            // stops the remaining items of the batch from being processed.
            JSONArray msgArray = json.getJSONArray("value");
            for (int i = 0; i < msgArray.length(); i++) {
                JSONObject jsonItem = msgArray.getJSONObject(i);
                // Items without a notification are skipped and get no ack.
                if (jsonItem == null || !jsonItem.has("notification")) {
                    continue;
                }
                // notification is read as a string and reparsed, so both a nested object and its
                // JSON text work. A notification without "type" is skipped and gets no ack.
                JSONObject message = new JSONObject(jsonItem.getString("notification"));
                if (!message.has("type")) {
                    continue;
                }
                String type = message.getString("type");
                MessageProcessor handler = createHandler(type, message);
                if (handler != null) {
                    processHandler(handler);
                } else {
                    sendAck(message);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 统一处理各类消息
    public void processHandler(MessageProcessor handler) {
        // Exceptions from each step are caught here, so one failing handler does not stop
        // dispatchAll from moving on to the next item. A failure in parse or store means no ack is
        // sent for that item.
        try {
            if (handler.parse()) {
                if (handler.store()) {
                    handler.showNotification();
                    handler.sendAck();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("处理消息异常:" + e.getMessage());
        }
    }
}
