/*
 * A list adapter for class rows. Each row shows the class name, and the row's own isChecked flag
 * picks between a tick icon with white text on the title colour, and gray text on a transparent
 * background. Selection is kept on each ClassInfo object, not in the adapter.
 */
package com.valrivel.register.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrivel.common.adapter.ViewHolder;
import com.valrivel.register.entity.GradeInfo.ClassInfo;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 班级列表Adapter
 * 
 */
public class ClassInfoAdapter extends com.valrivel.common.adapter.BaseListAdapter<ClassInfo> {

	private int selectedPosition = -1;

	public ClassInfoAdapter(Context context, List<ClassInfo> result) {
		super(context, result);
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated, from the same child layout the area list uses. Recycled rows
		// keep their views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_child, null);
		}
		ClassInfo p = getItem(position);
		TextView textView = ViewHolder.get(convertView, R.id.tv_child);
		textView.setText(p.className);
		ImageView iv_child = ViewHolder.get(convertView, R.id.iv_child);
		// Each branch sets the icon, text colour and background, so a reused row shows only the
		// current item's state.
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
