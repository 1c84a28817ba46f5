/*
 * Wraps a group row of the province-city list and finds its name, size, download-icon and
 * downloaded-label views by id on first request, caching each in a field. Later binds of the same
 * recycled row reuse the cached views. The row must come from a layout holding those ids, or the
 * getters return null.
 */
package com.valrivel.lbs.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zzvcom.eduxin.hunan.R;

class ProvinceViewHolder {
    private TextView nameView;
    private TextView downedView;
    private TextView sizeView;
    private ImageView downloadView;
    final ProvinceCityExpandableAdapter adapter;
    private View itemView;


	public ProvinceViewHolder(ProvinceCityExpandableAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.itemView = convertView;
	}

	public TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView) itemView.findViewById(R.id.province_name);
		}
		return nameView;
	}

	public TextView getSizeView() {
		if (sizeView == null) {
			sizeView = (TextView) itemView.findViewById(R.id.province_size);
		}
		return sizeView;
	}

	public ImageView getDownloadView() {
		if (downloadView == null) {
			downloadView = (ImageView) itemView
					.findViewById(R.id.province_download);
		}
		return downloadView;
	}

	public TextView getDownedView() {
		if (downedView == null) {
			downedView = (TextView) itemView
					.findViewById(R.id.province_downed);
		}
		return downedView;
	}
}
