/*
 * Loads the student's whitelist through the activity's dbHelper in doInBackground and hands the
 * result to the activity's list and adapter in onPostExecute.
 */
package com.valrivel.lbs.ui.activity;

import com.valrivel.common.async.FixedAsyncTask;
import com.valrivel.lbs.datafactory.table.WhiteList;

import java.util.List;

class WhiteListLoadTask extends FixedAsyncTask<Void, Void, List<WhiteList>> {
    final WhiteListActivity activity;

    public WhiteListLoadTask(WhiteListActivity whitelistactivity) {
        super();
        this.activity = whitelistactivity;
    }

    protected List<WhiteList> loadWhiteList(Void avoid[]) {
        // On a query exception the trace is printed and null is returned, so the activity's
        // whiteList is then set to null.
        List<WhiteList> worldlist = null;
        try {
            worldlist = activity.dbHelper.queryWhiteLists(activity.student);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return worldlist;

    }

    protected void showWhiteList(List<WhiteList> whitelist) {
        try{
            // The activity's whiteList is replaced by the returned list, and an adapter failure is
            // printed, not rethrown.
            activity.whiteList = whitelist;
            activity.adapter.setItems(activity.whiteList);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected List<WhiteList> doInBackground(Void avoid[]) {
        return loadWhiteList(avoid);
    }

    @Override
    protected void onPostExecute(List<WhiteList> list) {
        showWhiteList(list);
    }

    @Override
    protected void onPreExecute() {
    }
}
