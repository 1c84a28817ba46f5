/*
 * Drives an expandable list of offline map search records, where each group is a province or a
 * stand-alone city. A group with child cities expands into the group record itself at child index
 * 0, followed by its cities. A group without children expands into nothing and instead shows its
 * own size and downloaded state. Rows are recycled through CityViewHolder and ProvinceViewHolder
 * tags, and the downloaded label comes from the offline map's update info for the record's cityID.
 */
package com.valrivel.lbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;

public class ProvinceCityExpandableAdapter extends BaseExpandableListAdapter {
	private ArrayList<MKOLSearchRecord> records;
	private LayoutInflater inflater;

	Context context;
	MKOfflineMap offlineMap;

	private static final String TAG = "ProvinceCitysAdapter";

	public ProvinceCityExpandableAdapter(Context context,
										 ArrayList<MKOLSearchRecord> records, MKOfflineMap offlineMap) {
		super();
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
		this.offlineMap = offlineMap;
	}

	/**
	 * Shows a byte count in kilobytes below 1 MiB and in megabytes with one decimal from there up.
	 * For example, 524288 gives "512K", 1535 gives "1K" because integer division truncates, and
	 * 1572864 gives "1.5M".
	 */
	public String formatSize(int size) {
		if (size < (1024 * 1024)) {
			return String.format("%dK", size / 1024);
		} else {
			return String.format("%.1fM", size / (1024 * 1024.0));
		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Rebuilds the child list on each call: index 0 is the group record and index n is
		// childCities entry n-1, matching getChildrenCount.
		ArrayList<MKOLSearchRecord> childRecord = new ArrayList<MKOLSearchRecord>();
		childRecord.add(records.get(groupPosition));
		for (MKOLSearchRecord record : records.get(groupPosition).childCities) {
			childRecord.add(record);
		}
		return childRecord.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		ArrayList<MKOLSearchRecord> childRecord = new ArrayList<MKOLSearchRecord>();
		childRecord.add(records.get(groupPosition));
		for (MKOLSearchRecord record : records.get(groupPosition).childCities) {
			childRecord.add(record);
		}
		// Child ids are city ids, so the child at index 0 shares its id with its group.
		return childRecord.get(childPosition).cityID;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		CityViewHolder childViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_city_child, null);
			childViewHolder = new CityViewHolder(this, convertView);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (CityViewHolder) convertView.getTag();
		}

		// Builds the same group-first list as getChild, so childPosition maps to the same record
		// here.
		ArrayList<MKOLSearchRecord> childRecord = new ArrayList<MKOLSearchRecord>();
		childRecord.add(records.get(groupPosition));
		for (MKOLSearchRecord record : records.get(groupPosition).childCities) {
			childRecord.add(record);
		}

		MKOLSearchRecord record = childRecord.get(childPosition);
		childViewHolder.getNameView().setText(record.cityName);

		// Only a ratio of 100 sets the downed label; null info or a lower ratio leaves the view's
		// text cleared.
		childViewHolder.getDownedView().setText("");
		MKOLUpdateElement temp = offlineMap.getUpdateInfo(record.cityID);
		if (temp != null) {
			if (temp.ratio == 100) {
				childViewHolder.getDownedView().setText(
						R.string.offlinemap_downed);
			}
		}

		childViewHolder.getSizeView().setText(formatSize(record.size));

		// A new listener per bind ties the recycled row to the record it now shows.
		convertView.setOnClickListener(new CityClickListener(this, record));
		return convertView;
	}

	/*
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Adds one for the group record listed first, so a province with 3 cities has 4 children.
		// A group with null childCities has none.
		return records.get(groupPosition).childCities != null ? records.get(
				groupPosition).childCities.size() + 1 : 0;
	}

	/*
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	/*
	 * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */
	@Override
	public int getGroupCount() {
		return records.size();
	}

	/*
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return records.get(groupPosition).cityID;
	}

	/*
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
	 * android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ProvinceViewHolder provinceViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listitem_city, null);
			provinceViewHolder = new ProvinceViewHolder(this, convertView);
			convertView.setTag(provinceViewHolder);
		} else {
			provinceViewHolder = (ProvinceViewHolder) convertView.getTag();
		}
		MKOLSearchRecord record = records.get(groupPosition);
		// A record without child cities is a downloadable city shown directly as a group, so it
		// gets the downloaded label, size and download icon. A province shows only its name, with
		// size and label cleared.
		if (record.childCities == null) {
			provinceViewHolder.getNameView().setText(record.cityName);

			provinceViewHolder.getDownedView().setText("");
			MKOLUpdateElement temp = offlineMap.getUpdateInfo(record.cityID);
			if (temp != null) {
				if (temp.ratio == 100) {
					provinceViewHolder.getDownedView().setText(
							R.string.offlinemap_downed);
				}
			}

			provinceViewHolder.getSizeView().setText(formatSize(record.size));
			provinceViewHolder.getDownloadView().setBackgroundResource(
					R.drawable.download_btn_enabled);
		} else {
			provinceViewHolder.getNameView().setText(record.cityName);
			provinceViewHolder.getDownedView().setText("");
			provinceViewHolder.getSizeView().setText("");
		}

		// Applied after the branch above, so the download view's background always ends as the up
		// or down arrow matching the expansion state.
		if (isExpanded) {
			provinceViewHolder.getDownloadView().setBackgroundResource(
					R.drawable.list_item_arrow_up);
		} else {
			provinceViewHolder.getDownloadView().setBackgroundResource(
					R.drawable.list_item_arrow_down);
		}

		return convertView;
	}

	/*
	 * @see android.widget.ExpandableListAdapter#hasStableIds()
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	/*
	 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
