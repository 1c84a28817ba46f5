/*
 * Reads the grant list through AppStateManager on a background thread. On the result thread it
 * saves the returned JSON and asks TeachingApplistActivity to refresh its apps. doInBackground and
 * onPostExecute only delegate to the two protected methods, which subclasses can override.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.database.AppStateManager;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.http.HttpResult;

public class TeachingAppListLoadTask extends FixedAsyncTask<String, String, HttpResult> {
    final TeachingApplistActivity activity;
    /**
     * The same manager instance serves both the background read and the save on the result thread.
     */
    AppStateManager database = new AppStateManager();

    public TeachingAppListLoadTask(TeachingApplistActivity adapter) {
        this.activity = adapter;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HttpResult doInBackground(String... params) {
        return queryLocalApps(params);
    }

    @Override
    protected void onPostExecute(HttpResult result) {
        onLocalAppsLoaded(result);
    }

    protected HttpResult queryLocalApps(String... params) {
        HttpResult result = new HttpResult();
        // Any exception leaves success false, so onLocalAppsLoaded skips both the save and the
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

    protected void onLocalAppsLoaded(HttpResult result) {
        try {
            if (result.isSuccess()) {
                // An empty payload is not saved and causes no refresh. A null payload throws here,
                // and the catch prints the error without rethrowing it.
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
