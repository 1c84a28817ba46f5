/*
 * Wraps a city child row and looks up its name, downloaded-label, size and download-icon views on
 * first request, caching each in a field so later binds of the recycled row reuse it. The wrapped
 * row must come from a layout holding those ids, or the getters return null.
 */
package com.valrivel.lbs.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

class CityViewHolder {
	private TextView nameView;
	private TextView downedView;
	private TextView sizeView;
	private ImageView downloadView;
	final ProvinceCityExpandableAdapter adapter;
	private View itemView;

	public CityViewHolder(ProvinceCityExpandableAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.itemView = convertView;
	}

	public TextView getNameView() {
		if(nameView == null){
			nameView = (TextView)itemView.findViewById(R.id.cityname);
		}
		return nameView;
	}

	public TextView getSizeView() {
		if(sizeView == null){
			sizeView = (TextView)itemView.findViewById(R.id.citysize);
		}
		return sizeView;
	}

	public ImageView getDownloadView() {
		if(downloadView == null){
			downloadView = (ImageView)itemView.findViewById(R.id.citydownload);
		}
		return downloadView;
	}

	public TextView getDownedView() {
		if(downedView == null){
			downedView = (TextView)itemView.findViewById(R.id.child_downed);
		}
		return downedView;
	}



}
