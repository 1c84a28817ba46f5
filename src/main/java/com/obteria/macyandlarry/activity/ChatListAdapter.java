/*
 * Binds Message rows using four local stores: message counts, friend names, group names and
 * per-app update state. A fixed row's mark comes from the total unread count (type 1003) or from
 * an app state that differs from its no-update sign. A conversation row gets a title by group,
 * notice type or peer, plus its own unread count. Counts above 99 show as "99+", and zero hides
 * the mark.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the chat list and the instant-message sub-list: the fixed app rows (titled by their
 * content) and conversations (titled by the peer, the group or the notice type), each with its
 * latest text, time and an unread mark.
 */
class ChatListAdapter extends BaseListAdapter<Message> {

    /**
     * Created once per adapter but queried on every bind, so each visible row runs these lookups
     * while scrolling.
     */
    private final MessageDao messageDao = new MessageDao();
    private final FriendDao friendDao = new FriendDao();
    private final FriendGroupDao groupDao = new FriendGroupDao();
    private final AppStateManager stateManager = new AppStateManager();

    ChatListAdapter(Context context) {
        super(context, null);
    }

    /**
     * Shows a copy of the list, so the caller's later changes do not reach the rows.
     */
    void setMessages(List<Message> list) {
        // A null list passes to setList as null.
        setList(list != null ? new ArrayList<Message>(list) : null);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_chat_list, null);
        }
        TextView nameView = ViewHolderHelper.findView(convertView, R.id.tv_name);
        TextView contentView = ViewHolderHelper.findView(convertView, R.id.tv_content);
        TextView timeView = ViewHolderHelper.findView(convertView, R.id.tv_time);
        TextView unreadView = ViewHolderHelper.findView(convertView, R.id.tv_unread);

        Message message = getItem(position);
        long unread;
        if (message.isFixed) {
            nameView.setText(message.content);
            contentView.setText("");
            timeView.setText("");
            if (message.message_type == 1003) {
                // Type 1003 shows the unread total over all messages.
                unread = messageDao.countAllUnread();
            } else {
                AppItemState state = stateManager.findStateByType(message.message_type);
                // The mark for these rows is at most 1. A state code of 2 against a no-update sign
                // of 0 shows "1"; no stored state shows nothing.
                unread = state != null && state.getCode() != state.noUpdateSign ? 1 : 0;
            }
        } else {
            nameView.setText(getTitle(message));
            // A notice's content is its JSON; its text is unwrapped as for its notification.
            contentView.setText(message.message_type > 4 ? message.parseNotifyContent() : message.parseContent());
            timeView.setText(message.created_at);
            unread = messageDao.countUnreadForMessage(mContext, message);
        }
        if (unread > 0) {
            unreadView.setVisibility(View.VISIBLE);
            // 150 shows as "99+"; 7 shows as "7".
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            unreadView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private String getTitle(Message message) {
        // The group id is checked first, so a group message with a type above 4 is still titled by
        // its group.
        if (!TextUtils.isEmpty(message.group_id)) {
            return groupDao.getGroupName(mContext, message.group_id);
        }
        if (message.message_type > 4) {
            return MessageTypes.getNotificationTitle(message.message_type);
        }
        // An is_come of 1 means the message came in, so the peer is its sender. Any other result
        // uses the receiver.
        String peerId = StringUtil2.toInt(message.is_come) == 1 ? message.sender_id : message.receiver_id;
        return friendDao.getFriendName(mContext, peerId);
    }
}
