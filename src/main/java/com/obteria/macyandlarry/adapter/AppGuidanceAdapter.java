package com.obteria.macyandlarry.adapter;

import android.content.Context;

/**
 * 教师导学表格: the app grid of AppListAdapter.
 */
public class AppGuidanceAdapter extends AppListAdapter {

    public AppGuidanceAdapter(Context context) {
        super(context);
    }
}
