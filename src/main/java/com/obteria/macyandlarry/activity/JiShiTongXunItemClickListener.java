/*
 * Opens the screen for a tapped conversation row in ChatListForJiShiTongXunActivity, choosing by
 * message type. Attendance syncs with the server and leave opens a web view. Types 6, 7, 12, 13
 * and 18 open NoticesActivity, 17 opens SchoolNoAttentionListActivity, and 16 fetches from the
 * server. Any other type opens ChatDetailActivity. Null rows and rows whose message_id is "-1" are
 * ignored.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.RequestBuilder;
import com.obteria.macyandlarry.util.StringUtil2;

@SuppressWarnings("rawtypes")
class JiShiTongXunItemClickListener implements AdapterView.OnItemClickListener {
    final ChatListForJiShiTongXunActivity activity;

    JiShiTongXunItemClickListener(ChatListForJiShiTongXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Message message = (Message) parent.getItemAtPosition(position);
        if (message == null || "-1".equals(message.message_id)) {
            return;
        }
        int message_type = StringUtil2.toInt(message.message_type);
        // The attendance and leave types come from MessageTypes and are checked first. If either
        // equals one of the fixed numbers below, this earlier branch wins.
        if (message_type == StringUtil2.toInt(Integer.valueOf(MessageTypes.getAttendanceType()))) {
            activity.syncServer();
        } else if (message_type == StringUtil2.toInt(Integer.valueOf(MessageTypes.getLeaveType()))) {
            Bundle b1 = new Bundle();
            b1.putString("url", RequestBuilder.buildUrl(activity, 3, null));
            // Unlike the code-3 web views opened by the header listeners, this bundle also sets
            // isOtherApp.
            b1.putBoolean("isOtherApp", true);
            activity.openActivity(ZiYuanWebViewActivity.class, b1);
        } else if (message_type == 6 || message_type == 12 || message_type == 13 ||
                message_type == 7 || message_type == 18) {
            Intent intent2 = new Intent(activity, NoticesActivity.class);
            intent2.putExtra("message_type", message.message_type);
            activity.startActivity(intent2);
        } else if (message_type == 17) {
            Intent intent2 = new Intent(activity, SchoolNoAttentionListActivity.class);
            intent2.putExtra("message_type", message.message_type);
            intent2.putExtra("sender_id", message.sender_id);
            activity.startActivity(intent2);
        } else if (message_type == 16) {
            activity.fetchFromServer();
        } else {
            // group_id is null for a single chat, otherwise a group chat
            Intent intent2 = new Intent(activity, ChatDetailActivity.class);
            // 群聊判断
            String group_id = message.group_id;

            intent2.putExtra("message_type", message.message_type);
            if (group_id == null || "".equals(group_id)) {
                //单聊
                if (StringUtil2.toInt(message.is_come) == 1) {
                    //对方发来的信息
                    intent2.putExtra("receiver_id", message.sender_id);
                } else {
                    intent2.putExtra("receiver_id", message.receiver_id);
                }

            } else {
                intent2.putExtra("group_id", group_id);
            }

            activity.startActivity(intent2);
        }
    }
}
