/*
 * Carries out the action chosen from a message's pop-up menu. The target message comes from
 * actionMenu and the action from its adapter at the clicked position. The menu is dismissed after
 * every choice, including actions the switch does not handle.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.Action;
import com.obteria.macyandlarry.entity.Message;

/**
 * 消息菜单事件监听器
 */
class MessageMenuItemClickListener implements AdapterView.OnItemClickListener {

    final ChatDetailActivity activity;

    MessageMenuItemClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id) {
        Message target = (Message) activity.actionMenu.getTarget();
        Action action = activity.actionMenu.getAdapter().getItem(position);
        switch (action) {
            case COPY:
                activity.copyToClipboard(activity.getMessageText(target));
                break;
            case DELETE:
                // Delete runs in this order: storage through the activity first, then the
                // in-memory list, then an adapter refresh so the row disappears, and finally the
                // soft keyboard is hidden.
                activity.deleteMessage(target);
                activity.messageList.remove(target);
                activity.messageAdapter.notifyDataSetChanged();
                KeyboardUtil.hideSoftInput(activity.getActivityContext());
                break;
            case RESEND:
                activity.resendMessage(target);
                break;
            case FORWARD://转发
                Bundle bundle = new Bundle();
                // message_source is set to "1" when the message has an empty group_id and to "2"
                // when it has one.
                if (TextUtils.isEmpty(target.group_id)) {
                    target.message_source = "1";
                } else {
                    target.message_source = "2";
                }
                // target is changed in place before it is put in the bundle, so the message object
                // held in the list also carries the new message_source. putSerializable requires
                // Message to be Serializable.
                bundle.putSerializable("forward_msg", target);
                bundle.putInt("message_type", 9);
                activity.startActivityWithExtras(GroupTreeActivity.class, bundle);
                break;

            default:
        }
        // Dismissing after the switch closes the menu for every action, including those that fall
        // to default.
        activity.actionMenu.dismiss();
    }
}
