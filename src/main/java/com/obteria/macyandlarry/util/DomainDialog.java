package com.obteria.macyandlarry.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.obteria.macyandlarry.entity.Domain;
import com.valrivel.register.adapter.DomainAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 选择区域：a popup grid of the domains. Tapping one highlights it and hands the row to the
 * listener, tagged with its Integer index in the list.
 */
public class DomainDialog {

	private PopupWindow popupWindow;
	private View.OnClickListener listener;

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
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
				View row = view.findViewById(R.id.proviceinfo);
				row.setTag(Integer.valueOf(position));
				if (listener != null) {
					listener.onClick(row);
				}
			}
		});
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public void dismiss() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
