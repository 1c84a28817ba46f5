package com.obteria.macyandlarry.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obteria.macyandlarry.entity.Domain;
import com.valrivel.register.adapter.DomainAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 选择区域：a popup grid of the domains. Tapping one highlights it and hands the row to the
 * listener, tagged with its Integer index in the list.
 */
public class DomainDialog extends CenteredListPopup {

	public void setListener(View.OnClickListener listener) {
		setRowListener(listener);
	}

	public void show(View anchor, Context context, List<Domain> domains) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.act_register_chosearea, null);
		GridView gridView = (GridView) contentView.findViewById(R.id.gridViewArea);
		final DomainAdapter adapter = new DomainAdapter(context);
		adapter.setItems(domains);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				// The row itself keeps the adapter's holder tag, so the index goes on its inner view.
				onRowPicked(view.findViewById(R.id.proviceinfo), position);
			}
		});
		showCentered(anchor, contentView);
	}
}
