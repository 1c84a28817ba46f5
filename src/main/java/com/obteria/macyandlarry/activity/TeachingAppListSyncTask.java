/*
 * Fetches item states through fetchRedDot on a background thread. On the result thread it parses
 * the "hw_msgs" field into AppItemState objects, saves them with saveStates and refreshes
 * TeachingApplistActivity. Errors in either phase are printed and swallowed, so a failed sync
 * leaves the stored states and the shown list unchanged.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.entity.AppItemState;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.http.HttpResult;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class TeachingAppListSyncTask extends FixedAsyncTask<String, String, HttpResult> {
    final TeachingApplistActivity activity;

    public TeachingAppListSyncTask(TeachingApplistActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        return fetchRemoteApps(params);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        onRemoteAppsFetched(result);
    }

    protected HttpResult fetchRemoteApps(String... params) {
        HttpResult result = new HttpResult();
        // Success is set only if fetchRedDot returns normally; otherwise success stays false and
        // the post step does nothing.
        try {
            AppStateManager database = new AppStateManager();
            String response = database.fetchRedDot(activity);
            result.setData(response);
            result.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void onRemoteAppsFetched(HttpResult result) {
        try {
            // The reply must be a JSON object whose string field "hw_msgs" holds a JSON array. A
            // missing key makes getString throw JSONException, which the catch below absorbs.
            if (result.isSuccess()) {
                // AppItemStateListToken supplies List<AppItemState> as the target type, so
                // GsonUtil builds AppItemState elements rather than untyped objects.
                Type type = new AppItemStateListToken(this).getType();
                JSONObject response = new JSONObject(result.getData());
                String json = response.getString("hw_msgs");
                List<AppItemState> list = (List<AppItemState>) GsonUtil.fromJson(json, type);

                AppStateManager database = new AppStateManager();
                database.saveStates(list);
                activity.refreshApps();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
