package com.obteria.macyandlarry.adapter;

import android.content.Context;

/**
 * 学生应用表格（第二个表格）: the app grid of AppListAdapter.
 */
public class AppSimpleAdapter extends AppListAdapter {

    public AppSimpleAdapter(Context context) {
        super(context);
    }
}
