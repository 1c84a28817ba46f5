/*
 * Loads one page of SettingResultTable history for PushHistoryActivity off the main thread and
 * then shows it. doInBackground expects the page number and page size as its first two arguments,
 * stores the page, and queries LbsDataAccess for the activity's user; any exception yields null.
 * onPostExecute ends the pull-to-refresh, then shows the empty view, appends the rows, or replaces
 * them for page 0.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.datafactory.table.SettingResultTable;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;

/**
 * PushHistoryActivity 的历史推送列表加载 Task。
 */
class PushHistoryLoadTask extends FixedAsyncTask {

    final PushHistoryActivity activity;

    PushHistoryLoadTask(PushHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Set in loadHistory before the query, then read by showHistory to tell the first page (0)
     * from later pages.
     */
    public Integer page;

    protected ArrayList<SettingResultTable> loadHistory(
            Object... arg0) {
        try {
            page = (Integer) arg0[0];
            int pagesize = (Integer) arg0[1];
            LbsDataAccess da = LbsDataAccess.getInstance(this.activity);
            ArrayList<SettingResultTable> history = (ArrayList<SettingResultTable>) da
                    .querySettingResults(this.activity.user, page, pagesize);
            return history;
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.logError(ex.getMessage());
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return loadHistory(arg0);
    }

    protected void showHistory(ArrayList<SettingResultTable> history) {
        // The refresh indicator is stopped on every result, including null and empty ones.
        this.activity.pullListView.onRefreshComplete();
        if (history == null || history.size() == 0) {
            // An empty later page changes nothing, so loading past the end keeps the rows already
            // shown.
            if (page == 0) {//第一页
                View nor = this.activity.findViewById(R.id.push_nothing);
                nor.setVisibility(View.VISIBLE);
                this.activity.listView.setVisibility(View.GONE);
            }
        } else {
            // A first page replaces the rows, so two reloads at once show each row once.
            if (page == 0) this.activity.results.clear();
            this.activity.appendResults(history);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        showHistory((ArrayList<SettingResultTable>) result);
    }
}
