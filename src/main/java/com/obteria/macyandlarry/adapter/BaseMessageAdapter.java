package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.obteria.macyandlarry.entity.Group;

/**
 * Base list adapter over a Group of items; subclasses bind the rows and set the items.
 */
public abstract class BaseMessageAdapter<T> extends BaseAdapter {

	protected Group<T> items;

	public BaseMessageAdapter(Context context) {
	}

	public abstract void setItems(Group<T> group);

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
