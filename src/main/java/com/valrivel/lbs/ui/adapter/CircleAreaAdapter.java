/*
 * Shows circle areas as list rows, each with the area name and its radius formatted through the
 * zone_radius string resource. getView inflates a row only when no recycled view is given and
 * keeps its two text views in a CircleAreaViewHolder stored as the view's tag. bindView then fills
 * those views from the area at that position.
 */
package com.valrivel.lbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrivel.lbs.datafactory.table.CircleAreaTable;
import com.zzvcom.eduxin.hunan.R;

import java.util.LinkedList;

public class CircleAreaAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	private LinkedList<CircleAreaTable> areas;


	public CircleAreaAdapter(Context context, LinkedList<CircleAreaTable> areas) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.areas = areas;


	}




	/**
	 * Writes the name and formatted radius of the area at position into the holder's views. With a
	 * null list nothing is written, but getCount then reports 0, so no rows are requested.
	 */
	private void bindView(CircleAreaViewHolder viewHolder, int position) {

		if(areas!=null){
			//对数据进行绑定到viewHolder进控件上
			viewHolder.nameView.setText(areas.get(position).getArea_name());
			String value = String.format(context.getResources().getString(R.string.zone_radius),areas.get(position).getRadius());
			viewHolder.radiusView.setText(value);
		}
	}


	/**
	 * Replaces the backing list without notifying observers, so the list shows the new data only
	 * after the caller triggers a refresh.
	 */
	public void setAreas(LinkedList<CircleAreaTable> areas) {
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas==null? 0:areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CircleAreaViewHolder viewHolder;
		if(convertView == null){
			//如果没有缓存的View
			viewHolder = new CircleAreaViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_custom_area, parent, false);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.radiusView = (TextView) convertView.findViewById(R.id.radius);
			convertView.setTag(viewHolder);
		}else{
			//如果有缓存的view直接从view里取出ViewHolder
			viewHolder = (CircleAreaViewHolder)convertView.getTag();
		}
		bindView(viewHolder,position);
		return convertView;
	}
}
