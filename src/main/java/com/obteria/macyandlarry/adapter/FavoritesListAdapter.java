package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表：a title and a second line for each item; the subclass says which fields they are.
 */
public abstract class FavoritesListAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<T> data = new ArrayList<T>();

    protected FavoritesListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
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
        T item = data.get(position);
        ((TextView) convertView.findViewById(R.id.fav_title)).setText(titleOf(item));
        ((TextView) convertView.findViewById(R.id.fav_info)).setText(infoOf(item));
        return convertView;
    }

    protected abstract String titleOf(T item);

    protected abstract String infoOf(T item);
}
