/*
 * On a successful save reply, writes every whitelist entry to the local database, confirms with a
 * toast and closes the edit screen; a failed reply does nothing.
 */
package com.valrivel.lbs.ui.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.ResultBean;
import com.valrivel.lbs.datafactory.table.WhiteList;
import com.zzvcom.eduxin.hunan.R;

class WhiteListSaveListener implements Response.Listener {
    final WhiteListEditActivity activity;

    WhiteListSaveListener(WhiteListEditActivity whitelisteditactivity) {
        this.activity = whitelisteditactivity;
    }

    public void handleSaveResult(ResultBean result) {
        if (result.isSucceed()) {
            // The whole list is written with insertOrUpdate, not just the edited entry, so each
            // entry the screen holds reaches the database.
            for (WhiteList whitelist : activity.whiteList) {
                activity.dbHelper.insertOrUpdate(WhiteList.class, whitelist);
            }
            Toast.makeText(activity, R.string.whitelist_save_hint, Toast.LENGTH_SHORT).show();
            activity.finish();
        }

    }

    @Override
    public void onResponse(Object obj) {
        handleSaveResult((ResultBean) obj);
    }
}
