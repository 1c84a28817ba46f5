/*
 * Adapter for the template popup's list: each row shows the item's toString text in the row
 * layout's text1 view, reusing the recycled row when the list supplies one.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrivel.common.adapter.BaseListAdapter;
import com.valrivel.common.adapter.ViewHolder;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class TemplateListAdapter<T> extends BaseListAdapter<T>{

	final TemplatePopup popup; 
	
	public TemplateListAdapter(TemplatePopup templatePopup, Context context, List<T> data) {
		super(context, data);
		this.popup = templatePopup;
	}
	
	@Override
	protected View bindView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, so layout params set on the row's root in XML are not
			// applied.
			convertView = mInflater.inflate(R.layout.popup_listview_item, null);
		}
		TextView tv = (TextView) ViewHolder.get(convertView, android.R.id.text1);
		tv.setText(getItem(position).toString());
		return convertView;
	}
}
