/*
 * Loads the next batch of messages for NewestFragment. doInBackground queries messageDao, using
 * the current list size as the offset. onPostExecute runs on the UI thread: it stops the pull
 * indicator, then appends the batch, refreshes the category when nothing has loaded at all, or
 * shows a "no more" toast.
 */
package com.obteria.macyandlarry.fragment;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.List;

public class LoadMoreMessagesTask extends FixedAsyncTask<Void, Void, List<Message>> {
    final NewestFragment fragment;

    protected LoadMoreMessagesTask(NewestFragment newestFragment) {
        fragment = newestFragment;
    }

    private List<Message> loadMessages(){
        // The fragment's pageSize limits the batch and the count already shown is the offset. With
        // pageSize 5 and 10 messages listed, it asks for 5 rows after the first 10. The third
        // argument is passed as written.
        return  fragment.messageDao.queryIncomingByType(fragment.pageSize,fragment.messages.size(),6);
    }

    private void appendMessages(List<Message> messages){
        fragment.messages.addAll(messages);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected List<Message> doInBackground(Void... voids) {
        return loadMessages();
    }

    @Override
    protected void onPostExecute(List<Message> result) {
        // Runs before any branch, so the refresh indicator stops even when the query returned
        // nothing.
        fragment.refreshListView.onRefreshComplete();
        if (result != null && result.size() > 0) {
            appendMessages(result);
        }else if (fragment.messages.size() == 0) {
            KeyboardUtil.refreshCategory(this.fragment.activity, this.fragment.categoryType);
        }
        else {
            fragment.showToast("没有了");
        }
    }


}
