/*
 * Common base for handlers of incoming notification messages. The constructor keeps the raw JSON
 * and the context, derives an integer message type from the "type" field, and creates a MessageDao
 * for subclasses to use. Subclasses override parse and store; the versions here only log and
 * return false, and in MessageDispatcher.processHandler a false result stops processing before any
 * notification or ack. The shared helpers pull the "id" of each element of the "value" array as a
 * list, an array or a comma-joined string. showNotification broadcasts the chat tab tip and a
 * chat-list update, and sendAck wraps the whole message in an ack envelope that it sends over the
 * shared socket client.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessageHandler implements MessageProcessor {

    /**
     * Integer form of the base subtype of "type". It stays 0 if the constructor's JSON lookup
     * throws, because that exception is only printed and construction still completes.
     */
    protected int messageType;
    protected JSONObject message;
    protected Context context;
    protected MessageDao database;

    public BaseMessageHandler(Context context, JSONObject json) {
        this.message = json;
        this.context = context;
        database = new MessageDao();
        try {
            String subType = json.getString("type");
            String baseSubType = MessageTypes.toBaseSubtype(subType);
            messageType = StringUtil2.toInt(baseSubType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.d("开始处理消息:" + json.toString());

    }

    /**
     * Builds "a,b," from value [{id:a},{id:b}] and then drops the trailing comma to give "a,b".
     * returnString is set only after the loop, so a JSON failure partway through returns "". An
     * empty array also yields "".
     */
    protected String extractIdString(JSONObject message) {
        String returnString = "";
        try {
            StringBuilder builder = new StringBuilder();
            JSONArray notifications = message.getJSONArray("value");
            for (int i = 0; i < notifications.length(); i++) {
                JSONObject item = notifications.getJSONObject(i);
                String id = item.getString("id");
                builder.append(id).append(",");
            }
            returnString = builder.toString();
            // 去掉 最后的 ，号
            if (!TextUtils.isEmpty(returnString) && (returnString.lastIndexOf(",") != -1)) {
                returnString = returnString.substring(0, returnString.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnString;
    }

    /**
     * On a JSON error partway through, the ids collected so far are returned, so the list may be
     * partial, but it is never null.
     */
    protected List<String> extractIds(JSONObject message) {
        List<String> ids = new ArrayList<>();
        try {
            JSONArray replies = message.getJSONArray("value");
            for (int i = 0; i < replies.length(); i++) {
                JSONObject item = replies.getJSONObject(i);
                String id = item.getString("id");
                ids.add(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    protected String[] extractIdArray(JSONObject message) {
        return extractIds(message).toArray(new String[0]);
    }

    @Override
    public boolean parse() throws JSONException {
        LogUtil.d("开始解析消息");
        return false;
    }

    @Override
    public boolean store() {
        LogUtil.d("开始存储消息");
        return false;
    }

    @Override
    public void showNotification() {
        LogUtil.d("开始展示通知");
        // 增加有消息标识
        Intent intent = new Intent("showtabtip");
        intent.putExtra("info", "main_tab_chat");
        // The first broadcast asks for the chat tab tip and the second tells the chat list that a
        // message has arrived.
        context.sendBroadcast(intent);
        context.sendBroadcast(new Intent("com.obteria.macyandlarry.activity.CHATLIST").putExtra("state", "haveMessage"));
    }

    @Override
    public void sendAck() throws JSONException {
        LogUtil.d("开始回复ａｃｋ");
        // The ack has the shape {"type":"ack","value":[{"notification": <received message>}]}, so
        // it echoes the received message in full.
        JSONObject ack = new JSONObject();
        JSONObject notification = new JSONObject();
        notification.put("notification", message);
        JSONArray array = new JSONArray();
        array.put(notification);
        ack.put("type", "ack");
        ack.put("value", array);
        LogUtil.d("ack:" + ack.toString());
        SocketManager.getInstance().getClient().send(ack.toString());
    }
}
