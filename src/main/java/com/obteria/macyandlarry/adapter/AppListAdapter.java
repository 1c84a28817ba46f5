package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.AppItem;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师/家长应用表格: icon, title, background and the "new" flag of each app (the other app grids extend it).
 */
public class AppListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<AppItem> items = new ArrayList<AppItem>();

    public AppListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<AppItem> items) {
        this.items = items != null ? items : new ArrayList<AppItem>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_app_grid, parent, false);
        }
        AppItem item = items.get(position);
        if (item.getBackground() != 0) {
            convertView.setBackgroundResource(item.getBackground());
        }
        ((ImageView) convertView.findViewById(R.id.app_icon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.app_title)).setText(item.getTitle());
        convertView.findViewById(R.id.app_new).setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
