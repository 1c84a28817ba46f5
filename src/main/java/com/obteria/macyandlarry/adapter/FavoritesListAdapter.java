/*
 * Binds a list of items to item_favorite rows and leaves each subclass to choose the two strings
 * per row. The data comes in through setData, which passes the list to the base adapter. bindView
 * then reuses a recycled row or inflates a new one, fetches the item at the position and writes
 * titleOf and infoOf into the two text views.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 收藏列表：a title and a second line for each item; the subclass says which fields they are.
 */
public abstract class FavoritesListAdapter<T> extends BaseListAdapter<T> {

    protected FavoritesListAdapter(Context context) {
        // The adapter starts with no list, and setData supplies one later.
        super(context, null);
    }

    public void setData(List<T> data) {
        setList(data);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_favorite, parent, false);
        }
        T item = getItem(position);
        ((TextView) convertView.findViewById(R.id.fav_title)).setText(titleOf(item));
        ((TextView) convertView.findViewById(R.id.fav_info)).setText(infoOf(item));
        return convertView;
    }

    protected abstract String titleOf(T item);

    protected abstract String infoOf(T item);
}
