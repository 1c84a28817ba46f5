/*
 * Binds AppItem entries to grid cells through BaseListAdapter's list, reusing convertView when one
 * is given. Each bind sets the background, icon, title and new-badge from the item at that
 * position.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.AppItem;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 教师/家长应用表格: icon, title, background and the "new" flag of each app (the other app grids extend it).
 */
public class AppListAdapter extends BaseListAdapter<AppItem> {

    public AppListAdapter(Context context) {
        super(context, null);
    }

    public void setItems(List<AppItem> items) {
        setList(items);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_app_grid, parent, false);
        }
        AppItem item = getItem(position);
        // A background of 0 skips the call, so the cell keeps whatever background it already had.
        // On a recycled cell, that is the background last set on it.
        if (item.getBackground() != 0) {
            convertView.setBackgroundResource(item.getBackground());
        }
        ((ImageView) convertView.findViewById(R.id.app_icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.app_title)).setText(item.getTitle());
        // GONE rather than INVISIBLE, so the badge takes no space for an app that isn't new.
        convertView.findViewById(R.id.app_new).setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
