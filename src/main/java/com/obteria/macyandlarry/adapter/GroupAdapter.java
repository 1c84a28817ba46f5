/*
 * Lists groups with one row per Group showing its name. Row views are recycled through a
 * GroupViewHolder stored in the view tag.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Group;
import com.zzvcom.eduxin.hunan.R;

public class GroupAdapter extends BaseAdapter {
	private Group<Group> items = null;
	/**
	 * 上下文对象
	 */
	private Context context;
	private LayoutInflater inflater;

	public GroupAdapter(Context context, Group<Group> items) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise the position is passed straight to the
		// group.
		return (items == null || items.size() == 0) ? null : items
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids hold only while the order is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		// A row is inflated only when no recycled view is offered; a recycled view already carries
		// its holder as tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_wodebanji,null);
			viewHolder = new GroupViewHolder(this);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		Group group = (Group) getItem(position);
		// A null item leaves the recycled row's title as it was.
		if (group != null) {
			viewHolder.title.setText(group.getGROUPNAME());
		}
		return convertView;
	}

}
