/*
 * A grid adapter over a list of Domain items. Each cell shows the area name. The cell at
 * selectedPosition gets the pressed-style background and white text, and every other cell gets the
 * plain background and black text. A holder kept in the row tag saves repeated name-view lookups.
 * items must be set through setItems before the grid asks for a count, because getCount calls size
 * on it.
 */
package com.valrivel.register.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Domain;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class DomainAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Domain> items;
	private boolean selectable;
	/**
	 * -1 means no cell is highlighted. Callers can read the value back through
	 * getSelectedPosition.
	 */
	private int selectedPosition = -1;
	private Context context;
	public DomainAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		setSelectable(true);
	}

	public List<Domain> getItems() {
		return items;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setItems(List<Domain> items) {
		// Stores the caller's list reference itself, so later changes to that list appear on the
		// next redraw.
		this.items = items;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public boolean isSelectable() {
		return selectable;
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
		// Always 0, so item ids cannot tell cells apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DomainViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_registerarea_gridview, null);
			holder = new DomainViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			// The holder is kept in the tag, so a recycled view skips the name lookup.
			convertView.setTag(holder);
		} else {
			holder = (DomainViewHolder) convertView.getTag();
		}
		Domain item = (Domain) getItem(position);
		holder.nameView.setText(item.getAreaName());
		if (selectedPosition == position) {
			// The background view is looked up on every bind, because the holder caches only the
			// name view.
			convertView.findViewById(R.id.proviceinfo).setBackgroundResource(R.drawable.btn_white_a);
			holder.nameView.setTextColor(Color.WHITE);
		} else {
			convertView.findViewById(R.id.proviceinfo).setBackgroundResource(R.drawable.btn_white);
			holder.nameView.setTextColor(Color.BLACK);
		}
		return convertView;
	}

}
