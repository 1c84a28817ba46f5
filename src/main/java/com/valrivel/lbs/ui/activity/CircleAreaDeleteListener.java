/*
 * Handles the server's reply to deleting a circle area. On success it drops the selected area from
 * the activity's list, refreshes the adapter, then deletes the matching local database row by
 * server id; a failed result changes nothing.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;

import com.android.volley.Response;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.valrivel.lbs.datafactory.table.CircleAreaTable;

import java.sql.SQLException;

class CircleAreaDeleteListener implements Response.Listener {
    final CustomAreaListActivity activity;

    CircleAreaDeleteListener(CustomAreaListActivity customareaactivity) {
        this.activity = customareaactivity;
    }

    public void handleDeleteResult(ResultBean result) {
        Log.d("CustomAreaListActivity", (new StringBuilder("response: "))
                .append(result.isSucceed()).toString());
        // A non-success result returns here, before the list, adapter or database is touched.
        if (!result.isSucceed()) return;

        activity.areaList.remove(activity.selectedArea);
        activity.adapter.setAreas(activity.areaList);
        activity.adapter.notifyDataSetChanged();
        LbsDataAccess dbhelper = LbsDataAccess
                .getInstance(activity);
        // The row is matched on server_id as text, so a selected area with id 42 is looked up as
        // "42".
        QueryBuilder builder = dbhelper.getQueryBuilder(CircleAreaTable.class);
        try {
            builder.where().eq("server_id", Integer.toString(activity.selectedArea.getServer_id()));
            CircleAreaTable areatable = (CircleAreaTable) dbhelper.queryObject(CircleAreaTable.class, builder);
            // An SQL error is only printed, so the area is gone from the screen but its row stays
            // in the database.
            dbhelper.delete(CircleAreaTable.class, areatable);
        } catch (SQLException sqlexception) {
            sqlexception.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleDeleteResult((ResultBean) obj);
    }
}
