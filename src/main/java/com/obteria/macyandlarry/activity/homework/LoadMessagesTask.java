/*
 * Background loader for one page of homework or notice messages. doInBackground reads rows from
 * the activity's local message DAO using the params (type, start, count). onPostExecute runs on
 * the UI thread: it shows the empty view for an empty first page, or appends the rows and marks
 * them read. Marking read reports each unread message through MessageApi, where the ReadStatus
 * listeners and processor handle the reply. Local read flags are then updated in bulk for the
 * sender or type. pageIndex is written during the load and read again when results are shown.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.message.send.MessageApi;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.common.http.listener.LocalProcessor;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class LoadMessagesTask extends FixedAsyncTask {
    final HomeWorkActivity activity;
    /**
     * Copied from params[1] during the background load and read on the UI thread by showMessages,
     * where 0 means the first page.
     */
    public Integer pageIndex;
    LoadMessagesTask(HomeWorkActivity activity) {
        this.activity = activity;
    }

    protected List<Message> loadMessages(Object... params) {
        List<Message> messageList = null;
        try {
            // The params are expected as three Integers. A short array or a wrong type throws, is
            // caught below and leaves the list null.
            pageIndex = (Integer) params[1];
            //按查询参数在本地搜索
            if (activity.messageType != 0
                    && (activity.messageType == 7 || activity.messageType == 18)) {
                // Types 7 and 18 are also filtered by the activity's senderId, in addition to the
                // paging arguments.
                messageList = activity.messageDao.querySenderNotices(activity, (Integer) params[0], activity.senderId, (Integer) params[1], (Integer) params[2]);
            } else if (activity.messageType == 13) {
                messageList = activity.messageDao.queryIncomingByType((Integer) params[0],(Integer) params[1], (Integer) params[2]);
            } else {
                messageList = activity.messageDao.queryIncomingByType((Integer) params[0], (Integer) params[1], (Integer) params[2]);
            }
        } catch (final Exception e) {
            e.printStackTrace();
            AppLogger.logError(e.getMessage());
        }
        // Null after any failure, which showMessages treats like an empty page.
        return messageList;
    }

    /**
     * 标记当前消息已读
     */
    private void markMessageRead(Message msg) {
        // Only unread messages are reported. The flag is set on the object before the request, so
        // another pass over the same object sends nothing.
        if (msg.is_read != 1) {
            // The receiver id is filled with the logged-in user's id before the report goes out.
            msg.receiver_id = UserSession.getInstance(activity.getActivityContext()).getUserId();
            msg.is_read = 1;
            String message_id = msg.message_id;
            Response.Listener<CodeMessage> successListener =  new ReadStatusSuccessListener(this,message_id);
            LocalProcessor processor = new ReadStatusProcessor(this,message_id);
    	    Response.ErrorListener errorListener = new ReadStatusErrorListener(this);
            // A success only logs the id. The processor marks the row read locally only on reply
            // code "1", and errors are only logged.
            MessageApi.reportStatic(activity.getActivityContext(), msg, successListener, errorListener, processor);
       }
    }

    /**
     * 处理消息，同时标记为已读等
     */
    private void processMessages(List<Message> list) {
        try {
            for (Message msg : list) {
                //通过类型标记消息已读状态
                String type = StringUtil2.toStringSafe((Object) msg.getMessage_type());
                // Type 12 messages are not reported one by one, but the bulk local update below
                // still runs.
                if (!type.equals("12")) {
                    markMessageRead(msg);
                }
            }
            // Alert types mark every notice from this sender read; other types mark the activity's
            // whole message type read in the local store.
            if (MessageTypes.isAlertType(activity.messageType)) {
                activity.messageDao.markSenderNoticesRead(activity.senderId);
            } else {
                activity.messageDao.markReadOfType(activity,activity.messageType);
            }
            KeyboardUtil.hideKeyboard(activity.getActivityContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showMessages(List<Message> messageList) {
        //关闭上拉或下拉刷新
        activity.messageListView.onRefreshComplete();
        if (messageList == null || messageList.size() == 0) {
            // An empty later page leaves the rows already shown in place; only an empty first page
            // switches to the empty view.
            if(pageIndex == 0){
                activity.findViewById(R.id.nothing).setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
        } else{
            //总数大于0时，渲染到列表，作标志已读处理
            // A first page replaces the rows, so two reloads at once show each row once.
            if (pageIndex == 0) activity.messages.clear();
            activity.appendMessages(messageList);
            processMessages(messageList);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The Object result is the list returned by loadMessages and may be null.
        List<Message> list = (List<Message>) result;
        showMessages(list);
    }
}
