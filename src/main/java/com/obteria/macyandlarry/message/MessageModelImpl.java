package com.obteria.macyandlarry.message;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.b.message.HomeworkSender;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.UnReadInfo;

/**
 * Server side of the reminder screen: the unread list of a notice, and the two kinds of reminder.
 */
public class MessageModelImpl {

    /**
     * One page of the notice's unread user ids, start being the number already shown.
     */
    public void loadUnReadInfo(String messageId, int start, int limit, Listener<UnReadInfo> listener, ErrorListener errorListener) {
        HomeworkSender.getUnReadInfo(messageId, start, limit, listener, errorListener);
    }

    /**
     * Reminds the notice's unread receivers.
     */
    public void sendRemind(MessageTheme notice, Listener<Message> listener, ErrorListener errorListener) {
        HomeworkSender.sendThemeMessage(notice, listener, errorListener);
    }

    /**
     * Reminds the parents who have not submitted the homework.
     */
    public void sendUnsubmittedNotice(HWContent content, Listener<Message> listener, ErrorListener errorListener) {
        HomeworkSender.sendUnsubmittedNotice(content, listener, errorListener);
    }
}
