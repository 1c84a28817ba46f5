/*
 * Loads a page of chat history between fromId and toId in the background and hands it to the
 * activity on the UI thread. Each run first marks messages read. It then queries up to 10
 * messages, using the current size of messageList as the offset.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.Collections;
import java.util.List;

/**
 * 获取消息的历史记录的异步类
 */
public class LoadMessagesTask extends FixedAsyncTask<String, Void, Object> {

    private String fromId;
    private String toId;
    final ChatDetailActivity activity;

    public LoadMessagesTask(
            ChatDetailActivity activity,
            String fromId,
            String toId) {
        this.activity = activity;
        this.fromId = fromId;
        this.toId = toId;
    }

    //后台线程加载消息
    protected List<Message> loadMessages(String... datas) {
        List<Message> l = null;
        activity.markMessagesRead();
        try {
            l = activity.messageDao.queryChatHistory(activity,
                    fromId, toId, activity.messageList.size(), 10);
            // The query result is reversed before it is shown. If the query throws, or returns
            // null so that reverse throws, l stays null and null is passed to onHistoryLoaded.
            Collections.reverse(l);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return l;
    }

    //UI线程展示消息
    protected void showMessages
    (
            List<Message> messageList
    ) {
        activity.onHistoryLoaded(messageList);
    }

    @Override
    protected Object doInBackground(String... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showMessages((List<Message>) o);
    }
}
