/*
 * A list adapter for city names in the parent column. Unlike the adapters driven by a checked
 * flag, it highlights a single row by position, and that position is set through
 * setSelectedPosition. The highlighted row gets black text on the chosen-row colour, and every
 * other row gets gray text on a transparent background.
 */
package com.valrivel.register.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrivel.common.adapter.ViewHolder;
import com.valrivel.register.entity.City;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 城市列表Adapter
 * 
 * 
 */
@SuppressLint("ResourceAsColor")
public class CityAdapter extends com.valrivel.common.adapter.BaseListAdapter<City> {

	/**
	 * -1 means no row is highlighted, because positions start at 0.
	 */
	private int selectedPosition = -1;
	private ListView listView;

	public CityAdapter(Context context, List<City> result, ListView listView) {
		super(context, result);
		this.listView = listView;
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_parent, null);
		}
		City p = getItem(position);
		TextView textView = ViewHolder.get(convertView, R.id.tv_parent);
		textView.setText(p.areaname);
		// Bound rows are compared with the stored position. setSelectedPosition only assigns the
		// field, so the list must be redrawn before a new highlight appears.
		if (selectedPosition == position) {
			textView.setTextColor(mContext.getResources().getColor(R.color.black));
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.list_view_chosebg_color));
		} else {
			textView.setTextColor(mContext.getResources().getColor(R.color.business_gray));
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}
}
