/*
 * A grid adapter that shows label and value pairs. Each item is a String array: element 0 fills
 * the label view and element 1 fills the name view. Rows are reused through a holder stored in the
 * view tag, so only new rows are inflated and searched.
 */
package com.valrivel.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class InfoGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Each array needs at least two elements, or getView throws ArrayIndexOutOfBoundsException.
	 */
	private List<String[]> items;
	private Context context;
	public InfoGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public List<String[]> getItems() {
		return items;
	}

	public void setItems(List<String[]> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems must run first, because a null list makes this call throw.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoGridViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_register_checkallinputinfok_gridview, null);
			holder = new InfoGridViewHolder();
			holder.labelView = (TextView) convertView.findViewById(R.id.lable);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			// The holder stays with the view, so a recycled row goes straight to setting its text.
			convertView.setTag(holder);
		} else {
			holder = (InfoGridViewHolder) convertView.getTag();
		}
		String[] item = (String[]) getItem(position);
		// Both texts are set on every bind, so a reused row never shows the previous pair.
		holder.labelView.setText(item[0]);
		holder.nameView.setText(item[1]);
		return convertView;
	}

}
