/*
 * Handles taps on ChatListActivity's list. It first clears the update sign for the tapped
 * message's type. Then it either shows a tip from AppStateManager or opens a screen chosen by the
 * message type. Null rows and rows whose message_id is "-1" are ignored.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.StringUtil2;

@SuppressWarnings("rawtypes")
class ChatListItemClickListener implements AdapterView.OnItemClickListener {
    final ChatListActivity activity;

    ChatListItemClickListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Message message = (Message) parent.getItemAtPosition(position);
        if (message == null || "-1".equals(message.message_id)) {
            return;
        }

        // 清除该群组提示数
        new AppStateManager().updateStateCode(message.getMessage_type(), new AppItemState().noUpdateSign);

        final String tip = new AppStateManager().getTipForApp(activity, message.getContent());
        // A non-empty tip is shown as a long toast instead of opening anything, and only an empty
        // tip lets the type checks run.
        if (tip.length() > 0) {
            Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
        } else {
            int message_type = StringUtil2.toInt(message.message_type);
            // Types are compared as parsed integers. A type matching none of 1000 to 1005 opens
            // nothing, and 1001 and 1005 both open TeachingApplistActivity.
            if (message_type == StringUtil2.parseInt("1000")) {
                Intent intent2 = new Intent(activity,
                        TeachingGuidanceListActivity.class);
                activity.startActivity(intent2);
            } else if (message_type == StringUtil2.parseInt("1001")) {
                Intent intent2 = new Intent(activity,
                        TeachingApplistActivity.class);
                activity.startActivity(intent2);
            } else if (message_type == StringUtil2.parseInt("1002")) {
                new AuthSession(activity, StringUtil2.parseInt("1002"))
                        .openResource();
            } else if (message_type == StringUtil2.parseInt("1003")) {
                Intent intent2 = new Intent(activity,
                        ChatListForJiShiTongXunActivity.class);
                intent2.putExtra("message_type", message.message_type);
                intent2.putExtra("sender_id", message.sender_id);
                activity.startActivity(intent2);
            } else if (message_type == StringUtil2.parseInt("1004")) {
                // For 1004 the AuthSession is built with 4096 rather than the message type.
                new AuthSession(activity, 4096)
                        .openResource();
            } else if (message_type == StringUtil2.parseInt("1005")) {
                Intent intent2 = new Intent(activity,
                        TeachingApplistActivity.class);
                activity.startActivity(intent2);
            }
        }


    }
}
