/*
 * Turns one incoming group-message payload into stored messages, cached sender and group lookups,
 * advanced sync stamps and a notification. parse must run first. It loads groupInfo for the
 * handler's messageType and creates messageStore; without it store returns false and
 * showNotification shows nothing. store enriches the messages in processMessages and writes them
 * through MessageDao. Only if that write succeeds does it write them through MessageBatchSaver and
 * then save the sync stamps.
 */
package com.obteria.macyandlarry.group.sync;

import android.content.Context;
import android.text.TextUtils;

import com.obteria.macyandlarry.database.MessageBatchSaver;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageGroupInfo;
import com.obteria.macyandlarry.request2.QueryRequests;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AudioUtils;
import com.obteria.macyandlarry.util.NotificationHelper;
import com.obteria.macyandlarry.util.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName. GroupMessageSync
 * @Description.  群组消息同步
 */
public class GroupMessageSync extends BaseMessageHandler {

    protected MessageGroupInfo groupInfo;
    protected MessageDao messageStore;

    public GroupMessageSync(Context context, JSONObject jsonObject) {
        super(context, jsonObject);
    }

    @Override
    public boolean parse() throws JSONException {
        super.parse();
        groupInfo = QueryRequests.getSingleChatInfo(context, messageType);
        messageStore = new MessageDao();
        return groupInfo != null;
    }

    protected void saveSyncTimes(Context context, MessageGroupInfo groupInfo) {
        try {
            // Each stamp is written only when non-empty, so a missing value keeps the stored one.
            // An exception stops the stamps after it, in the order public, p2p, group.
            if (!TextUtils.isEmpty(groupInfo.public_message_sync_at))
                UserSession.savePublicMessageSyncAt(context, groupInfo.public_message_sync_at);
            if (!TextUtils.isEmpty(groupInfo.p2p_message_sync_at))
                UserSession.saveP2pMessageSyncAt(context, groupInfo.p2p_message_sync_at);
            if (!TextUtils.isEmpty(groupInfo.group_message_sync_at))
                UserSession.saveGroupMessageSyncAt(context, groupInfo.group_message_sync_at);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean store() {
        super.store();
        if (groupInfo != null && groupInfo.getMsgList() != null) {
            // Runs before saveMessages so each message is written with its audio_length already
            // set.
            processMessages();
            // On false the batch save and the stamps are skipped, so the stored stamps keep their
            // old values.
            if (messageStore.saveMessages(groupInfo.getMsgList())) {
                MessageBatchSaver batchSaver = new MessageBatchSaver();
                batchSaver.saveBatch(groupInfo.getMsgList());
                saveSyncTimes(context, groupInfo);
                return true;
            }
            // An empty list (nothing new since the stored stamp) has nothing to save.
            return groupInfo.getMsgList().isEmpty();
        }
        // Reached when groupInfo or the list is null. The result then only tells whether
        // groupInfo exists.
        return groupInfo == null ? false : true;
    }

    @Override
    public void showNotification() {
        try {

            if (groupInfo != null && groupInfo.getMsgList() != null && groupInfo.getMsgList().size() > 0) {
                super.showNotification();
                // Only index 0 drives the notification, so a batch of five messages shows one
                // notification, for the first.
                Message message = groupInfo.getMsgList().get(0);
                NotificationHelper notificationHelper = new NotificationHelper();
                notificationHelper.showNotification(context, message);
            }
        } catch (Exception e) {

        }
    }

    protected void processMessages() {
        for (Message message : groupInfo.getMsgList()) {
            // The URL is the configured server address followed by the path. A failure is printed,
            // audio_length keeps its value, and the sender and group caching below still run.
            if (!TextUtils.isEmpty(message.audio_path) && !message.audio_path.equals("5")) {
                try {
                    message.audio_length = AudioUtils.formatAudioLength(context, AppConfig.getInstance().getServerAddress() + message.audio_path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(message.sender_id)) {
                QueryRequests.cacheFriend(context, message.sender_id);
            }
            if (!TextUtils.isEmpty(message.group_id) && !isSpecialType()) {
                QueryRequests.cacheFriendGroup(context, message.group_id);
            }
        }
    }

    // message types whose group_id is not cached as a friend group
    private boolean isSpecialType() {
        // Six values return true; messageType 11, for example, returns false, so its group_id is
        // cached.
        return messageType == 6
                || messageType == 7
                || messageType == 18
                || messageType == 10
                || messageType == 9
                || messageType == 8;
    }

}
