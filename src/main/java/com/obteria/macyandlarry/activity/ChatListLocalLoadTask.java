/*
 * Runs for ChatListActivity. One AppStateManager instance is used both by the background fetch and
 * by the save that follows, and an HttpResult carries the JSON between them.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.database.AppStateManager;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.http.HttpResult;

/**
 * Fetches the app grant list JSON in the background. On the UI thread it then saves that JSON
 * through saveGrantJson.
 */
class ChatListLocalLoadTask extends FixedAsyncTask<String, Void, Object> {
    final ChatListActivity activity;
    AppStateManager database = new AppStateManager();

    public ChatListLocalLoadTask(ChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * A VolleyError and any other exception both only print a trace. Success is then not set, so
     * storeResult saves nothing.
     */
    protected HttpResult loadLocalData(String... params) {
        HttpResult result = new HttpResult();
        try {
            String jsonString = database.fetchGrantList(activity);
            result.setData(jsonString);
            result.setSuccess(true);
        } catch (VolleyError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void storeResult(HttpResult result) {
        try {
            // Empty data is skipped. Null data throws on length() and is caught below, so a failed
            // or empty fetch never overwrites the saved grant JSON.
            if (result.isSuccess() && result.getData().length() > 0) {
                database.saveGrantJson(activity, result.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        return loadLocalData(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        storeResult((HttpResult) o);
    }
}
