/*
 * LocalProcessor for the map screen that casts incoming data to LocInfoBean and hands it to
 * saveLocation.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Context;

import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;

class LbsLocalProcessor implements LocalProcessor {

    final LbsActivity activity;

    LbsLocalProcessor(LbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void save2Local(Context context, Object data) {
        // Data of any other type makes this cast throw ClassCastException.
        LocInfoBean beans = (LocInfoBean) data;
        saveLocation(context, beans);
    }

    public void saveLocation(Context context, LocInfoBean location) {
    }
}
