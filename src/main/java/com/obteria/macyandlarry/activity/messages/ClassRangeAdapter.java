/*
 * Grid adapter for the class picker in SendTopicActivity, drawing each SSOClassInfo as a tile
 * whose colors show its isChecked flag. The activity flips that flag on a tv_class tap and calls
 * notifyDataSetChanged, which rebinds the tiles through bindView.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class ClassRangeAdapter extends BaseListAdapter<SSOClassInfo> {
	final SendTopicActivity activity;
	public ClassRangeAdapter(SendTopicActivity activity, Context context, List list) {
		super(context, list);
		this.activity = activity;
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Both branches below set the text color and the
		// background, so a reused row never keeps another class's colors.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_send_range, null);
		}
		TextView tv = (TextView) ViewHolderHelper.findView(
				convertView, R.id.tv_class);
		if (getItem(position).isChecked) {
			tv.setTextColor(Color.WHITE);
			convertView.setBackgroundColor(mContext.getResources().getColor(R.color.bg_title));
		} else {
			tv.setTextColor(mContext.getResources().getColor(
					R.color.business_gray));
			convertView.setBackgroundColor(Color.WHITE);
		}
		tv.setText(getItem(position).className);
		return convertView;
	}

}
