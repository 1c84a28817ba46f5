/*
 * Starts an offline map download when a group row with no childCities is clicked in OfflineMap's
 * search results, using the record at the clicked group position.
 */
package com.valrivel.lbs.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.baidu.mapapi.map.MKOLSearchRecord;

import java.util.ArrayList;

/**
 * OfflineMap 搜索列表分组点击。
 * 仅当该项没有 childCities 时才对其 cityID 调用 startDownload。
 */
class OfflineMapGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final OfflineMap activity;
    private final ArrayList<MKOLSearchRecord> records;

    OfflineMapGroupClickListener(OfflineMap activity, ArrayList<MKOLSearchRecord> records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                int arg2, long arg3) {
        if (this.records.get(arg2).childCities == null) {
            this.activity.startDownload(records.get(arg2).cityID);
        }
        // Returning false lets ExpandableListView do its default handling, so groups that have
        // children still expand and collapse.
        return false;
    }
}
