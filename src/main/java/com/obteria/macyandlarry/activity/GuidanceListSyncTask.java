/*
 * Fetches item states through fetchRedDot on a background thread. On the result thread it parses
 * the "hw_msgs" field into AppItemState objects, saves them with saveStates and refreshes
 * TeachingGuidanceListActivity. Errors in either phase are printed and swallowed, so a failed sync
 * leaves the stored states and the list as they were.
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

class GuidanceListSyncTask extends FixedAsyncTask<String, String, HttpResult> {
    final TeachingGuidanceListActivity activity;

    public GuidanceListSyncTask(TeachingGuidanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        return fetchRemoteGuidance(params);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        onRemoteGuidanceFetched(result);
    }

    protected HttpResult fetchRemoteGuidance(String... params) {
        HttpResult result = new HttpResult();
        // Success is set only if fetchRedDot returns without throwing; a thrown exception leaves
        // it false, and the post step then does nothing.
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

    protected void onRemoteGuidanceFetched(HttpResult result) {
        try {
            // The reply must be a JSON object with a string field "hw_msgs" that holds a JSON
            // array. getString throws JSONException when the key is missing, and the catch below
            // absorbs it.
            if (result.isSuccess()) {
                // The token's subclass carries List<AppItemState> as its type, so GsonUtil builds
                // AppItemState elements rather than untyped objects.
                Type type = new GuidanceStateListToken(this).getType();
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
