package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Favorites;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏列表：title and time of each saved message.
 */
public class LocalFavoritesAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<Favorites> data = new ArrayList<Favorites>();

    public LocalFavoritesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<Favorites> data) {
        this.data = data != null ? data : new ArrayList<Favorites>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_favorite, parent, false);
        }
        Favorites item = data.get(position);
        ((TextView) convertView.findViewById(R.id.fav_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.fav_info)).setText(item.create_at);
        return convertView;
    }
}
