/*
 * Loads the message lists for each default category of ExpertRecommend and hands them to its
 * pager. onPreExecute shows a progress dialog, doInBackground fills the activity's
 * categoryMessages and marks messages read, and onPostExecute dismisses the dialog and rebuilds
 * the pager, tabs and selected page. The result travels through the activity's map, not the task's
 * return value.
 */
package com.obteria.macyandlarry.activity.messages;

import com.obteria.macyandlarry.entity.Categorys;
import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.async.FixedAsyncTask;

import java.util.List;

public class RecommendLoadTask extends FixedAsyncTask<Void, Void, Void> {
    final ExpertRecommend activity;
    private List<Message> messages;

    protected RecommendLoadTask(ExpertRecommend activity) {
        this.activity = activity;
    }

    /**
     * NEWEST is read from the recommendation database for the activity's messageType with
     * arguments 0 and 6; every other category goes to the message database by its item type.
     */
    private List<Message> loadMessages(Categorys category) {
        if (Categorys.NEWEST.equals(category)) {
            return this.activity.recommendDatabase.queryIncomingByType(this.activity.messageType, 0, 6);
        }
        return this.activity.messageDatabase.queryByType(this.activity.getActivityContext(), category.getItem_type(), 0);
    }

    protected Void loadInBackground(Void... params) {
        // Clearing first drops lists from an earlier run before each category is stored again.
        this.activity.categoryMessages.clear();
        for (int i = 0; i < ExpertRecommend.DEFAULT_CATEGORYS.length; i++) {
            this.messages = loadMessages(ExpertRecommend.DEFAULT_CATEGORYS[i]);
            this.activity.categoryMessages.put(ExpertRecommend.DEFAULT_CATEGORYS[i], this.messages);
        }
        this.activity.markRead();
        return null;
    }

    protected void onLoaded(Void result) {
        this.activity.dismissProgressDialog();
        // The adapter is reset before the new map is set, and the tab strip is bound after that,
        // before the saved pageNum is selected.
        this.activity.pagerAdapter.reset();
        this.activity.pagerAdapter.setMessages(this.activity.categoryMessages);
        this.activity.tabStrip.setViewPager(this.activity.viewPager);
        this.activity.viewPager.setCurrentItem(this.activity.pageNum);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgressDialogMessage(null, "正在加载中...");
    }
}
