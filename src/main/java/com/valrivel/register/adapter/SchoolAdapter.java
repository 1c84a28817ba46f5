/*
 * A list adapter for schools. Each row shows the school name, and the school's own isChecked flag
 * picks between a tick icon with white text on the title colour, and gray text on a transparent
 * background. A static currentSchool field holds one school for the whole process, and
 * StuStageAdapter reads it as the selection.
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
import com.valrivel.register.entity.School;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 学校列表Adapter
 * 
 */
@SuppressLint("ResourceAsColor")
public class SchoolAdapter extends com.valrivel.common.adapter.BaseListAdapter<School> {
	/**
	 * Static, so one value is shared by every instance and by StuStageAdapter, and it outlives any
	 * single adapter.
	 */
	public static School currentSchool;
	public SchoolAdapter(Context context, List<School> result ) {
		super(context, result);
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_school, null);
		}
		School p = getItem(position);
		TextView textView = ViewHolder.get(convertView, R.id.tv_child);
		textView.setText(p.schoolName);
		ImageView iv_child = ViewHolder.get(convertView, R.id.iv_child);
		// Both branches reset the icon, colour and background, so recycled rows show only the
		// current school's state.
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
