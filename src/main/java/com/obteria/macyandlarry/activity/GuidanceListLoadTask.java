/*
 * Reads the grant list through AppStateManager on a background thread. On the result thread it
 * saves the returned JSON and asks TeachingGuidanceListActivity to refresh its apps.
 * doInBackground and onPostExecute only delegate to the two protected methods, which a subclass
 * can override.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.database.AppStateManager;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.http.HttpResult;

class GuidanceListLoadTask extends FixedAsyncTask<String, String, HttpResult> {
    final TeachingGuidanceListActivity activity;
    /**
     * The same manager instance serves both the background read and the save on the result thread.
     */
    AppStateManager database = new AppStateManager();

    public GuidanceListLoadTask(TeachingGuidanceListActivity adapter) {
        this.activity = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        return queryLocalGuidance(params);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        onLocalGuidanceLoaded(result);
    }

    protected HttpResult queryLocalGuidance(String... params) {
        HttpResult result = new HttpResult();
        // Any exception leaves success false, so onLocalGuidanceLoaded skips both the save and the
        // refresh.
        try {
            String installs = database.fetchGrantList(activity);
            result.setData(installs);
            result.setSuccess(true);
        } catch (VolleyError error) {
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    protected void onLocalGuidanceLoaded(HttpResult result) {
        try {
            if (result.isSuccess()) {
                // An empty payload is not saved and triggers no refresh. A null payload throws
                // here, and the catch prints the error without rethrowing it.
                if (result.getData().length() > 0) {
                    database.saveGrantJson(activity, result.getData());
                    activity.refreshApps();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
