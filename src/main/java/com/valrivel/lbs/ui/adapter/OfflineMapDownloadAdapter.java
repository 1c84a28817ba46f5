/*
 * Lists offline map download entries, one row per element, showing the city name, the download
 * percentage and whether an update is available. getView inflates a row only when no recycled view
 * is given and keeps an OfflineMapViewHolder in its tag. The holder's lazy getters find each text
 * view once per row.
 */
package com.valrivel.lbs.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mapapi.map.MKOLUpdateElement;
import com.baidu.mapapi.map.MKOfflineMap;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;

public class OfflineMapDownloadAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private static final String TAG = "DownManagerAdapter";
	private ArrayList<MKOLUpdateElement> elements;
	private Context context;
	private MKOfflineMap offlineMap;

	public OfflineMapDownloadAdapter(Context context, ArrayList<MKOLUpdateElement> elements, MKOfflineMap offlineMap) {
		super();
		this.context = context;
		this.elements = elements;
		this.inflater = LayoutInflater.from(context);
		this.offlineMap = offlineMap;
	} 
	
	/**
	 * Swaps the backing list without notifying observers. A null list makes getCount report 0
	 * rows.
	 */
	public void setElements(ArrayList<MKOLUpdateElement> elements) {
		this.elements = elements;
	}

	public int getCount() {
		return elements!=null? elements.size():0;
	}

	public Object getItem(int position) {
		return elements.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		OfflineMapViewHolder viewHolder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listitem_offline_map, null);
			viewHolder = new OfflineMapViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (OfflineMapViewHolder) convertView.getTag();
		}
		MKOLUpdateElement element = elements.get(position);
		viewHolder.getTitleView().setText(element.cityName);
		// The ratio is shown as a percent; for example, a ratio of 45 shows "45%".
		viewHolder.getProgressView().setText(element.ratio+"%");
		// Each branch sets text, so a recycled row never keeps the previous element's update
		// label.
		if(element.update){
			viewHolder.getUpdateView().setText(R.string.offlinemap_update_avilable);
		}else{
			viewHolder.getUpdateView().setText(R.string.offlinemap_update_unavilable);
		}
		return convertView;
	}

}
