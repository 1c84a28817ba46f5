/*
 * A list adapter for area rows in a selection list. Each row shows the area name. Its isChecked
 * flag switches between a tick icon with white text on the title colour, and gray text on a
 * transparent background with no tick. Selection lives on each Area object, and a row reflects
 * whatever isChecked holds when it is bound.
 */
package com.valrivel.register.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivel.common.adapter.ViewHolder;
import com.valrivel.register.entity.Area;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 三级菜单区县Adapter
 * 
 */
@SuppressLint("ResourceAsColor")
public class AreaListAdapter extends com.valrivel.common.adapter.BaseListAdapter<Area> {

	private int selectedPosition = -1;

	public AreaListAdapter(Context context, List<Area> result) {
		super(context, result);
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only new rows are inflated. ViewHolder.get
		// supplies the child views in both cases.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_child, null);
		}
		Area p = getItem(position);
		TextView textView = ViewHolder.get(convertView, R.id.tv_child);
		textView.setText(p.areaname);
		ImageView iv_child = ViewHolder.get(convertView, R.id.iv_child);
		// Both branches set the icon visibility, text colour and background. A recycled row
		// therefore never keeps the previous item's highlight.
		if(p.isChecked){
			iv_child.setVisibility(View.VISIBLE);
			textView.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_title));
		}else{
			textView.setTextColor(mContext.getResources().getColor(R.color.business_gray));
			iv_child.setVisibility(View.GONE);
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
}
