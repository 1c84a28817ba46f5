/*
 * Handles a whitelist reply. It shows the empty hint when no entries arrive, saves the entries
 * locally, then reloads the on-screen list from the database.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.WhiteListListBean;
import com.zzvcom.eduxin.hunan.R;

class WhiteListLoadListener implements Response.Listener {
    final WhiteListActivity activity;

    WhiteListLoadListener(WhiteListActivity whitelistactivity) {
        this.activity = whitelistactivity;
    }

    public void handleList(WhiteListListBean whitelistlistbean) {
        if (whitelistlistbean.getData().size() < 1)
            activity.findViewById(R.id.nothingtv).setVisibility(View.VISIBLE);
        // The screen is filled from the database, not from the reply, so saveBeans runs before the
        // load task starts.
        activity.saveBeans(whitelistlistbean.getData());
        (new WhiteListLoadTask(activity)).execute(new Void[0]);
    }

    @Override
    public void onResponse(Object obj) {
        handleList((WhiteListListBean) obj);
    }
}
