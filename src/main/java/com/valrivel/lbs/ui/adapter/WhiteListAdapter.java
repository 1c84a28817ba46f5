/*
 * Shows white-list numbers as rows whose text is the number formatted with the whitelist_num_hint
 * string. The items start null and are supplied through setItems; until then getCount reports 0,
 * so no rows are drawn. getView recycles rows through a WhiteListViewHolder kept in the view tag.
 */
package com.valrivel.lbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivel.lbs.datafactory.table.WhiteList;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class WhiteListAdapter extends BaseAdapter {

	private List<WhiteList> items;
	private Context context;

	public WhiteListAdapter(Context context) {
		super();
		this.context = context;
	}
	

	/**
	 * @return the items
	 */
	public List<WhiteList> getItems() {
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<WhiteList> items) {
		// Replaces the list without notifying observers, so the caller refreshes the list
		// afterwards.
		this.items = items;
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when no items are set.
		return (items != null) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WhiteListViewHolder holder;
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_baimingduan, null);
			holder = new WhiteListViewHolder();
			holder.layout = (RelativeLayout) convertView.findViewById(R.id.itemll);
			holder.numberView = (TextView) convertView.findViewById(R.id.mobile);
			convertView.setTag(holder);
		}else{
			holder = (WhiteListViewHolder) convertView.getTag();
		}
		WhiteList info = items.get(position);
		// A null entry leaves the row's text unchanged, so a recycled row keeps the number it last
		// showed.
		if(info != null){
			String value = String.format(context.getResources().getString(R.string.whitelist_num_hint), info.getNumber());
			holder.numberView.setText(value);
		}
		return convertView;
	}
	
	


}
