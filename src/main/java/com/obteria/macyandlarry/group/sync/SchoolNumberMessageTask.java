/*
 * Pulls school-account send logs from the server for the group id held in messageType, saves them,
 * and records the sync time, then shows a notification and broadcasts refresh intents. All
 * fetching and saving happen in parse; store only returns true. parse fills sentLogs and
 * showNotification reads it, so a notification appears only after a parse that returned at least
 * one log.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.content.Intent;

import com.obteria.macyandlarry.database.SchoolNumberDao;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.SnSendmessagelog;
import com.obteria.macyandlarry.net.ApiClient;
import com.obteria.macyandlarry.util.DeviceUtil;
import com.obteria.macyandlarry.util.NotificationHelper;
import com.obteria.macyandlarry.util.UserSession;

import org.json.JSONObject;

/**
 * 处理学校号消息内容。
 */
public class SchoolNumberMessageTask extends GroupMessageSync {

    private Group<SnSendmessagelog> sentLogs;

    public SchoolNumberMessageTask(Context context, JSONObject message) {
        super(context, message);
    }

    /**
     * Returns early for null or empty logs. The notification is a type 17 message built with fixed
     * text. Two broadcasts follow: one for the chat tab tip and one telling the chat list that
     * school messages arrived. An exception is printed and skips the remaining steps.
     */
    private void notifySchoolNumberMessage(Context context,
                                           Group<SnSendmessagelog> messages) {
        if (messages == null || messages.size() <= 0) {
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper();
        try {
            SnSendmessagelog lastMessage = messages.get(messages.size() - 1);
            Message msg = new Message();
            msg.message_type = 17;
            msg.content = "收到学校号消息";
            notificationHelper.showNotification(context, msg);
            Intent refreshTabTipIntent = new Intent("showtabtip");
            refreshTabTipIntent.putExtra("info", "main_tab_chat");
            context.sendBroadcast(refreshTabTipIntent);
            Intent refreshIntent = new Intent("com.obteria.macyandlarry.activity.CHATLIST");
            refreshIntent.putExtra("state", "haveSchoolNoMessage");
            context.sendBroadcast(refreshIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean fetchSchoolMessages(Context context, String GROUPID) {
        boolean isSaved = true;
        SchoolNumberDao dao = new SchoolNumberDao();
        sentLogs = ApiClient.getInstance(context).fetchSentLogs(
                UserSession.getAppKey(context),
                UserSession.getSession(context).getUserId(),
                UserSession.getSession(context).getPassword(),
                DeviceUtil.getDeviceId(context), GROUPID);
        if (sentLogs != null && sentLogs.size() > 0) {
            SnSendmessagelog lastMsg = sentLogs.get(sentLogs.size() - 1);
            // The save counts as a success only when saveSentLogs returns more than 0. A null or
            // empty result counts as success without saving anything.
            isSaved = dao.saveSentLogs(context, sentLogs) > 0;
        } else {
            isSaved = true;
        }
        // The sync time is stored only after a successful save and only when the server returned a
        // non-null result, even an empty one.
        if (isSaved && sentLogs != null) {
            UserSession.saveSyncTime(context,
                    sentLogs.getPublic_message_sync_at());
        }
        return isSaved;

    }

    @Override
    public boolean parse() {
        return fetchSchoolMessages(context, messageType + "");
    }

    @Override
    public boolean store() {
        return true;
    }

    @Override
    public void showNotification() {
        notifySchoolNumberMessage(context, sentLogs);
    }

}
