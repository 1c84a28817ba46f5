/*
 * Loads a page of the notices the user sent from the database in the background and adds them to
 * SendNoticesLogActivity's list on the UI thread. doInBackground hands the three integer params to
 * loadMessages, which queries messageDao.querySentByType. onPostExecute passes the result to
 * onMessagesLoaded. This task only appends rows and never clears the list.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class SentNoticesLoadTask extends FixedAsyncTask {
    final SendNoticesLogActivity owner;
    /**
     * The third query param, kept from the background step; onMessagesLoaded treats 0 as the first
     * page.
     */
    private Integer pageType;

    public SentNoticesLoadTask(SendNoticesLogActivity activity) {
        this.owner = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadMessages(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onMessagesLoaded((List<Message>) result);
    }

    private void appendMessages(List<Message> messages) {
        // The row count before appending is the scroll target used below.
        int i = owner.messages.size();

        owner.messages.addAll(messages);
        owner.adapter.notifyDataSetChanged();

        // With 20 rows already shown, the list scrolls to position 20, which (the header row
        // counted) is the last row shown before, with the new ones under it.
        owner.listView.setSelection(i);
    }

    protected List<Message> loadMessages(Object... params) {
        List<Message> messages = null;
        try {
            // Set before the query, so it holds a value even when querySentByType throws.
            pageType = (Integer) params[2];
            messages = owner.messageDao.querySentByType(owner, (Integer) params[0], (Integer) params[1], (Integer) params[2]);
        } catch (Exception e) {
            // A failed query is logged and returns null, which onMessagesLoaded handles as no more
            // messages.
            e.printStackTrace();
        }
        return messages;
    }

    protected void onMessagesLoaded(List<Message> messages) {
        // The refresh spinner stops for every result, empty or not.
        owner.refreshView.onRefreshComplete();
        if ((messages == null) || (messages.size() == 0)) {
            //没有消息了
            if (pageType == 0) {//第一页都没有内容则显示空提示
                View nothing = owner.findViewById(R.id.nothing);
                nothing.setVisibility(View.VISIBLE);

                owner.listView.setVisibility(View.GONE);
            }
        } else {
            appendMessages(messages);
        }
    }
}
