/*
 * Loads the next batch of saved messages for TypeFragment. doInBackground queries MessageSaveDao
 * for the category's item type, using the number of messages already listed as the offset.
 * onPostExecute stops the pull indicator, then appends the batch, refreshes the category when the
 * list is still empty, or shows a "no more" toast.
 */
package com.obteria.macyandlarry.fragment;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.async.FixedAsyncTask;

public class LoadMoreTypeTask extends FixedAsyncTask<Void, Void, Group<Message>> {
    final TypeFragment fragment;

    protected LoadMoreTypeTask(TypeFragment typeFragment) {
        fragment = typeFragment;
    }

    private Group<Message> loadMessages(){
        // Only the type and the offset are passed, so the batch length is decided by the DAO.
        // pageSize from the base class is not used here.
        return fragment.dao.queryByType(fragment.activity, fragment.categorys.getItem_type(), fragment.messages.size());
    }

    private void appendMessages(Group<Message> messages){
        // The append goes into the list the adapter was given, so notifyDataSetChanged is enough
        // to show the new rows.
        fragment.messages.addAll(messages);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected Group<Message> doInBackground(Void... voids) {
        return loadMessages();
    }

    @Override
    protected void onPostExecute(Group<Message> result) {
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
