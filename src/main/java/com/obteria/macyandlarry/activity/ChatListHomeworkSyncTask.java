/*
 * Background task for ChatListActivity. doInBackground fetches state JSON through
 * AppStateManager.fetchRedDot. onPostExecute parses the hw_msgs field into AppItemState entries,
 * saves them and refreshes the activity's list. The HttpResult built in the first step is the only
 * value passed between the two steps.
 */
package com.obteria.macyandlarry.activity;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AppItemState;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.http.HttpResult;

import java.util.List;

import org.json.JSONObject;

class ChatListHomeworkSyncTask extends FixedAsyncTask<String, Void, Object> {
    final ChatListActivity activity;


    public ChatListHomeworkSyncTask(ChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * Success is set only after the fetch returns. If the fetch throws, the trace is printed and
     * the result keeps the state of a new HttpResult.
     */
    protected HttpResult loadHomeworkMessages(String... params) {
        HttpResult result = new HttpResult();
        try {
            String jsonString = new AppStateManager().fetchRedDot(activity);

            result.setData(jsonString);

            result.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void saveHomeworkMessages(HttpResult result) {
        try {
            if (result.isSuccess()) {
                TypeToken<List<AppItemState>> token = new HomeworkTypeToken(this);
                // HomeworkTypeToken carries the List<AppItemState> type for Gson. A missing
                // hw_msgs key or bad JSON throws and is caught below, so nothing is saved or
                // refreshed.
                List<AppItemState> list = GsonUtil.fromJson(new JSONObject(result.getData()).getString("hw_msgs"), token.getType());

                new AppStateManager().saveStates(list);
                // The refresh follows the save so the list reads the new states.
                activity.refreshList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        return loadHomeworkMessages(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        saveHomeworkMessages((HttpResult) o);
    }
}
