/*
 * Wraps an offline map list row and finds its title, update and progress text views on first
 * request, caching each so later binds of a recycled row skip the lookup.
 */
package com.valrivel.lbs.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

class OfflineMapViewHolder {
	/**
	 * The row view the getters search, fixed at construction.
	 */
	private View itemView;
	//---离线地图下载更新列表
	private TextView titleView;
	private TextView updateView;
	private TextView progressView;
	final OfflineMapDownloadAdapter adapter;

	public OfflineMapViewHolder(OfflineMapDownloadAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.itemView = convertView;
	}

	public TextView getTitleView() {
		if(titleView == null){
			titleView = (TextView)itemView.findViewById(R.id.title);
		}
		return titleView;
	}

	public TextView getUpdateView() {
		if(updateView == null){
			updateView = (TextView)itemView.findViewById(R.id.update);
		}
		return updateView;
	}

	public TextView getProgressView() {
		if(progressView == null){
			progressView = (TextView)itemView.findViewById(R.id.progress);
		}
		return progressView;
	}

}
