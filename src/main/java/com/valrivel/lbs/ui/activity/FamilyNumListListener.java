/*
 * Receives the family-number list from the server, hands each entry to the activity to store, and
 * then rebuilds the views once.
 */
package com.valrivel.lbs.ui.activity;

import android.util.Log;

import com.android.volley.Response;
import com.valrivel.lbs.datafactory.bean.FamilyNumBean;
import com.valrivel.lbs.datafactory.bean.FamilyNumListBean;

import java.util.List;

class FamilyNumListListener implements Response.Listener<FamilyNumListBean> {
    final FamilyNumActivity activity;

    FamilyNumListListener(FamilyNumActivity activity) {
        this.activity = activity;
    }
    public void handleList(FamilyNumListBean results){
        Log.d("debug", " tag: " + results.getData().size());
        List<FamilyNumBean> beans = results.getData();
        for(FamilyNumBean bean:beans){
            activity.savePhoneNumber(bean);
        }
        // Views are built after the loop, so they reflect every saved number; an empty list still
        // rebuilds them.
        activity.initViews();
    }
    @Override
    public void onResponse(FamilyNumListBean results) {
        handleList(results);
    }
}
