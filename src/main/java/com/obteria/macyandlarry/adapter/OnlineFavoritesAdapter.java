package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线收藏列表：title and format of each online favourite.
 */
public class OnlineFavoritesAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<FavoriteOnline> data = new ArrayList<FavoriteOnline>();

    public OnlineFavoritesAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<FavoriteOnline> data) {
        this.data = data != null ? data : new ArrayList<FavoriteOnline>();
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
        FavoriteOnline item = data.get(position);
        ((TextView) convertView.findViewById(R.id.fav_title)).setText(item.getResTitle());
        ((TextView) convertView.findViewById(R.id.fav_info)).setText(item.getResForm());
        return convertView;
    }
}
